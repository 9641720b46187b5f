package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.16's Screen: init sets the size and adds the buttons, render draws
 * them, and a click presses the button under it.
 */
public class class_437 extends class_332 {
	public class_310 field_22787;
	public int field_22789, field_22790;
	protected final class_2561 field_22785;
	private final List<class_339> buttons = new ArrayList<>();

	protected class_437(class_2561 title) {
		field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		buttons.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_25411(T button) {
		buttons.add(button);
		return button;
	}

	public void method_25420(class_4587 matrix) {
		// Minecraft draws a dirt texture instead when no world is loaded.
		method_25294(matrix, 0, 0, field_22789, field_22790, 0xC0101010);
	}

	public void method_25394(class_4587 matrix, int mouseX, int mouseY, float delta) {
		for (class_339 button : buttons) button.method_25394(matrix, mouseX, mouseY, delta);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_339 widget : new ArrayList<>(buttons)) {
			// Minecraft also focuses the clicked widget.
			if (widget.method_25402(mouseX, mouseY, button)) return true;
		}
		return false;
	}

	public void method_25424(class_4587 matrix, class_2561 text, int x, int y) {
		class_327 textRenderer = field_22787.field_1772;
		// Minecraft's tooltip also shifts to stay on screen.
		method_25294(matrix, x + 9, y - 15, x + 15 + textRenderer.method_1727(text.getString()), y - 3, 0xF0100010);
		textRenderer.method_1729(matrix, text.getString(), x + 12, y - 12, 0xFFFFFFFF);
	}
}
