package net.minecraft;

/** Stand-in for Minecraft 1.16's DrawableHelper: prints the boxes and centred text it draws. */
public class class_332 {
	public static void method_25294(class_4587 matrix, int x1, int y1, int x2, int y2, int color) {
		System.out.println("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " #" + Integer.toHexString(color));
	}

	public static void method_25300(class_4587 matrix, class_327 textRenderer, String text, int centerX, int y, int color) {
		textRenderer.method_1729(matrix, text, centerX - textRenderer.method_1727(text) / 2, y, color);
	}
}
