/*
 * Turns the online info's widget lines into parsed widgets and serves them to screens. initialize
 * adds the button widgets when a screen is set up, render draws the other widgets each frame, and
 * renderTooltips and handleClick find the widget under the mouse. A widget belongs to a screen
 * only when its first field equals the screen's exact runtime class name. setWidgets replaces the
 * whole list on the update check's thread, while the screen methods read it on the render thread.
 */
package xaero.common.gui.widget;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

/**
 * The widgets that the online info lists for widget screens. Each line is
 * "screen class;button;x;y;width;height;label;tooltip;link", x and y from the screen's centre.
 */
public class WidgetScreenHandler {

	/**
	 * Empty until a check succeeds. The volatile field is swapped and never changed in place, so a
	 * reader always iterates one complete list.
	 */
	private volatile List<Widget> widgets = Collections.emptyList();

	public void setWidgets(List<String> lines) {
		List<Widget> parsed = new ArrayList<>();
		// The limit of 9 keeps any further semicolons inside the link. A line with fewer fields or
		// a bad number throws here, before the swap, so the previous widgets stay and the caller's
		// catch ends the update read.
		for (String line : lines) parsed.add(new Widget(line.split(";", 9)));
		widgets = parsed;
	}

	/** Adds the button widgets of the screen; a press opens the widget's link. */
	public void initialize(WidgetScreen screen, int width, int height) {
		for (Widget w : widgets) {
			if (w.button && w.isFor(screen)) {
				// Coordinates are offsets from the centre: with a centre of 213, 120, x -100 and y
				// -115 put the button's corner at 113, 5.
				screen.addButtonVisible(new class_4185(width / 2 + w.x, height / 2 + w.y, w.width, w.height, new class_2585(w.label), b -> open(w.link)));
			}
		}
	}

	/** Draws the widgets of the screen that are not buttons. */
	public void render(class_4587 matrix, WidgetScreen screen, int width, int height, int mouseX, int mouseY, double scale) {
		for (Widget w : widgets) {
			if (w.button || !w.isFor(screen)) continue;
			int left = width / 2 + w.x;
			int top = height / 2 + w.y;
			class_332.method_25294(matrix, left, top, left + w.width, top + w.height, 0x80000000);
			// The label is centred across the widget and placed (height - 8) / 2 below its top: 6
			// pixels for a height of 20.
			class_332.method_25300(matrix, class_310.method_1551().field_1772, w.label, left + w.width / 2, top + (w.height - 8) / 2, 0xFFFFFFFF);
		}
	}

	public void renderTooltips(class_4587 matrix, WidgetScreen screen, int width, int height, int mouseX, int mouseY, double scale) {
		Widget w = widgetAt(screen, width, height, mouseX, mouseY, true);
		// An empty tooltip field, as two adjacent semicolons give, shows nothing. Buttons are
		// searched too, so they can carry tooltips.
		if (w != null && !w.tooltip.isEmpty()) screen.getScreen().method_25424(matrix, new class_2585(w.tooltip), mouseX, mouseY);
	}

	/** Opens the link of the drawn widget clicked; the buttons handle their own clicks. */
	public void handleClick(WidgetScreen screen, int width, int height, int mouseX, int mouseY, double scale) {
		Widget w = widgetAt(screen, width, height, mouseX, mouseY, false);
		if (w != null) open(w.link);
	}

	private Widget widgetAt(WidgetScreen screen, int width, int height, int mouseX, int mouseY, boolean withButtons) {
		for (Widget w : widgets) {
			int left = width / 2 + w.x;
			int top = height / 2 + w.y;
			// The first listed widget under the mouse wins. The box includes its left and top
			// edges and excludes its right and bottom edges.
			if ((withButtons || !w.button) && w.isFor(screen) && mouseX >= left && mouseY >= top && mouseX < left + w.width && mouseY < top + w.height) return w;
		}
		return null;
	}

	private void open(URI link) {
		class_156.method_668().method_673(link);
	}

	private static class Widget {
		final String screenClass;
		final boolean button;
		final int x, y, width, height;
		final String label, tooltip;
		final URI link;

		Widget(String[] fields) {
			// The class, flag, numbers and link are trimmed; label and tooltip keep their spaces.
			// Boolean.parseBoolean gives false for anything but "true" in any letter case, so any
			// other flag makes a drawn widget.
			screenClass = fields[0].trim();
			button = Boolean.parseBoolean(fields[1].trim());
			x = Integer.parseInt(fields[2].trim());
			y = Integer.parseInt(fields[3].trim());
			width = Integer.parseInt(fields[4].trim());
			height = Integer.parseInt(fields[5].trim());
			label = fields[6];
			tooltip = fields[7];
			link = URI.create(fields[8].trim());
		}

		boolean isFor(WidgetScreen screen) {
			// The full class name must match exactly, so a subclass of the named screen gets no
			// widgets.
			return screen.getClass().getName().equals(screenClass);
		}
	}
}
