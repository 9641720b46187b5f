/*
 * Draws a villager-style radar icon as three texture layers: type, profession and profession
 * level, each chosen from the entity's villager data. Every layer's preRender enables blending and
 * an alpha test with reference 0.0 and binds a texture under textures/entity/<entityType>/. Its
 * postRender disables both and sets the reference back to 0.1. The entity must be an
 * IVillagerDataHolder, and the two profession layers also cast it to LivingEntity.
 */
package xaero.common.minimap.render.radar.custom;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.data.VillagerMetadataSection;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.villager.IVillagerDataHolder;
import net.minecraft.entity.villager.IVillagerType;
import net.minecraft.resources.IResource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.registry.Registry;

public class VillagerIconCustomRenderer extends MultiLayerIconCustomRenderer{

	public VillagerIconCustomRenderer(String entityType) {
		// The layers go to the multi-layer base in the order type, profession, level, and all
		// share one entityType, so they read from the same texture folder.
		super(Lists.newArrayList(new EntityIconCustomRenderer[] {new TypeLayer(entityType), new ProfessionLayer(entityType), new ProfessionLevelLayer(entityType)}));
	}
	
	/**
	 * Keeps textureName's func_110624_b part and places its func_110623_a part in a path. For
	 * entityType "villager", textureType "type" and a second part "plains", the path is
	 * textures/entity/villager/type/plains.png. A null name gives null, which each layer turns
	 * into a false return.
	 */
	private static ResourceLocation getTexture(String entityType, String textureType, ResourceLocation textureName) {
		if(textureName == null)
			return null;
		return new ResourceLocation(textureName.func_110624_b(), "textures/entity/" + entityType + "/" + textureType + "/" + textureName.func_110623_a() + ".png");
	}
	
	public static class TypeLayer extends IconRenderTypeCustomRenderer{
		
		private String entityType;
		
		public TypeLayer(String entityType) {
			this.entityType = entityType;
		}

		@Override
		protected boolean preRender(EntityRenderer entityRenderer, Entity entity) {
	        VillagerData villagerdata = ((IVillagerDataHolder)entity).func_213700_eh();
	        IVillagerType villagertype = villagerdata.func_221129_a();
			// Both textures are resolved before drawing because the profession texture's metadata
			// decides whether the type layer is drawn at all.
			ResourceLocation typeTexture = getTexture(this.entityType, "type", Registry.field_218369_K.func_177774_c(villagertype));
			ResourceLocation profTexture = getTexture(this.entityType, "profession", Registry.field_218370_L.func_177774_c(villagerdata.func_221130_b()));
			VillagerMetadataSection.HatType typeHatType = VillagerMetadataSection.HatType.NONE;
	        VillagerMetadataSection.HatType profHatType = VillagerMetadataSection.HatType.NONE;
	        // A texture that cannot be opened, or that has no villager metadata section, leaves
	        // its hat type at NONE.
	        try(IResource tempRes = Minecraft.func_71410_x().func_195551_G().func_199002_a(typeTexture)){
	        	VillagerMetadataSection section = tempRes.func_199028_a(VillagerMetadataSection.field_217827_a);
		        if (section != null)
		        	typeHatType = section.func_217826_a();
	        }catch(IOException e) {
	        	
	        }
	        
	        // Cases for the check below: a profession hat of NONE keeps the type layer. PARTIAL
	        // keeps it unless the type hat is FULL. FULL hides it whatever the type hat is.
	        try(IResource tempRes = Minecraft.func_71410_x().func_195551_G().func_199002_a(profTexture)){
	        	VillagerMetadataSection section = tempRes.func_199028_a(VillagerMetadataSection.field_217827_a);
		        if (section != null)
		           	profHatType = section.func_217826_a();
	        }catch(IOException e) {
	        	
	        }
	        // the type layer is hidden when the profession's hat covers it
	        if(profHatType != VillagerMetadataSection.HatType.NONE && (profHatType != VillagerMetadataSection.HatType.PARTIAL || typeHatType == VillagerMetadataSection.HatType.FULL))
	        	return false;
			if(typeTexture == null)
				return false;
			// The alpha reference of 0.0 is set only while this layer draws; postRender puts it
			// back to 0.1.
			GlStateManager.enableBlend();
			GlStateManager.blendFuncSeparate(770, 771, 1, 771);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(516, 0.0F);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(typeTexture);
			return true;
		}

