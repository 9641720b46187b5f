/*
 * Adds a collar layer to the wolf radar icon. preRender casts the entity to WolfEntity and, only
 * when func_70909_n is true, enables blending and an alpha test with reference 0.0 and binds the
 * wolf collar texture. Otherwise it returns false without changing GL state. postRender disables
 * both and sets the reference back to 0.1.
 */
package xaero.common.minimap.render.radar.custom;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.util.ResourceLocation;

public class WolfIconCustomRenderer extends IconRenderTypeCustomRenderer{

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity) {
		if(((WolfEntity)entity).func_70909_n()) {
			GlStateManager.enableBlend();
			GlStateManager.blendFuncSeparate(770, 771, 1, 771);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(516, 0.0F);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("textures/entity/wolf/wolf_collar.png"));
			return true;
		}
		return false;
	}

	@Override
	protected void postRender(Entity entity) {	
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
	}

}
