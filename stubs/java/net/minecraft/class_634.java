package net.minecraft;

/** Stand-in for Minecraft 1.16's ClientPlayNetworkHandler: the mod only names it. */
public class class_634 {
}