		@Override
		protected void postRender(Entity entity) {	
			GlStateManager.disableBlend();
			GlStateManager.disableAlphaTest();
			GlStateManager.alphaFunc(516, 0.1F);
		}
	}
	
	public static class ProfessionLayer extends IconRenderTypeCustomRenderer{
		
		private String entityType;
		
		public ProfessionLayer(String entityType) {
			this.entityType = entityType;
		}

		@Override
		protected boolean preRender(EntityRenderer entityRenderer, Entity entity) {
	        VillagerData villagerdata = ((IVillagerDataHolder)entity).func_213700_eh();
	        VillagerProfession villagerprofession = villagerdata.func_221130_b();
	        // Nothing is drawn for profession field_221151_a or when func_70631_g_ is true. The
	        // level layer repeats this exact test, so the profession and level layers are dropped
	        // together.
	        if(villagerprofession == VillagerProfession.field_221151_a || ((LivingEntity)entity).func_70631_g_())
	        	return false;
	        ResourceLocation texture = getTexture(this.entityType, "profession", Registry.field_218370_L.func_177774_c(villagerprofession));
			if(texture == null)
				return false;
			GlStateManager.enableBlend();
			GlStateManager.blendFuncSeparate(770, 771, 1, 771);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(516, 0.0F);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
			return true;
		}

		@Override
		protected void postRender(Entity entity) {	
			// This undoes exactly the blend and alpha state that preRender switched on.
			GlStateManager.disableBlend();
			GlStateManager.disableAlphaTest();
			GlStateManager.alphaFunc(516, 0.1F);
		}
	}
	
	public static class ProfessionLevelLayer extends IconRenderTypeCustomRenderer{
		
		private String entityType;
		
		public ProfessionLevelLayer(String entityType) {
			this.entityType = entityType;
		}
		/**
		 * Static table, filled once, that maps levels 1 to 5 to texture names. preRender clamps
		 * into this range, so the lookup always finds an entry.
		 */
		private static final Int2ObjectMap<ResourceLocation> levels = Util.func_200696_a(new Int2ObjectOpenHashMap<ResourceLocation>(), (map) -> {
		      map.put(1, new ResourceLocation("stone"));
		      map.put(2, new ResourceLocation("iron"));
		      map.put(3, new ResourceLocation("gold"));
		      map.put(4, new ResourceLocation("emerald"));
		      map.put(5, new ResourceLocation("diamond"));
		});
		

		@Override
		protected boolean preRender(EntityRenderer entityRenderer, Entity entity) {
	        VillagerData villagerdata = ((IVillagerDataHolder)entity).func_213700_eh();
	        VillagerProfession villagerprofession = villagerdata.func_221130_b();
	        if(villagerprofession == VillagerProfession.field_221151_a || ((LivingEntity)entity).func_70631_g_())
	        	return false;
	        // Clamp examples: level 7 becomes 5 and gives profession_level/diamond.png, and level
	        // 0 becomes 1 and gives profession_level/stone.png.
	        int level = villagerdata.func_221132_c();
	        if (level > 5)
	            level = 5;
	         else if (level < 1)
	            level = 1;
	        ResourceLocation texture = getTexture(this.entityType, "profession_level", levels.get(level));
			if(texture == null)
				return false;
			GlStateManager.enableBlend();
			GlStateManager.blendFuncSeparate(770, 771, 1, 771);
			GlStateManager.enableAlphaTest();
			GlStateManager.alphaFunc(516, 0.0F);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
			return true;
		}

		@Override
		protected void postRender(Entity entity) {	
			GlStateManager.disableBlend();
			GlStateManager.disableAlphaTest();
			GlStateManager.alphaFunc(516, 0.1F);
		}
	}
	
	

}
