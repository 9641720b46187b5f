/*
 * Draws the collar overlay on a cat's radar icon. The inherited render calls preRender first,
 * which sets up alpha blending and the collar texture only when func_70909_n reports true. It then
 * calls getModelRenderers, which poses a shared CatModel for the entity and returns just its head
 * part, read through OcelotModel's field_78156_g. Last, postRender turns blending and the alpha
 * test off again.
 */
package xaero.common.minimap.render.radar.custom;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.model.CatModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.OcelotModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.CatEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.util.ResourceLocation;

import xaero.common.minimap.render.radar.EntityIconModelPartsRenderer;
import xaero.common.minimap.render.radar.EntityIconPrerenderer;

public class CatIconCustomRenderer extends IconRenderTypeCustomRenderer {

	/**
	 * Looked up once, in the static block. It stays null if OcelotModel declares no such field,
	 * and then getModelRenderers returns nothing to draw.
	 */
	private static Field ocelotHeadField;
	private static final ResourceLocation CAT_COLLAR = new ResourceLocation("textures/entity/cat/cat_collar.png");
	/**
	 * Static, so every instance shares it. Each getModelRenderers call re-poses it for the current
	 * entity before reading the head, so no earlier entity's pose is used.
	 */
	private static final CatModel<CatEntity> model = new CatModel<>(0.01F);
	static {
		try {
			ocelotHeadField = OcelotModel.class.getDeclaredField("field_78156_g");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected Iterable<RendererModel> getModelRenderers(EntityIconModelPartsRenderer modelPartsRenderer, ArrayList<RendererModel> renderedModels, Entity entity, EntityModel defaultModel) {
		// Without the reflected field there is no head part to read, so the part list is null.
		if(ocelotHeadField == null){
			return null;
		}
		model.func_212844_a_((CatEntity)entity, 0f, 0f, entity.field_70173_aa, 0f, 0f, 0.0625f);
		model.func_212843_a_((CatEntity)entity, 0.0f, 0f, 1f);
		try {
			// handleDeclaredField yields an array, and only its first element is used. Any
			// exception from the reflective read is printed and falls through to the null return.
			RendererModel renderer = EntityIconPrerenderer.handleDeclaredField(ocelotHeadField, model)[0];
            return Lists.newArrayList(renderer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected boolean preRender(EntityRenderer entityRenderer, Entity entity){
		// When this is false, render returns mainPart without drawing and never calls postRender,
		// so no GL state is changed in that branch.
		if(((TameableEntity)entity).func_70909_n()){
            GlStateManager.enableBlend();
    		GlStateManager.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    		GlStateManager.enableAlphaTest();
    		// 516 is GL_GREATER, so with reference 0 any fragment whose alpha is above zero passes
    		// the test. postRender sets the reference to 0.1.
    		GlStateManager.alphaFunc(516, 0);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(CAT_COLLAR);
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
