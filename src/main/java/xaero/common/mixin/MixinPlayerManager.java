/*
 * Mixin that adds a hook at the end of the player manager's onPlayerConnect, passing each newly
 * connected player to the minimap server's login event handler.
 */
package xaero.common.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.AXaeroMinimap;

@Mixin(class_3324.class)
public class MixinPlayerManager {

	/**
	 * TAIL places the hook before the method's final return, so it runs after the rest of the
	 * connect logic.
	 */
	@Inject(at = @At("TAIL"), method = "onPlayerConnect")
	public void onOnPlayerConnect(class_2535 connection, class_3222 player, CallbackInfo info) {
		AXaeroMinimap.INSTANCE.getMinimapServer().getServerEvents().onPlayerLogin(player);
	}
	
}
