/*
 * Holds one server waypoint as immutable values: the ID that removal messages name, the UID of the
 * world it was sent for, the name shown in labels, and block coordinates, of which x and z place
 * the minimap marker.
 */
package xaero.common.api.spigot;

/** A waypoint that a server sends, in the world with the given UID. */
public class ServerWaypoint {

	private final int id;
	private final String worldUID;
	private final String name;
	private final int x, y, z;

	public ServerWaypoint(int id, String worldUID, String name, int x, int y, int z) {
		this.id = id;
		this.worldUID = worldUID;
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getID() {
		return id;
	}

	public String getWorldUID() {
		return worldUID;
	}

	public String getName() {
		return name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
