package net.minecraft;

/** Stand-in for Minecraft 1.16's TextRenderer: prints the text it draws. Glyphs are 6 wide. */
public class class_327 {
	public int method_1729(class_4587 matrix, String text, float x, float y, int color) {
		System.out.println("text \"" + text + "\" at " + matrix.place(x, y));
		return (int) x + method_1727(text);
	}

	public int method_1727(String text) {
		return text.length() * 6;
	}
}
