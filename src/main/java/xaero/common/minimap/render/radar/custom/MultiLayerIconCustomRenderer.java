/*
 * Combines several icon renderers into one by running them in list order on the same entity. Each
 * renderer receives the main part returned by the one before it, and the last result is returned
 * to the caller.
 */
package xaero.common.minimap.render.radar.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.entity.Entity;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public class MultiLayerIconCustomRenderer extends EntityIconCustomRenderer {

	private List<EntityIconCustomRenderer> layers;
	
	/**
	 * Keeps the list it is given, not a copy, so later changes to that list affect rendering.
	 */
	public MultiLayerIconCustomRenderer(List<EntityIconCustomRenderer> layers) {
		this.layers = layers;
	}
	
	@Override
	public RendererModel render(EntityIconPrerenderer prerenderer, EntityRenderer entityRenderer, Entity e, EntityModel defaultModel, EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, RendererModel mainPart){
		// With an empty list, the incoming mainPart is returned as is. With layers [A, B], B
		// receives whatever A returned.
		for(EntityIconCustomRenderer layer : layers){
			mainPart = layer.render(prerenderer, entityRenderer, e, defaultModel, modelPartsRenderer, renderedModels, mainPart);
		}
		return mainPart;
	}
}
