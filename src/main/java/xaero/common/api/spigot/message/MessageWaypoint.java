/*
 * Encodes and decodes the waypoint messages of the main channel. toBuffer writes the packet ID
 * byte after what MinimapMessage.toBuffer writes, then the fields for that ID. read takes a buffer
 * positioned after the index byte and reads the fields back in the same order. Each constructor
 * fixes the packet ID and fills only its own fields, so the getters for the other fields return
 * null or 0.
 */
package xaero.common.api.spigot.message;

import net.minecraft.class_2540;

import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.message.MinimapMessage;

/** A server's waypoint message: 'A' carries a waypoint, 'R' a waypoint ID, 'W' a world. */
public class MessageWaypoint extends MinimapMessage {

	/**
	 * The receiver compares this with the first byte of each message to pick this type.
	 */
	public static final int INDEX = 0;
	private static final int MAX_STRING = 32767;

	/**
	 * Sent as a single byte: 'A', 'R' and 'W' fit in it, and the cast in read turns the byte back
	 * into the char.
	 */
	private char packetID;
	private ServerWaypoint waypoint;
	private int waypointID;
	private String worldUID;
	private String worldName;

	/** An empty message, for read. */
	public MessageWaypoint() {
		super(INDEX);
	}

	public MessageWaypoint(ServerWaypoint waypoint) {
		this();
		packetID = 'A';
		this.waypoint = waypoint;
	}

	public MessageWaypoint(int waypointID) {
		this();
		packetID = 'R';
		this.waypointID = waypointID;
	}

	public MessageWaypoint(String worldUID, String worldName) {
		this();
		packetID = 'W';
		this.worldUID = worldUID;
		this.worldName = worldName;
	}

	@Override
	public class_2540 toBuffer() {
		class_2540 buf = super.toBuffer();
		buf.writeByte(packetID);
		// An unknown packet ID, such as the zero of a message built for read, writes nothing after
		// the ID byte.
		switch (packetID) {
		case 'A':
			buf.writeInt(waypoint.getID());
			buf.method_10814(waypoint.getWorldUID());
			buf.method_10814(waypoint.getName());
			buf.writeInt(waypoint.getX());
			buf.writeInt(waypoint.getY());
			buf.writeInt(waypoint.getZ());
			break;
		case 'R':
			buf.writeInt(waypointID);
			break;
		case 'W':
			buf.method_10814(worldUID);
			buf.method_10814(worldName);
			break;
		}
		return buf;
	}

	@Override
	public void read(class_2540 buf) {
		packetID = (char) buf.readByte();
		// An unknown ID leaves every field unset.
		switch (packetID) {
		case 'A':
			// Java evaluates arguments left to right, so these reads follow the order toBuffer
			// wrote: ID, world UID, name, x, y, z.
			waypoint = new ServerWaypoint(buf.readInt(), buf.method_10800(MAX_STRING), buf.method_10800(MAX_STRING), buf.readInt(), buf.readInt(), buf.readInt());
			break;
		case 'R':
			waypointID = buf.readInt();
			break;
		case 'W':
			worldUID = buf.method_10800(MAX_STRING);
			worldName = buf.method_10800(MAX_STRING);
			break;
		}
	}

	public char getPacketID() {
		return packetID;
	}

	public ServerWaypoint getWaypoint() {
		return waypoint;
	}

	public int getWaypointID() {
		return waypointID;
	}

	public String getWorldUID() {
		return worldUID;
	}

	public String getWorldName() {
		return worldName;
	}
}
