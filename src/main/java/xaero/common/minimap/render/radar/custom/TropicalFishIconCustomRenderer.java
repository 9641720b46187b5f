/*
 * Draws a tinted pattern model over a tropical fish's radar icon. It enables alpha blending and
 * testing, picks one of two shared models by func_204217_dE and tints the prerenderer with the
 * fish's color. It then poses the model and passes its declared fields to handleFields. Finally it
 * resets the tint to white and disables blending and the alpha test.
 */
package xaero.common.minimap.render.radar.custom;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.client.renderer.entity.model.TropicalFishAModel;
import net.minecraft.client.renderer.entity.model.TropicalFishBModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.fish.TropicalFishEntity;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public class TropicalFishIconCustomRenderer extends EntityIconCustomRenderer {

	/**
	 * Both models are shared across calls and re-posed for each fish before use.
	 */
	private static final TropicalFishAModel<TropicalFishEntity> modelA = new TropicalFishAModel<>(0.008F);
	private static final TropicalFishBModel<TropicalFishEntity> modelB = new TropicalFishBModel<>(0.008F);
	
	@Override
	public RendererModel render(EntityIconPrerenderer prerenderer, EntityRenderer entityRenderer, Entity e, EntityModel defaultModel, EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, RendererModel mainPart){
        GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.enableAlphaTest();
		GlStateManager.alphaFunc(516, 0);
		TropicalFishEntity fishEntity = (TropicalFishEntity)e;
		// Only a value of exactly 0 selects modelA. Any other value, such as 1 or 2, selects
		// modelB.
		EntityModel currentModel = fishEntity.func_204217_dE() == 0 ? modelA : modelB;
        float[] color = fishEntity.func_204222_dD();
        // The first three entries become red, green and blue, and alpha is fixed at 1, so the
        // array must hold at least three values.
        prerenderer.setRGBA(color[0], color[1], color[2], 1F);
        currentModel.func_212844_a_((TropicalFishEntity)e, 0f, 0f, e.field_70173_aa, 0f, 0f, 0.0625f);
        currentModel.func_212843_a_((TropicalFishEntity)e, 0.0f, 0f, 1f);
        prerenderer.handleFields(currentModel, currentModel.getClass().getDeclaredFields(), renderedModels, mainPart, null, false);
        // Setting the tint back to white keeps this fish's color from applying to whatever the
        // prerenderer draws next.
        prerenderer.setRGBA(1F, 1F, 1F, 1F);
        GlStateManager.disableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.alphaFunc(516, 0.1F);
		return mainPart;
	}
}
