/*
 * Tests the HUD and world render hooks end to end: it calls the mixin handlers directly and reads
 * the drawing printed to standard output through TestGame.printed. Each test starts the mod and
 * makes the world "hooks" the auto world, with one waypoint 5 blocks away and one 100 blocks away.
 * It places the player so that the player's block is 0, 64, 0. Static state outlives each test, so
 * AfterEach restores the player and the crosshair switch.
 */
package xaero.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.api.spigot.ServerWaypointStorage;
import xaero.common.events.ForgeEventHandler;
import xaero.common.mixin.MixinGameRenderer;
import xaero.common.mixin.MixinInGameHud;

class ClientHooksTest {

	private final class_310 client = class_310.method_1551();
	private final class_4587 matrix = new class_4587();
	private final MixinInGameHud hud = new MixinInGameHud();

	@BeforeEach
	void startInAWorld() {
		TestGame.start();
		// addWorld keeps an existing world, so in later tests the puts below only replace the same
		// two IDs.
		ServerWaypointStorage.addWorld("hooks", "Hooks");
		ServerWaypointStorage.autoWorldUID = "hooks";
		Map<Integer, ServerWaypoint> waypoints = ServerWaypointStorage.getWorld("hooks").getServerWaypoints();
		waypoints.put(1, new ServerWaypoint(1, "hooks", "Near", 3, 64, 4));
		waypoints.put(2, new ServerWaypoint(2, "hooks", "Far", 100, 64, 0));
		// x and z of 0.5 floor to block 0, which keeps the expected pixel sums plain.
		client.field_1724 = new class_746(0.5, 64, 0.5);
	}

	@AfterEach
	void leave() {
		client.field_1724 = null;
		ForgeEventHandler.renderCrosshairs = true;
	}

	@Test
	void theMinimapMarksTheSpawnAndTheWaypointsInRange() {
		AXaeroMinimap.INSTANCE.getEvents().handlePlayerSetSpawnEvent(new class_2338(10, 64, -10), new class_638());
		String drawn = TestGame.printed(() -> hud.onRender(matrix, 1, new CallbackInfo("render", false)));
		// The square's centre is 390, 37; one pixel is two blocks.
		assertTrue(drawn.contains("fill 358,5 to 422,69"), drawn);
		// The spawn at 10, -10 halves to 5, -5 pixels, marker centre 395, 32. The near waypoint at
		// 3, 4 gives 1, 2 pixels, centre 391, 39. The player's marker sits at the centre.
		assertTrue(drawn.contains("fill 394,31 to 397,34 #ffff5555"), drawn);
		assertTrue(drawn.contains("fill 390,38 to 393,41 #ff55ffff"), drawn);
		assertTrue(drawn.contains("fill 389,36 to 392,39 #ffffffff"), drawn);
		// Four fills: the square, the spawn, the near waypoint and the player. The far waypoint is
		// 50 pixels out.
		assertEquals(4, drawn.split("fill ").length - 1, "the far waypoint is left out: " + drawn);
		assertTrue(drawn.contains("text \"0, 64, 0\""), drawn);
	}

	@Test
	void theStatusEffectsAreSkippedOnlyWhileTheMinimapIsDrawnInThisPass() {
		// With no player, the overlay handler returns before it sets the flag.
		client.field_1724 = null;
		hud.onRender(matrix, 1, new CallbackInfo("render", false));
		assertFalse(statusEffectsCancelled(), "no player, no minimap");
		client.field_1724 = new class_746(0.5, 64, 0.5);
		hud.onRender(matrix, 1, new CallbackInfo("render", false));
		assertTrue(statusEffectsCancelled());
		// onRenderEnd clears the flag, so the next query is no longer cancelled.
		hud.onRenderEnd(matrix, 1, new CallbackInfo("render", false));
		assertFalse(statusEffectsCancelled());
	}

	private boolean statusEffectsCancelled() {
		// A cancellable CallbackInfo records whether the hook cancelled the status effect drawing.
		CallbackInfo info = new CallbackInfo("renderStatusEffectOverlay", true);
		hud.onRenderStatusEffectOverlay(matrix, info);
		return info.isCancelled();
	}

	@Test
	void theCrosshairIsCancelledOnlyWhileTheSwitchIsOff() {
		CallbackInfo on = new CallbackInfo("renderCrosshair", true);
		hud.onRenderCrosshair(matrix, on);
		assertFalse(on.isCancelled());
		ForgeEventHandler.renderCrosshairs = false;
		CallbackInfo off = new CallbackInfo("renderCrosshair", true);
		hud.onRenderCrosshair(matrix, off);
		assertTrue(off.isCancelled());
	}

	@Test
	void worldLabelsCarryTheDistance() throws Exception {
		MixinGameRenderer renderer = new MixinGameRenderer();
		// The test builds the renderer itself, so it sets the private field_4015 to the client
		// through reflection.
		Field clientField = MixinGameRenderer.class.getDeclaredField("field_4015");
		clientField.setAccessible(true);
		clientField.set(renderer, client);
		String drawn = TestGame.printed(() -> renderer.onRenderCenterLast(1, 0, matrix, new CallbackInfo("renderWorld", false)));
		// Near at 3, 64, 4 is 3 and 4 blocks off on x and z, so distance 5. Far at 100, 64, 0 is
		// 100 blocks off on x.
		assertTrue(drawn.contains("text \"Near (5 m)\" at 3.8, 0.0, 4.0"), drawn);
		assertTrue(drawn.contains("text \"Far (100 m)\""), drawn);
	}
}
