/*
 * Keeps the worlds that servers announced, keyed by UID, each with its server waypoints, in one
 * static map shared by the whole client. autoWorldUID is read by the minimap and the world labels
 * to pick the world they draw. Entries are never removed, so a world outlives later logins.
 */
package xaero.common.api.spigot;

import java.util.HashMap;
import java.util.Map;

import xaero.common.minimap.waypoints.WaypointWorld;

/** The worlds that servers have registered, by UID, and the one the minimap shows. */
public class ServerWaypointStorage {

	private static final Map<String, WaypointWorld> WORLDS = new HashMap<>();

	/** The UID of the world whose waypoints are shown. */
	public static String autoWorldUID;

	public static WaypointWorld getWorld(String uid) {
		return WORLDS.get(uid);
	}

	/** Registers a world; a world already registered keeps its waypoints. */
	public static void addWorld(String uid, String name) {
		if (!WORLDS.containsKey(uid)) WORLDS.put(uid, new WaypointWorld(uid, name));
	}

	public static void removeWaypoint(int id) {
		// The ID is removed from every world, not only the auto world.
		for (WaypointWorld world : WORLDS.values()) world.getServerWaypoints().remove(id);
	}
}
