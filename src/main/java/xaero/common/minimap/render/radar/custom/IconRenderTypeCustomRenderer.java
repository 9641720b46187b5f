/*
 * Template for overlay layers that redraw a set of model parts under temporary GL state. render
 * calls preRender, and only if that returns true does it draw the parts from getModelRenderers
 * through renderPartsIterable and then call postRender.
 */
package xaero.common.minimap.render.radar.custom;

import java.util.ArrayList;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.entity.Entity;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public abstract class IconRenderTypeCustomRenderer extends EntityIconCustomRenderer {
	
	/**
	 * Reset to opaque white on each render call before preRender runs, so a subclass can change
	 * them in preRender for that one call only.
	 */
	protected float r, g, b, a;

	@Override
	public RendererModel render(EntityIconPrerenderer prerenderer, EntityRenderer entityRenderer, Entity e, EntityModel defaultModel, EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, RendererModel mainPart){
		a = 1;
		b = 1;
		g = 1;
		r = 1;
		// A false result skips both the drawing and postRender, so preRender must not change any
		// state before it returns false.
		if(!this.preRender(entityRenderer, e))
			return mainPart;
		mainPart = modelPartsRenderer.renderPartsIterable(getModelRenderers(modelPartsRenderer, renderedModels, e, defaultModel), new ArrayList<>(), mainPart, r, g, b, a);
		postRender(e);
		return mainPart;
	}
	
	protected abstract boolean preRender(EntityRenderer entityRenderer, Entity e);
	protected abstract void postRender(Entity e);
	/**
	 * By default this returns the list of parts already rendered for the entity. Subclasses
	 * override it to return other parts.
	 */
	protected Iterable<RendererModel> getModelRenderers(EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, Entity entity, EntityModel defaultModel){
		return renderedModels;
	}
}
