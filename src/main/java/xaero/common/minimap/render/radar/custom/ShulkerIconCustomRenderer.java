/*
 * Redraws part of a shulker's default model with a texture chosen from its dye color.
 * getModelRenderers takes func_205067_c from the entity's own ShulkerModel instead of a separate
 * model. preRender picks the texture, enables alpha blending and testing, and always returns true.
 * postRender disables both afterwards.
 */
package xaero.common.minimap.render.radar.custom;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ShulkerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.client.renderer.entity.model.ShulkerModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.ShulkerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.util.ResourceLocation;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;

public class ShulkerIconCustomRenderer extends IconRenderTypeCustomRenderer {

	@Override
	protected Iterable<RendererModel> getModelRenderers(EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, Entity entity, EntityModel defaultModel) {
		// The default model must be a ShulkerModel, or this cast throws ClassCastException.
		return Lists.newArrayList(((ShulkerModel<?>)defaultModel).func_205067_c());
	}

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity){
		
		ShulkerEntity shulker = (ShulkerEntity)entity;
		
		DyeColor dyecolor = shulker.func_190769_dn();
        ResourceLocation colorTexture;
        // A null color, or an index at or past the end of field_188342_a, falls back to
        // field_204402_a. For example, if the array held 16 entries, index 15 would pick entry 15
        // and index 16 would fall back.
        if (dyecolor == null || dyecolor.func_196059_a() >= ShulkerRenderer.field_188342_a.length) {
            colorTexture = ShulkerRenderer.field_204402_a;
        } else {
        	colorTexture = ShulkerRenderer.field_188342_a[dyecolor.func_196059_a()];
        }
		
        GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.enableAlphaTest();
		GlStateManager.alphaFunc(516, 0);
        // The texture chosen above is passed on only after blending and the alpha test are set up.
        Minecraft.func_71410_x().field_71446_o.func_110577_a(colorTexture);
        return true;
	}

	@Override
	protected void postRender(Entity entity){
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
	}
}
