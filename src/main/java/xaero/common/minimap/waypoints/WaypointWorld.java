/*
 * Holds one announced world's name and its server waypoints, keyed by ID. As a LinkedHashMap, it
 * draws markers and labels in the order the IDs first arrived; putting an existing ID again
 * replaces the waypoint but keeps its place.
 */
package xaero.common.minimap.waypoints;

import java.util.LinkedHashMap;
import java.util.Map;

import xaero.common.api.spigot.ServerWaypoint;

public class WaypointWorld {

	private final String uid;
	private final String name;
	private final Map<Integer, ServerWaypoint> serverWaypoints = new LinkedHashMap<>();

	public WaypointWorld(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The server's waypoints, by waypoint ID. */
	public Map<Integer, ServerWaypoint> getServerWaypoints() {
		return serverWaypoints;
	}
}
