package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Stand-in for Fabric API's server networking. As an integrated server would, it hands what it
 * sends to the client's receiver for the channel; a channel with no receiver is dropped.
 */
public final class ServerPlayNetworking {
	public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
		ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.getReceiver(channel);
		// Calls the receiver directly with nulls; Fabric API sends a packet.
		if (receiver != null) receiver.receive(class_310.method_1551(), null, buf, null);
	}
}
