package example;

import java.lang.reflect.Field;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.AXaeroMinimap;
import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.api.spigot.ServerWaypointStorage;
import xaero.common.api.spigot.message.MessageWaypoint;
import xaero.common.gui.GuiUpdate;
import xaero.common.message.MinimapMessage;
import xaero.common.mixin.MixinGameRenderer;
import xaero.common.mixin.MixinInGameHud;
import xaero.common.mixin.MixinPlayerManager;
import xaero.common.settings.ModSettings;

/**
 * Example run, not part of the mod: plays the game, the loader, the weaving of the mixins and a
 * server plugin, and shows what a player would see. Run it in a game folder whose config points at
 * the stand-in online info.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("-- the loader starts the mod");
		for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
		class_310 client = class_310.method_1551();
		MixinGameRenderer gameRenderer = new MixinGameRenderer();
		Field clientField = MixinGameRenderer.class.getDeclaredField("field_4015");
		clientField.setAccessible(true);
		clientField.set(gameRenderer, client);
		MixinInGameHud hud = new MixinInGameHud();
		class_4587 matrix = new class_4587();

		System.out.println("-- a player logs in");
		class_3222 serverPlayer = new class_3222(new MinecraftServer("New World"));
		new MixinPlayerManager().onOnPlayerConnect(new class_2535(), serverPlayer, new CallbackInfo("onPlayerConnect", false));
		client.field_1724 = new class_746(100.5, 64, 200.5);
		String world = ServerWaypointStorage.autoWorldUID;
		System.out.println("auto world: " + ServerWaypointStorage.getWorld(world).getName() + " " + world);

		System.out.println("-- a server plugin sends two waypoints and removes one");
		sendToPlayer(serverPlayer, new MessageWaypoint(new ServerWaypoint(1, world, "Home", 110, 70, 180)));
		sendToPlayer(serverPlayer, new MessageWaypoint(new ServerWaypoint(2, world, "Mine", 150, 20, 260)));
		sendToPlayer(serverPlayer, new MessageWaypoint(2));

		System.out.println("-- the world's spawn is set");
		AXaeroMinimap.INSTANCE.getEvents().handlePlayerSetSpawnEvent(new class_2338(90, 64, 210), new class_638());

		System.out.println("-- one frame");
		gameRenderer.onRenderStart(1, 0, true, new CallbackInfo("render", false));
		System.out.println("-- world render");
		gameRenderer.onRenderCenterLast(1, 0, matrix, new CallbackInfo("renderWorld", false));
		System.out.println("-- HUD render");
		hud.onRender(matrix, 1, new CallbackInfo("render", false));
		CallbackInfo crosshair = new CallbackInfo("renderCrosshair", true);
		hud.onRenderCrosshair(matrix, crosshair);
		if (!crosshair.isCancelled()) System.out.println("the crosshair is drawn");
		CallbackInfo statusEffects = new CallbackInfo("renderStatusEffectOverlay", true);
		hud.onRenderStatusEffectOverlay(matrix, statusEffects);
		System.out.println(statusEffects.isCancelled() ? "the status effects are skipped" : "the status effects are drawn");
		hud.onRenderEnd(matrix, 1, new CallbackInfo("render", false));
		gameRenderer.onRenderEnd(1, 0, true, new CallbackInfo("render", false));

		System.out.println("-- the title screen, frames until the update check is done");
		client.field_1724 = null;
		client.method_1507(new class_442());
		for (int frame = 0; frame < 500 && !(client.field_1755 instanceof GuiUpdate); frame++) {
			Thread.sleep(10);
			gameRenderer.onRenderStart(1, 0, true, new CallbackInfo("render", false));
			gameRenderer.onRenderEnd(1, 0, true, new CallbackInfo("render", false));
		}
		class_437 screen = client.field_1755;
		System.out.println("-- the update screen, with the mouse over the news widget");
		client.field_1729.x = 240 * client.method_22683().method_4495();
		client.field_1729.y = 20 * client.method_22683().method_4495();
		screen.method_25394(matrix, 240, 20, 1);

		System.out.println("-- the player clicks \"Don't show again\"");
		screen.method_25402(screen.field_22789 / 2, screen.field_22790 / 6 + 150, 0);
		System.out.println("screen open: " + client.field_1755 + ", ignoreUpdate: " + ModSettings.ignoreUpdate);
	}

	private static void sendToPlayer(class_3222 player, MinimapMessage msg) {
		ServerPlayNetworking.send(player, MinimapMessage.MAIN_CHANNEL, msg.toBuffer());
	}
}
