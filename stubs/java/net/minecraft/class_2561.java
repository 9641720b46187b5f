package net.minecraft;

/** Stand-in for Minecraft 1.16's Text. */
public interface class_2561 {
	String getString();
}
