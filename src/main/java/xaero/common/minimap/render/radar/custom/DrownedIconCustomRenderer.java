/*
 * Draws the drowned outer-layer texture over a drowned's radar icon, using the parts the base
 * render already collected. preRender always enables alpha blending and alpha testing, passes the
 * texture location on and returns true. Because of that, postRender always runs afterwards to
 * disable both and set the alpha reference to 0.1.
 */
package xaero.common.minimap.render.radar.custom;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class DrownedIconCustomRenderer extends IconRenderTypeCustomRenderer {

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity){
        GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.enableAlphaTest();
		GlStateManager.alphaFunc(516, 0);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("textures/entity/zombie/drowned_outer_layer.png"));
        return true;
		
	}

	@Override
	protected void postRender(Entity entity){
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
	}
}
