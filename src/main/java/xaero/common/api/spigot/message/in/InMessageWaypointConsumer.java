/*
 * Applies incoming waypoint messages to the server waypoint storage, wrapping each message's
 * handling in a task handed to the game client instance. The packet ID picks the action: add one
 * waypoint, remove one by ID, or register a world and make it the automatic one.
 */
package xaero.common.api.spigot.message.in;

import java.util.function.Consumer;

import net.minecraft.class_310;

import xaero.common.api.spigot.ServerWaypoint;
import xaero.common.api.spigot.ServerWaypointStorage;
import xaero.common.api.spigot.message.MessageWaypoint;
import xaero.common.minimap.waypoints.WaypointWorld;

public class InMessageWaypointConsumer implements Consumer<MessageWaypoint> {
    
    @Override
    public void accept(MessageWaypoint msg) {
        class_310.method_1551().method_18858(() -> {
            switch(msg.getPacketID()) {
            // An added waypoint is dropped unless both the waypoint and a world with its UID
            // already exist.
            case 'A':
                ServerWaypoint wp = msg.getWaypoint();
                if(wp != null) {
                    WaypointWorld world = ServerWaypointStorage.getWorld(wp.getWorldUID());
                    if(world != null) world.getServerWaypoints().put(wp.getID(), wp);
                }
                break;
            case 'R':
                ServerWaypointStorage.removeWaypoint(msg.getWaypointID());
                break;
            case 'W':
                ServerWaypointStorage.addWorld(msg.getWorldUID(), msg.getWorldName());
                // The world just registered becomes the automatic world UID.
                ServerWaypointStorage.autoWorldUID = msg.getWorldUID();
                break;
            // Any other packet ID is ignored.
            default:
                break;
            }
            });
    }
    
}
