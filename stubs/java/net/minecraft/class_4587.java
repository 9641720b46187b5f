package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for Minecraft 1.16's MatrixStack: a stack of translations and scales. */
public class class_4587 {
	private final Deque<double[]> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new double[] {0, 0, 0, 1, 1, 1});
	}

	public void method_22903() {
		stack.push(stack.peek().clone());
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_22904(double x, double y, double z) {
		double[] m = stack.peek();
		m[0] += m[3] * x;
		m[1] += m[4] * y;
		m[2] += m[5] * z;
	}

	public void method_22905(float x, float y, float z) {
		double[] m = stack.peek();
		m[3] *= x;
		m[4] *= y;
		m[5] *= z;
	}

	/** Where a point drawn at x, y lands, as "x, y, z". */
	String place(double x, double y) {
		double[] m = stack.peek();
		return String.format("%.1f, %.1f, %.1f", m[0] + m[3] * x, m[1] + m[4] * y, m[2]);
	}
}
