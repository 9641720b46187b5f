package net.minecraft;

/** Stand-in for Minecraft 1.16's TitleScreen. */
public class class_442 extends class_437 {
	public class_442() {
		super(new class_2585("Title screen"));
	}
}
