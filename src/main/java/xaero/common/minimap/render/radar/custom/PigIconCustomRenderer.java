/*
 * Draws the saddle overlay on a pig's radar icon. preRender sets up alpha blending and the saddle
 * texture only when func_70901_n reports true. getModelRenderers then poses a shared PigModel for
 * the entity and returns only its head, read through the parts renderer's quadrupedHeadField.
 * postRender turns blending and the alpha test off again.
 */
package xaero.common.minimap.render.radar.custom;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PigModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.util.ResourceLocation;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public class PigIconCustomRenderer extends IconRenderTypeCustomRenderer {

	private static final ResourceLocation PIG_SADDLE = new ResourceLocation("textures/entity/pig/pig_saddle.png");
	/**
	 * Shared by all instances. Each call re-poses it for the current entity before the head is
	 * read, so no pose carries over from another pig.
	 */
	private static final PigModel<PigEntity> model = new PigModel<>(0.5F);
	
	@Override
	protected Iterable<RendererModel> getModelRenderers(EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, Entity entity, EntityModel defaultModel) {
		model.func_212844_a_((PigEntity)entity, 0f, 0f, entity.field_70173_aa, 0f, 0f, 0.0625f);
		model.func_212843_a_((PigEntity)entity, 0.0f, 0f, 1f);
		try {
			// Only the first element of the returned array is used. On any exception the stack
			// trace is printed and null is returned.
			RendererModel renderer = EntityIconPrerenderer.handleDeclaredField(modelPartsRenderer.quadrupedHeadField, model)[0];
            return Lists.newArrayList(renderer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity){
		// If this is false, render returns mainPart without drawing, and postRender does not run.
		if(((PigEntity)entity).func_70901_n()){
            GlStateManager.enableBlend();
    		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    		GlStateManager.enableAlphaTest();
    		GlStateManager.alphaFunc(516, 0);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(PIG_SADDLE);
            return true;
		}
		return false;
	}

	@Override
	protected void postRender(Entity entity){
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
	}
}
