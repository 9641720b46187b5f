/*
 * Draws a second slime model over a slime's radar icon in one method, without the
 * preRender/postRender template. It enables alpha blending and testing, passes the fields of a
 * shared SlimeModel to the prerenderer, then disables both again.
 */
package xaero.common.minimap.render.radar.custom;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.client.renderer.entity.model.SlimeModel;
import net.minecraft.entity.Entity;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public class SlimeIconCustomRenderer extends EntityIconCustomRenderer {

	/**
	 * Built once with argument 0 and never posed for a particular entity, so every slime gets the
	 * same parts.
	 */
	private static final SlimeModel slimeModel = new SlimeModel(0);
	
	@Override
	public RendererModel render(EntityIconPrerenderer prerenderer, EntityRenderer entityRenderer, Entity e, EntityModel defaultModel, EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, RendererModel mainPart){
        GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.enableAlphaTest();
		GlStateManager.alphaFunc(516, 0);
        // getDeclaredFields lists only the fields declared in SlimeModel's own class, not
        // inherited ones.
        prerenderer.handleFields(slimeModel, slimeModel.getClass().getDeclaredFields(), renderedModels, mainPart, null, false);
		GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
		// The main part is passed back exactly as it was received.
		return mainPart;
	}
}
