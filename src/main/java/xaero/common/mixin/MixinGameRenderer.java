/*
 * Hooks the game renderer so minimap handlers run at the start of each frame, at the end of each
 * frame, and partway through world rendering. Start and end handlers are reached through the mod's
 * FML events object, the other two through its events object.
 */
package xaero.common.mixin;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.AXaeroMinimap;

@Mixin(class_757.class)
public class MixinGameRenderer {

    /**
     * Shadowed client reference, read only by the end-of-frame check.
     */
    @Shadow private class_310 field_4015;
    
    @Inject(at = @At("HEAD"), method = "render")
    public void onRenderStart(float tickDelta, long startTime, boolean tick, CallbackInfo info) {
        // Runs before anything in the frame is drawn.
        AXaeroMinimap.INSTANCE.getFMLEvents().handleRenderTickStart();
    }

    @Inject(at = @At("TAIL"), method = "render")
    public void onRenderEnd(float tickDelta, long startTime, boolean tick, CallbackInfo info) {
        // Fires only when the first client flag is false and the second client field is null, and
        // then only if the third field is set; that value is handed over as the screen just drawn.
        if (!field_4015.field_1743 && field_4015.field_18175 == null) {
            if(field_4015.field_1755 != null) AXaeroMinimap.INSTANCE.getEvents().handleDrawScreenEventPost(field_4015.field_1755);
        }
    }
    
    /**
     * The hook runs where renderWorld reads renderHand, so world-last handlers run before the
     * hand is drawn.
     */
    @Inject(
        at = @At(
            value = "FIELD", 
            target = "Lnet/minecraft/client/render/GameRenderer;renderHand:Z", 
            opcode = Opcodes.GETFIELD
        ),
        method = "renderWorld"
    )
    public void onRenderCenterLast(float tickDelta, long startTime, class_4587 matrix, CallbackInfo callback) {
        // Receives the world render matrix stack and the partial tick so drawing lines up with the
        // world.
        AXaeroMinimap.INSTANCE.getEvents().handleRenderWorldLastEvent(matrix, tickDelta);
    }
    
}
