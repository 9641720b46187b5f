/*
 * Shows a yes/no prompt about an available update, plus a third button that silences the prompt
 * for the current newest update. Confirming opens the update page and the folder holding the mod
 * file, then stops the game, while declining just clears the screen. Init, background drawing,
 * tooltips and clicks are each forwarded to the mod's widget screen handler, so its widgets live
 * alongside the vanilla buttons.
 */
package xaero.common.gui;

import java.io.IOException;
import java.net.URI;

import net.minecraft.class_156;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import xaero.common.AXaeroMinimap;
import xaero.common.gui.widget.WidgetScreen;
import xaero.common.settings.ModSettings;

public class GuiUpdate extends class_410 implements WidgetScreen{

	protected AXaeroMinimap modMain;
	
	public GuiUpdate(AXaeroMinimap modMain, String message1) {
		// The callback cannot use this.modMain because Java forbids touching the instance before
		// super returns, so the constructor argument is captured and routed to the static
		// confirmResult.
		super((confirm) -> confirmResult(modMain, confirm), new class_2585(message1), new class_2585("Would you like to update it (open the mod page)?"));
		this.modMain = modMain;
	}
	
	@Override
	public void method_25426() {
		super.method_25426();
		// Centered 200 pixels wide, at height / 6 + 144; for a width of 400 that puts x at 100.
		method_25411(new class_4185(
				field_22789 / 2 - 100, field_22790 / 6 + 48 + 96, 200, 20,
				new class_2588("Don't show again for this update"),
				(b -> {
					// Saved right away so the choice survives a restart, and a save failure is
					// only printed, so the screen still closes.
					ModSettings.ignoreUpdate = modMain.getNewestUpdateID();
					try {
						modMain.getSettings().saveSettings();
					}catch(IOException e) {
						e.printStackTrace();
					}
					field_22787.method_1507(null);
				})
		));
	    
	    // Runs after the vanilla buttons exist, and again on every re-init.
	    modMain.getWidgetScreenHandler().initialize(this, field_22789, field_22790);
	}
	
	static private void confirmResult(AXaeroMinimap modMain, boolean confirm)
	{
		if (confirm)
        {
			// With no known mod file nothing happens at all: no page opens, the game keeps running
			// and the prompt stays up.
			if (modMain.getModJAR() == null) return;
            try
            {
                class_156.method_668().method_673(new URI(modMain.getUpdateLink()));
                class_156.method_668().method_672(modMain.getModJAR().getParentFile());
            } catch(Exception e){
            	e.printStackTrace();
            }
            class_310.method_1551().method_1592(); //game will close
        } else {
            class_310.method_1551().method_1507(null);
        }
	}
	
	@Override
	public void method_25420(class_4587 matrixStack) {
		super.method_25420(matrixStack);
		// Scales the raw cursor position from window pixels to GUI units; with a window 1920 wide,
		// a scaled width of 480 and the cursor at 960, actualMouseX is 240.
		int actualMouseX = (int)(field_22787.field_1729.method_1603() * this.field_22787.method_22683().method_4486() / this.field_22787.method_22683().method_4480());
		int actualMouseY = (int)(field_22787.field_1729.method_1604() * this.field_22787.method_22683().method_4502() / this.field_22787.method_22683().method_4507());
        modMain.getWidgetScreenHandler().render(matrixStack, this, field_22789, field_22790, actualMouseX, actualMouseY, field_22787.method_22683().method_4495());
	}
	
	@Override
	public void method_25394(class_4587 matrixStack, int mouseX, int mouseY, float partialTicks) {
		super.method_25394(matrixStack, mouseX, mouseY, partialTicks);
		// Drawn after super so tooltips sit on top of the vanilla buttons.
		modMain.getWidgetScreenHandler().renderTooltips(matrixStack, this, field_22789, field_22790, mouseX, mouseY, field_22787.method_22683().method_4495());
	}
	
	@Override
	public void addButtonVisible(class_339 w) {
		method_25411(w);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <S extends class_437 & WidgetScreen> S getScreen() {
		return (S) this;
	}

	public boolean method_25402(double mouseX, double mouseY, int button)
    {
		// The widget handler sees each click before the vanilla buttons, and the vanilla result is
		// what gets returned.
		modMain.getWidgetScreenHandler().handleClick(this, field_22789, field_22790, (int)mouseX, (int)mouseY, field_22787.method_22683().method_4495());
        return super.method_25402(mouseX, mouseY, button);
    }

}
