package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/** Stand-in for Minecraft 1.16's ConfirmScreen: a title, a message, and yes and no buttons. */
public class class_410 extends class_437 {
	private final BooleanConsumer callback;
	private final class_2561 message;

	public class_410(BooleanConsumer callback, class_2561 title, class_2561 message) {
		super(title);
		this.callback = callback;
		this.message = message;
	}

	@Override
	protected void method_25426() {
		method_25411(new class_4185(field_22789 / 2 - 155, field_22790 / 6 + 96, 150, 20, new class_2585("Yes"), b -> callback.accept(true)));
		method_25411(new class_4185(field_22789 / 2 + 5, field_22790 / 6 + 96, 150, 20, new class_2585("No"), b -> callback.accept(false)));
	}

	@Override
	public void method_25394(class_4587 matrix, int mouseX, int mouseY, float delta) {
		method_25420(matrix);
		method_25300(matrix, field_22787.field_1772, field_22785.getString(), field_22789 / 2, 70, 0xFFFFFFFF);
		// One line; Minecraft wraps the message to the screen width.
		method_25300(matrix, field_22787.field_1772, message.getString(), field_22789 / 2, 90, 0xFFFFFFFF);
		super.method_25394(matrix, mouseX, mouseY, delta);
	}
}
