package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.16's ServerPlayerEntity: a player on a server. */
public class class_3222 {
	public final MinecraftServer field_13995;

	public class_3222(MinecraftServer server) {
		field_13995 = server;
	}
}
