/*
 * Hooks the in-game HUD so the minimap draws partway through and after it, and decides whether the
 * vanilla crosshair and status effect icons are drawn. The two cancellable hooks run at method
 * start, so a cancel skips that vanilla element entirely.
 */
package xaero.common.mixin;

import net.minecraft.class_329;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.AXaeroMinimap;
import xaero.common.events.ForgeEventHandler;

@Mixin(class_329.class)
public class MixinInGameHud {

    /**
     * Placed just before the first armor stack lookup in the HUD render, so the pre handler runs
     * partway through the HUD rather than at its start.
     */
    @Inject(
        at = @At(
            value = "INVOKE", 
            target = "Lnet/minecraft/entity/player/PlayerInventory;getArmorStack(I)Lnet/minecraft/item/ItemStack;", 
            ordinal = 0
        ),
        method = "render"
    )
    public void onRender(class_4587 matrix, float tickDelta, CallbackInfo callback) {
        AXaeroMinimap.INSTANCE.getEvents().handleRenderGameOverlayEventPre(matrix, tickDelta);
    }
    
    /**
     * A RETURN injection runs at each return point, so the post handler fires however the render
     * exits.
     */
    @Inject(
        at = @At(value = "RETURN"), 
            method = "render"
    )
    public void onRenderEnd(class_4587 matrix, float tickDelta, CallbackInfo callback) {
        AXaeroMinimap.INSTANCE.getEvents().handleRenderGameOverlayEventPost();
    }

    @Inject(
        at = @At(value = "HEAD"), 
        method = "renderCrosshair", 
        cancellable = true
    )
    public void onRenderCrosshair(class_4587 matrix, CallbackInfo callback) {
        // The crosshair is drawn only while the static flag is true; otherwise vanilla drawing is
        // skipped for that frame.
        if(!ForgeEventHandler.renderCrosshairs) {
            callback.cancel();
        }
    }
    
    @Inject(
        at = @At(value = "HEAD"), 
        method = "renderStatusEffectOverlay", 
        cancellable = true
    )
    public void onRenderStatusEffectOverlay(class_4587 matrix, CallbackInfo callback) {
        // The handler's result decides per call whether the vanilla status effect icons are
        // skipped.
        if(AXaeroMinimap.INSTANCE.getEvents().handleRenderStatusEffectOverlay(matrix)) {
            callback.cancel();
        }
    }
    
}
