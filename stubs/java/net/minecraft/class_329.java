package net.minecraft;

/** Stand-in for Minecraft 1.16's InGameHud: the mod only names it. */
public class class_329 {
}
