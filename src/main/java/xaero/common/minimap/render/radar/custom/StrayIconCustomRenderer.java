/*
 * Draws the stray overlay texture on a stray's radar icon. getModelRenderers poses this instance's
 * SkeletonModel for the entity and returns only its field_78116_c part. preRender always enables
 * alpha blending and testing with the overlay texture and returns true, and postRender turns both
 * off afterwards.
 */
package xaero.common.minimap.render.radar.custom;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.client.renderer.entity.model.SkeletonModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.StrayEntity;
import net.minecraft.util.ResourceLocation;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;

public class StrayIconCustomRenderer extends IconRenderTypeCustomRenderer {

	private static final ResourceLocation STRAY_OVERLAY = new ResourceLocation("textures/entity/skeleton/stray_overlay.png");
	/**
	 * Unlike the cat and pig layers, this model belongs to the instance, so separate
	 * StrayIconCustomRenderer objects do not share pose state.
	 */
	private final SkeletonModel<StrayEntity> model = new SkeletonModel<>(0.25F, true);
	
	@Override
	protected Iterable<RendererModel> getModelRenderers(EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, Entity entity, EntityModel defaultModel) {
		// Posing must happen before field_78116_c is read, so that the returned part reflects the
		// current entity.
		model.func_212844_a_((StrayEntity)entity, 0f, 0f, entity.field_70173_aa, 0f, 0f, 0.0625f);
		model.func_212843_a_((StrayEntity)entity, 0.0f, 0f, 1f);
		return Lists.newArrayList(model.field_78116_c);
	}

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity){
        GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.enableAlphaTest();
		GlStateManager.alphaFunc(516, 0);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(STRAY_OVERLAY);
        return true;
	}

	@Override
	protected void postRender(Entity entity){
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
	}
}
