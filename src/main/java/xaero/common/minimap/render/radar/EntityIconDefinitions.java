/*
 * Works out how entity icons are drawn: extra GL rotations and scales per model type, which model
 * types are drawn whole, which renderer types get an extra custom renderer, and a string key
 * describing an entity's look. The key starts from the renderer's texture, read through
 * EntityRenderer's texture method. That method is found once by reflection when the class loads
 * and is called through getEntityTexture. customTransformation and customPostRenderTransformation
 * form a pair around an icon render: the first may clear a slime's squish value into the static
 * slimeSquishBU, and the second writes it back. They must run in that order for the same entity
 * before another slime is transformed.
 */
package xaero.common.minimap.render.radar;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.platform.GlStateManager;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LlamaRenderer;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.ShulkerRenderer;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.client.renderer.entity.TropicalFishRenderer;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.ZombieVillagerRenderer;
import net.minecraft.client.renderer.entity.model.BatModel;
import net.minecraft.client.renderer.entity.model.CodModel;
import net.minecraft.client.renderer.entity.model.DolphinModel;
import net.minecraft.client.renderer.entity.model.EnderDragonModel;
import net.minecraft.client.renderer.entity.model.EndermiteModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.GhastModel;
import net.minecraft.client.renderer.entity.model.GuardianModel;
import net.minecraft.client.renderer.entity.model.HorseModel;
import net.minecraft.client.renderer.entity.model.LlamaModel;
import net.minecraft.client.renderer.entity.model.MagmaCubeModel;
import net.minecraft.client.renderer.entity.model.PandaModel;
import net.minecraft.client.renderer.entity.model.PhantomModel;
import net.minecraft.client.renderer.entity.model.PufferFishBigModel;
import net.minecraft.client.renderer.entity.model.PufferFishMediumModel;
import net.minecraft.client.renderer.entity.model.PufferFishSmallModel;
import net.minecraft.client.renderer.entity.model.RavagerModel;
import net.minecraft.client.renderer.entity.model.SalmonModel;
import net.minecraft.client.renderer.entity.model.SilverfishModel;
import net.minecraft.client.renderer.entity.model.SlimeModel;
import net.minecraft.client.renderer.entity.model.SquidModel;
import net.minecraft.client.renderer.entity.model.TropicalFishAModel;
import net.minecraft.client.renderer.entity.model.TropicalFishBModel;
import net.minecraft.client.renderer.entity.model.WitherModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.passive.CatEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.passive.fish.TropicalFishEntity;
import net.minecraft.entity.passive.horse.LlamaEntity;
import net.minecraft.entity.villager.IVillagerDataHolder;
import net.minecraft.entity.villager.IVillagerType;
import net.minecraft.util.ResourceLocation;

import xaero.common.minimap.render.radar.custom.CatIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.DrownedIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.EndermanIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.EntityIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.LlamaIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.PhantomIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.PigIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.ShulkerIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.SlimeIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.SpiderIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.StrayIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.TropicalFishIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.VillagerIconCustomRenderer;
import xaero.common.minimap.render.radar.custom.WolfIconCustomRenderer;

public class EntityIconDefinitions {

