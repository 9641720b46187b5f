/*
 * Tests start-up and the message path from server to client. Each test runs every main entrypoint,
 * then logs a player in through MixinPlayerManager. That login sends the 'W' message that must
 * register "Test World" and make it the auto world. The tests then send messages with
 * ServerPlayNetworking.send and check the storage.
 */
package xaero.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.api.spigot.ServerWaypointStorage;
import xaero.common.api.spigot.message.MessageWaypoint;
import xaero.common.message.MinimapMessage;
import xaero.common.mixin.MixinPlayerManager;

class StartAndMessagesTest {

	private final class_3222 player = new class_3222(new MinecraftServer("Test World"));

	@BeforeEach
	void startAndLogIn() {
		// Cleared so that the first assertion shows this login, not an earlier test, set the auto
		// world.
		ServerWaypointStorage.autoWorldUID = null;
		TestGame.start();
		new MixinPlayerManager().onOnPlayerConnect(new class_2535(), player, new CallbackInfo("onPlayerConnect", false));
	}

	private void send(MinimapMessage msg) {
		ServerPlayNetworking.send(player, MinimapMessage.MAIN_CHANNEL, msg.toBuffer());
	}

	@Test
	void theStartRegistersTheReceiverAndTheLoginMakesTheServersWorldTheAutoWorld() throws Exception {
		assertEquals("Test World", ServerWaypointStorage.getWorld(ServerWaypointStorage.autoWorldUID).getName());
		// Each mixin must be listed in the mixin config and must load as a class.
		try (InputStream in = getClass().getResourceAsStream("/xaerominimap.mixins.json")) {
			String config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			for (String mixin : new String[] {"MixinClientWorld", "MixinEntryListWidgetAccessor", "MixinGameRenderer", "MixinInGameHud", "MixinPlayerManager"}) {
				assertTrue(config.contains("\"" + mixin + "\""), mixin);
				Class.forName("xaero.common.mixin." + mixin);
			}
		}
	}

	@Test
	void waypointsAreAddedAndRemovedInRegisteredWorldsOnly() {
		String uid = ServerWaypointStorage.autoWorldUID;
		Map<Integer, ServerWaypoint> waypoints = ServerWaypointStorage.getWorld(uid).getServerWaypoints();
		send(new MessageWaypoint(new ServerWaypoint(1, uid, "Home", 1, 2, 3)));
		// A waypoint for a world that was never announced is dropped, and no world is created for
		// it.
		send(new MessageWaypoint(new ServerWaypoint(2, "unregistered", "Lost", 0, 0, 0)));
		assertEquals("Home", waypoints.get(1).getName());
		assertEquals(3, waypoints.get(1).getZ());
		assertNull(ServerWaypointStorage.getWorld("unregistered"));
		// Logging in again re-sends the same world UID; the stored world and its waypoints stay.
		startAndLogIn();
		assertEquals("Home", ServerWaypointStorage.getWorld(uid).getServerWaypoints().get(1).getName(), "a second login keeps the world");

		// A message with index 7 whose bytes would read as a removal of waypoint 1; the receiver
		// must ignore it.
		send(new MinimapMessage(7) {
			@Override
			public class_2540 toBuffer() {
				class_2540 buf = super.toBuffer();
				buf.writeByte('R');
				buf.writeInt(1);
				return buf;
			}

			@Override
			public void read(class_2540 buf) {
			}
		});
		assertTrue(waypoints.containsKey(1), "another index is ignored");
		// A real removal of ID 1 empties the world.
		send(new MessageWaypoint(1));
		assertTrue(waypoints.isEmpty());
	}
}
