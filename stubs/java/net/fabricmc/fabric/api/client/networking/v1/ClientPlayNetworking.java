package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's client networking: the receivers of the client, by channel. */
public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
		// Always replaces the handler and returns true; Fabric API keeps an existing handler and
		// returns false.
		RECEIVERS.put(channel, handler);
		return true;
	}

	/** The receiver for a channel, or null. */
	public static PlayChannelHandler getReceiver(class_2960 channel) {
		return RECEIVERS.get(channel);
	}

	public interface PlayChannelHandler {
		void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
	}
}
