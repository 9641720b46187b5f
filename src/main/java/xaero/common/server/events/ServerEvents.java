/*
 * On login, announces the server's world to the player with a 'W' waypoint message on the main
 * channel.
 */
package xaero.common.server.events;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import xaero.common.api.spigot.message.MessageWaypoint;
import xaero.common.message.MinimapMessage;

public class ServerEvents {

	/** Tells the player which world this server is: a UID made from its level name, and the name. */
	public void onPlayerLogin(class_3222 player) {
		String levelName = player.field_13995.method_27728().method_150();
		// A name-based UUID is the same for the same level name on every login, so the client's
		// addWorld finds the existing world and keeps its waypoints.
		String uid = UUID.nameUUIDFromBytes(levelName.getBytes(StandardCharsets.UTF_8)).toString();
		ServerPlayNetworking.send(player, MinimapMessage.MAIN_CHANNEL, new MessageWaypoint(uid, levelName).toBuffer());
	}
}