	private static Method entityTextureMethod;
	/**
	 * Model class names, compared with getClass().getName(), that forceFieldCheck reports true
	 * for; as built the list is empty, so every model gets false.
	 */
	private static ImmutableList<String> FIELD_FORCED_CLASSES = ImmutableList.of();
	/**
	 * Each non-empty entry joins a fully-qualified model class name and a field name with a
	 * semicolon; ImmutableList.of makes the list itself unmodifiable, though the static field can
	 * be reassigned.
	 */
	static ImmutableList<String> HEAD_HARDCODED_NAMES = ImmutableList.of("net.minecraft.client.renderer.entity.model.BatModel;batHead", "net.minecraft.client.renderer.entity.model.BatModel;field_82895_a", "net.minecraft.client.renderer.entity.model.BlazeModel;blazeHead", "net.minecraft.client.renderer.entity.model.BlazeModel;field_78105_b", "net.minecraft.client.renderer.entity.model.SpiderModel;spiderHead", "net.minecraft.client.renderer.entity.model.SpiderModel;field_78209_a", "net.minecraft.client.renderer.entity.model.CodModel;headFront", "net.minecraft.client.renderer.entity.model.CodModel;field_203726_d", "net.minecraft.client.renderer.entity.model.CreeperModel;head", "net.minecraft.client.renderer.entity.model.CreeperModel;field_78135_a", "net.minecraft.client.renderer.entity.model.ParrotModel;head", "net.minecraft.client.renderer.entity.model.ParrotModel;field_192768_e", "net.minecraft.client.renderer.entity.model.PhantomModel;body", "net.minecraft.client.renderer.entity.model.PhantomModel;field_203070_a", "net.minecraft.client.renderer.entity.model.RabbitModel;rabbitHead", "net.minecraft.client.renderer.entity.model.RabbitModel;field_178704_h", "net.minecraft.client.renderer.entity.model.RavagerModel;head", "net.minecraft.client.renderer.entity.model.RavagerModel;field_217168_a", "net.minecraft.client.renderer.entity.model.SquidModel;body", "net.minecraft.client.renderer.entity.model.SquidModel;field_78202_a", "", "net.minecraft.client.renderer.entity.model.StriderModel;field_239120_f_", 
			"net.minecraft.client.renderer.entity.model.IronGolemModel;ironGolemHead", "net.minecraft.client.renderer.entity.model.IronGolemModel;field_78178_a", "net.minecraft.client.renderer.entity.model.SnowManModel;head", "net.minecraft.client.renderer.entity.model.SnowManModel;field_78195_c", "net.minecraft.client.renderer.entity.model.EnderDragonModel;head", "net.minecraft.client.renderer.entity.model.EnderDragonModel;field_78221_a", "", "net.minecraft.client.renderer.entity.model.SalmonModel;field_203762_b", "", "net.minecraft.client.renderer.entity.model.OcelotModel;field_78156_g", "", "net.minecraft.client.renderer.entity.model.ChickenModel;field_78142_a", "", "net.minecraft.client.renderer.entity.model.DolphinModel;field_205082_b", 
			"", "net.minecraft.client.renderer.entity.model.GuardianModel;field_178710_a", "", "net.minecraft.client.renderer.entity.model.HorseModel;field_217128_b", "", "net.minecraft.client.renderer.entity.model.MagmaCubeModel;field_78108_b", "", "net.minecraft.client.renderer.entity.model.FoxModel;field_217115_a", "", "net.minecraft.client.renderer.entity.model.WolfModel;field_78185_a");
	/**
	 * A separate list in the same class;field format as HEAD_HARDCODED_NAMES.
	 */
	static ImmutableList<String> HEAD_PARTS_HARDCODED_NAMES = ImmutableList.of("net.minecraft.client.renderer.entity.model.RabbitModel;rabbitRightEar", "net.minecraft.client.renderer.entity.model.RabbitModel;field_178705_i", "net.minecraft.client.renderer.entity.model.RabbitModel;rabbitLeftEar", "net.minecraft.client.renderer.entity.model.RabbitModel;field_178702_j", "net.minecraft.client.renderer.entity.model.RabbitModel;rabbitNose", "net.minecraft.client.renderer.entity.model.RabbitModel;field_178700_l", "", "net.minecraft.client.renderer.entity.model.SalmonModel;field_203761_a", 
			"", "net.minecraft.client.renderer.entity.model.SalmonModel;field_203763_c", "", "net.minecraft.client.renderer.entity.model.SalmonModel;field_203767_g", "", "net.minecraft.client.renderer.entity.model.SalmonModel;field_203768_h", "", "net.minecraft.client.renderer.entity.model.ChickenModel;field_78137_g", "", "net.minecraft.client.renderer.entity.model.ChickenModel;field_78143_h");
	static {
		// try the obfuscated method name first, then the deobfuscated one
		try {
			// getDeclaredMethod finds a method of any access level, but only one declared on
			// EntityRenderer itself, not one inherited from a superclass; it still cannot be
			// called until getEntityTexture sets it accessible.
			entityTextureMethod = EntityRenderer.class.getDeclaredMethod("func_110775_a", Entity.class);
		} catch (Exception e) {
			try {
				entityTextureMethod = EntityRenderer.class.getDeclaredMethod("getEntityTexture", Entity.class);
			} catch (Exception e1) {
				// If neither name resolves, the exception escapes the static initializer, so
				// loading this class fails and every later use of it throws.
				throw new RuntimeException(e1);
			}
		}
	}
	
	/**
	 * Exact class-name match, so a subclass of a listed model class does not count.
	 */
	static boolean forceFieldCheck(EntityModel model) {
		return FIELD_FORCED_CLASSES.contains(model.getClass().getName());
	}

	/**
	 * Holds the squish value of the slime most recently passed to customTransformation until
	 * customPostRenderTransformation restores it; one slot shared by all slimes.
	 */
	static float slimeSquishBU;
	
