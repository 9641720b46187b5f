/*
 * Hooks the client world's spawn-position setter so the minimap's event handler receives each new
 * spawn position, along with the world, before the setter's own code runs.
 */
package xaero.common.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.AXaeroMinimap;

@Mixin({class_638.class})
public class MixinClientWorld {

   @Inject(
      at = {@At("HEAD")},
      method = {"setSpawnPos"}
   )
   public void onSetSpawnPos(class_2338 pos, CallbackInfo info) {
      // The cast goes through Object because the mixin class is not the world type at compile
      // time, though at runtime this is the target world.
      AXaeroMinimap.INSTANCE.getEvents().handlePlayerSetSpawnEvent(pos, (class_638)(Object)this);
   }
}
