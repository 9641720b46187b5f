package net.minecraft;

/**
 * Stand-in for Minecraft 1.16's MinecraftClient: one client with a window, a mouse, a text
 * renderer, the current screen and the player. Tasks run at once, on the caller's thread, which is
 * the render thread here.
 */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public boolean field_1743;
	public Object field_18175;
	public class_437 field_1755;
	public final class_312 field_1729 = new class_312();
	public final class_327 field_1772 = new class_327();
	public class_746 field_1724;
	private final class_1041 window = new class_1041(854, 480, 2);

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		// Minecraft also closes the old screen and replaces null with the title screen outside a
		// world.
		field_1755 = screen;
		if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
	}

	public void method_1592() {
		System.out.println("game stops");
	}

	public void method_18858(Runnable task) {
		task.run();
	}
}
