/*
 * Defines the single hook for adding extra drawing to an entity's radar icon. render receives the
 * prerenderer, the entity, its default model, the parts renderer and the parts already rendered.
 * It returns the RendererModel that callers carry on as the main part.
 */
package xaero.common.minimap.render.radar.custom;

import java.util.ArrayList;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.entity.Entity;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public abstract class EntityIconCustomRenderer {
	
	/**
	 * An implementation that adds nothing hands back the mainPart it received.
	 * MultiLayerIconCustomRenderer feeds each result into the next layer.
	 */
	public abstract RendererModel render(EntityIconPrerenderer prerenderer, EntityRenderer entityRenderer, Entity e, EntityModel defaultModel, EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, RendererModel mainPart);
}
