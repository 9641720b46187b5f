package net.minecraft.server;

import net.minecraft.class_5219;

/** Stand-in for Minecraft 1.16's MinecraftServer: a server with a saved level. */
public class MinecraftServer {
	private final class_5219 saveProperties;

	public MinecraftServer(String levelName) {
		saveProperties = new class_5219(levelName);
	}

	public class_5219 method_27728() {
		return saveProperties;
	}
}
