package net.minecraft;

/** Stand-in for Minecraft 1.16's Window: a size in pixels and a GUI scale factor. */
public class class_1041 {
	private final int width, height;
	/**
	 * Fixed here; Minecraft's window changes it with the GUI scale.
	 */
	private final double scaleFactor;

	public class_1041(int width, int height, double scaleFactor) {
		this.width = width;
		this.height = height;
		this.scaleFactor = scaleFactor;
	}

	public int method_4486() {
		return (int) Math.ceil(width / scaleFactor);
	}

	public int method_4502() {
		return (int) Math.ceil(height / scaleFactor);
	}

	public int method_4480() {
		return width;
	}

	public int method_4507() {
		return height;
	}

	public double method_4495() {
		return scaleFactor;
	}
}