	/**
	 * Changes the current GL matrix for the icon model, running only the first matching branch, so
	 * earlier checks win; a SalmonModel, for example, is turned 90 degrees about Y and then scaled
	 * by 0.5 on each axis. Every branch except one tests the model type; the slime branch tests
	 * the entity, so any SlimeEntity whose model matched none of the earlier branches has its
	 * squish cleared here. The tropical fish branch also tints the prerenderer with the fish's
	 * colour at full alpha.
	 */
	static void customTransformation(EntityModel model, Entity entity, EntityIconPrerenderer prerenderer) {
		if(model instanceof CodModel || model instanceof SalmonModel) {
			GlStateManager.rotatef(90, 0, 1, 0);
			GlStateManager.scalef(0.5f, 0.5f, 0.5f);
		} else if(model instanceof TropicalFishAModel || model instanceof TropicalFishBModel) {
			GlStateManager.rotatef(90, 0, 1, 0);
			if(entity instanceof TropicalFishEntity) {
				TropicalFishEntity fishEntity = (TropicalFishEntity)entity;
				// Indices 0 to 2 are read as red, green and blue, so the returned array needs at
				// least three elements.
				float[] color = fishEntity.func_204219_dC();
				prerenderer.setRGBA(color[0], color[1], color[2], 1);
			}
		} else if(model instanceof BatModel) {
			GlStateManager.scalef(0.5f, 0.5f, 0.5f);
		} else if(model instanceof HorseModel) {
			GlStateManager.rotatef(65, 1, 0, 0);
			GlStateManager.scalef(0.7f, 0.7f, 0.7f);
		} else if(model instanceof DolphinModel) {
			GlStateManager.scalef(0.7f, 0.7f, 0.7f);
		} else if(model instanceof GuardianModel || model instanceof SquidModel) {
			GlStateManager.scalef(0.5f, 0.5f, 0.5f);
		} else if(model instanceof LlamaModel) {
			GlStateManager.scalef(0.5f, 0.5f, 0.5f);
		} else if(entity instanceof SlimeEntity) {
			SlimeEntity slime = (SlimeEntity) entity;
			// The current value is saved before being cleared: a squish of 0.6 goes into
			// slimeSquishBU, the icon is drawn with 0, and customPostRenderTransformation later
			// puts 0.6 back.
			slimeSquishBU = (float) slime.field_70811_b;
			slime.field_70811_b = 0;
		} else if(model instanceof GhastModel || model instanceof RavagerModel || model instanceof EnderDragonModel) {
			GlStateManager.scalef(0.5f, 0.5f, 0.5f);
		} else if(model instanceof WitherModel) {
			GlStateManager.scalef(0.35f, 0.35f, 0.35f);
		} else if(model instanceof PhantomModel) {
			GlStateManager.scalef(0.3f, 0.3f, 0.3f);
			// The scale is uniform, so applying it before or after the 90 degree X rotation gives
			// the same result.
			GlStateManager.rotatef(90, 1, 0, 0);
		} else if(model instanceof PandaModel) {
			GlStateManager.scalef(0.7f, 0.7f, 0.7f);
		}
	}
	
	/**
	 * Writes the saved squish back to a slime and does nothing for other entities. It restores
	 * whatever slimeSquishBU last held, so customTransformation must have been called for this
	 * same slime just before.
	 */
	public static void customPostRenderTransformation(EntityModel entityModel, Entity entity) {
		if(entity instanceof SlimeEntity) {
			SlimeEntity slime = (SlimeEntity) entity;
			slime.field_70811_b = (float) slimeSquishBU;
		}
	}
	
	/**
	 * True only for the listed model types, and through instanceof also for their subclasses; any
	 * other model, and null, gives false.
	 */
	static boolean fullModelIcon(EntityModel model) {
		if(model instanceof CodModel || model instanceof TropicalFishAModel || model instanceof TropicalFishBModel 
				|| model instanceof EndermiteModel || model instanceof GhastModel || model instanceof MagmaCubeModel 
				|| model instanceof SlimeModel || model instanceof PufferFishBigModel || model instanceof PufferFishMediumModel 
				|| model instanceof PufferFishSmallModel || model instanceof SilverfishModel || model instanceof WitherModel)
			return true;
		return false;
	}
	
