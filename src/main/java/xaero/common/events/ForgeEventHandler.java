/*
 * Holds the client's render and world reactions: it remembers the spawn, offers the update screen
 * over the title screen, draws the minimap with its markers, reports whether the status effects
 * are covered, and draws distance labels at waypoints. The minimap flag follows a fixed order in
 * each HUD pass: handleRenderGameOverlayEventPre sets it, handleRenderStatusEffectOverlay reads
 * it, and handleRenderGameOverlayEventPost clears it. Markers and labels come from the auto world
 * of ServerWaypointStorage, so none are drawn until a world was announced.
 */
package xaero.common.events;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;

import xaero.common.AXaeroMinimap;
import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.api.spigot.ServerWaypointStorage;
import xaero.common.gui.GuiUpdate;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.settings.ModSettings;

public class ForgeEventHandler {

	/** While false, the crosshair is not drawn. */
	public static boolean renderCrosshairs = true;

	/** The minimap's side in scaled pixels, and how many blocks one pixel covers. */
	private static final int MINIMAP_SIZE = 64;
	private static final int BLOCKS_PER_PIXEL = 2;

	private final AXaeroMinimap modMain;
	/**
	 * Null until a spawn event; while null, no spawn marker is drawn.
	 */
	private class_2338 spawn;
	private boolean minimapDrawn;
	/**
	 * Set only when the screen is actually opened, so an update that ignoreUpdate skipped, or that
	 * is not yet known, can still be offered later in the run.
	 */
	private boolean updateOffered;

	public ForgeEventHandler(AXaeroMinimap modMain) {
		this.modMain = modMain;
	}

	public void handlePlayerSetSpawnEvent(class_2338 pos, class_638 world) {
		spawn = pos;
	}

	/** Offers the update once per game run, over the title screen. */
	public void handleDrawScreenEventPost(class_437 screen) {
		if (updateOffered || !(screen instanceof class_442)) return;
		int newest = modMain.getNewestUpdateID();
		// Example: with newest 5 and ignoreUpdate 5 nothing is offered; with ignoreUpdate 4 the
		// screen opens. A newest of 0, before the check ends, never passes UPDATE_ID 1.
		if (newest > AXaeroMinimap.UPDATE_ID && newest > ModSettings.ignoreUpdate) {
			updateOffered = true;
			class_310.method_1551().method_1507(new GuiUpdate(modMain, "A new version of the minimap is available!"));
		}
	}

	/**
	 * Draws the minimap in the top-right corner: the player at its centre, the spawn and the auto
	 * world's server waypoints that fall inside it, and the player's block coordinates under it.
	 */
	public void handleRenderGameOverlayEventPre(class_4587 matrix, float tickDelta) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		if (player == null) return;
		// Worked example: a scaled width of 427 gives right 422, a square from 358 to 422 across
		// and 5 to 69 down, and a centre of 390, 37.
		int right = mc.method_22683().method_4486() - 5;
		int top = 5;
		int centreX = right - MINIMAP_SIZE / 2;
		int centreY = top + MINIMAP_SIZE / 2;
		// Math.floor instead of a cast, so a player at x -0.5 stands in block -1, not 0.
		int playerX = (int) Math.floor(player.method_23317());
		int playerZ = (int) Math.floor(player.method_23321());
		class_332.method_25294(matrix, right - MINIMAP_SIZE, top, right, top + MINIMAP_SIZE, 0x90000000);
		if (spawn != null) drawMarker(matrix, spawn.method_10263() - playerX, spawn.method_10260() - playerZ, centreX, centreY, 0xFFFF5555);
		WaypointWorld world = ServerWaypointStorage.getWorld(ServerWaypointStorage.autoWorldUID);
		if (world != null) {
			for (ServerWaypoint wp : world.getServerWaypoints().values()) {
				drawMarker(matrix, wp.getX() - playerX, wp.getZ() - playerZ, centreX, centreY, 0xFF55FFFF);
			}
		}
		// The player's marker is drawn last, so it lies over a spawn or waypoint in the same
		// pixels.
		drawMarker(matrix, 0, 0, centreX, centreY, 0xFFFFFFFF);
		String coordinates = playerX + ", " + (int) Math.floor(player.method_23318()) + ", " + playerZ;
		class_332.method_25300(matrix, mc.field_1772, coordinates, centreX, top + MINIMAP_SIZE + 3, 0xFFFFFFFF);
		minimapDrawn = true;
	}

	/** A 3 by 3 marker at a block offset from the player, left out when it is not inside the minimap. */
	private void drawMarker(class_4587 matrix, int offsetX, int offsetZ, int centreX, int centreY, int color) {
		// floorDiv keeps two blocks per pixel across zero: offsets -1 and -2 both map to -1, where
		// plain division would map -1 to 0. Example: a spawn 10, -10 blocks off gives 5, -5
		// pixels.
		int x = centreX + Math.floorDiv(offsetX, BLOCKS_PER_PIXEL);
		int y = centreY + Math.floorDiv(offsetZ, BLOCKS_PER_PIXEL);
		// The marker spans x-1 to x+2, so a centre 30 pixels out still ends at the edge of the
		// 32-pixel half. A waypoint 100 blocks away is 50 pixels out and is left out.
		if (Math.abs(x - centreX) > MINIMAP_SIZE / 2 - 2 || Math.abs(y - centreY) > MINIMAP_SIZE / 2 - 2) return;
		class_332.method_25294(matrix, x - 1, y - 1, x + 2, y + 2, color);
	}

	/** True while the minimap was drawn in this HUD pass: it covers the status effects' corner. */
	public boolean handleRenderStatusEffectOverlay(class_4587 matrix) {
		return minimapDrawn;
	}

	public void handleRenderGameOverlayEventPost() {
		// Clearing after every pass means a pass that drew no minimap, as with no player, does not
		// hide the status effects.
		minimapDrawn = false;
	}

	/** A label "name (N m)" at each server waypoint of the auto world, N its distance in blocks. */
	public void handleRenderWorldLastEvent(class_4587 matrix, float tickDelta) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		WaypointWorld world = ServerWaypointStorage.getWorld(ServerWaypointStorage.autoWorldUID);
		if (player == null || world == null) return;
		for (ServerWaypoint wp : world.getServerWaypoints().values()) {
			// The offsets point to the middle of the block on x and z (+0.5) and to its bottom on
			// y, from the player's exact position. Example: a waypoint at 3, 64, 4 seen from 0.5,
			// 64, 0.5 lies at 3, 0, 4, distance 5.
			double x = wp.getX() + 0.5 - player.method_23317();
			double y = wp.getY() - player.method_23318();
			double z = wp.getZ() + 0.5 - player.method_23321();
			// The cast truncates the distance to whole blocks.
			String label = wp.getName() + " (" + (int) Math.sqrt(x * x + y * y + z * z) + " m)";
			// Push and pop enclose each label, so its translation and scale do not carry into the
			// next one.
			matrix.method_22903();
			matrix.method_22904(x, y, z);
			// Scales the label to 0.025 per unit with x and y negated; the label's x offset in the
			// next call is applied in this scaled space.
			matrix.method_22905(-0.025F, -0.025F, 0.025F);
			mc.field_1772.method_1729(matrix, label, -mc.field_1772.method_1727(label) / 2, 0, 0xFFFFFFFF);
			matrix.method_22909();
		}
	}
}
