package net.minecraft;

/** Stand-in for Minecraft 1.16's AbstractButtonWidget: a labelled box that takes clicks inside it. */
public abstract class class_339 extends class_332 {
	public int field_22760, field_22761;
	protected int field_22758, field_22759;
	private final class_2561 message;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		field_22760 = x;
		field_22761 = y;
		field_22758 = width;
		field_22759 = height;
		this.message = message;
	}

	public void method_25394(class_4587 matrix, int mouseX, int mouseY, float delta) {
		method_25294(matrix, field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, 0xFF808080);
		method_25300(matrix, class_310.method_1551().field_1772, message.getString(), field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, 0xFFFFFFFF);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Any mouse button clicks here; Minecraft takes only left clicks on active, visible
		// widgets and plays a sound.
		if (mouseX < field_22760 || mouseY < field_22761 || mouseX >= field_22760 + field_22758 || mouseY >= field_22761 + field_22759) return false;
		method_25348(mouseX, mouseY);
		return true;
	}

	public abstract void method_25348(double mouseX, double mouseY);
}