	/**
	 * Picks a custom icon renderer by renderer type and creates a new instance on each call. The
	 * first matching instanceof wins, and any other renderer yields null, which callers must
	 * handle. Villager and zombie villager renderers share one class and are told apart by the
	 * string passed in.
	 */
	public static EntityIconCustomRenderer getCustomLayer(EntityRenderer entityRenderer, Entity entity) {
		if(entityRenderer instanceof SlimeRenderer) {
			return new SlimeIconCustomRenderer();
		} else if(entityRenderer instanceof EndermanRenderer) {
			return new EndermanIconCustomRenderer();
		} else if(entityRenderer instanceof SpiderRenderer) {
			return new SpiderIconCustomRenderer();
		} else if(entityRenderer instanceof PhantomRenderer) {
			return new PhantomIconCustomRenderer();
		} else if (entityRenderer instanceof DrownedRenderer) {
			return new DrownedIconCustomRenderer();
		} else if (entityRenderer instanceof VillagerRenderer) {
			return new VillagerIconCustomRenderer("villager");
		} else if (entityRenderer instanceof ZombieVillagerRenderer) {
			return new VillagerIconCustomRenderer("zombie_villager");
		} else if(entityRenderer instanceof CatRenderer) {
			return new CatIconCustomRenderer();
		} else if(entityRenderer instanceof WolfRenderer) {
			return new WolfIconCustomRenderer();
		} else if(entityRenderer instanceof LlamaRenderer) {
			return new LlamaIconCustomRenderer();
		} else if(entityRenderer instanceof PigRenderer) {
			return new PigIconCustomRenderer();
		} else if(entityRenderer instanceof ShulkerRenderer) {
			return new ShulkerIconCustomRenderer();
		} else if(entityRenderer instanceof StrayRenderer) {
			return new StrayIconCustomRenderer();
		} else if(entityRenderer instanceof TropicalFishRenderer) {
			return new TropicalFishIconCustomRenderer();
		}
		return null;
	}
	
	/**
	 * Builds a key for how the entity looks: the texture's string form, followed for some renderer
	 * types by '%' and extra entity values in a fixed order. A villager, for example, gives
	 * texture%a%b%c%d, with the four getter results in the order written.
	 */
	public static String getVariantString(EntityRenderer entityRenderer, Entity entity) {
		ResourceLocation entityTexture = getEntityTexture(entityRenderer, entity);
		// A null texture means the reflective lookup failed, and the key becomes the empty string.
		if(entityTexture == null)
			return "";
		// The casts in these branches assume the entity matches its renderer; for instance, a
		// VillagerRenderer must be given an entity that implements IVillagerDataHolder, or a
		// ClassCastException is thrown.
		if(entityRenderer instanceof VillagerRenderer || entityRenderer instanceof ZombieVillagerRenderer) {
			VillagerData villagerdata = ((IVillagerDataHolder)entity).func_213700_eh();
			IVillagerType villagertype = villagerdata.func_221129_a();
			VillagerProfession villagerprofession = villagerdata.func_221130_b();
			int villagerprofessionlevel = villagerdata.func_221132_c();
			return entityTexture + "%" + ((LivingEntity)entity).func_70631_g_() + "%" + villagertype + "%" + villagerprofession + "%" + villagerprofessionlevel;
		} else if(entityRenderer instanceof CatRenderer) {
			return entityTexture + "%" + ((CatEntity)entity).func_70909_n();
		} else if(entityRenderer instanceof WolfRenderer) {
			WolfEntity wolf = (WolfEntity)entity;
			return entityTexture + "%" + wolf.func_70909_n();
		} else if(entityRenderer instanceof LlamaRenderer) {
			LlamaEntity llama = (LlamaEntity)entity;
			return entityTexture + "%" + llama.func_213800_eB() + "%" + llama.func_190704_dO();
		} else if(entityRenderer instanceof PigRenderer) {
			PigEntity pig = (PigEntity)entity;
			return entityTexture + "%" + pig.func_70901_n();
		} else if(entityRenderer instanceof TropicalFishRenderer) {
			TropicalFishEntity fish = (TropicalFishEntity)entity;
			return entityTexture + "%" + fish.func_204221_dB();
		}
		// Renderer types with no extra values use the texture alone, in ResourceLocation's
		// namespace:path form.
		return entityTexture.toString();
	}

	/**
	 * Calls the renderer's texture method reflectively on the entity. Any failure while invoking,
	 * including an exception thrown inside the method and wrapped as InvocationTargetException, is
	 * printed and turned into null.
	 */
	public static ResourceLocation getEntityTexture(EntityRenderer entityRenderer, Entity entity) {
		// Remembers the Method's accessible flag so the finally block can restore it after the
		// forced setAccessible(true), whether the call returned or failed.
		boolean accessibleBU = entityTextureMethod.isAccessible();
		try {
			entityTextureMethod.setAccessible(true);
			try {
				// The cast assumes the method returns a ResourceLocation; a null result passes
				// through unchanged.
				return (ResourceLocation) entityTextureMethod.invoke(entityRenderer, entity);
			} catch (Exception exc) {
				exc.printStackTrace();
				return null;
			}
		} finally {
			entityTextureMethod.setAccessible(accessibleBU);
		}
	}
}
