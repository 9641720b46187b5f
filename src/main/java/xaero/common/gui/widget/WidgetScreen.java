/*
 * Lets WidgetScreenHandler add buttons to a screen and reach the same object as a class_437 for
 * tooltips.
 */
package xaero.common.gui.widget;

import net.minecraft.class_339;
import net.minecraft.class_437;

/** A screen that shows the online info's widgets. */
public interface WidgetScreen {

	void addButtonVisible(class_339 w);

	<S extends class_437 & WidgetScreen> S getScreen();
}
