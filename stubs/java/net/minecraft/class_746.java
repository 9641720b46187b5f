package net.minecraft;

/** Stand-in for Minecraft 1.16's ClientPlayerEntity: where the player stands. */
public class class_746 {
	private final double x, y, z;

	public class_746(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}
}
