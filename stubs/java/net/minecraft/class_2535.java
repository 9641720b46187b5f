package net.minecraft;

/** Stand-in for Minecraft 1.16's ClientConnection: the mod only names it. */
public class class_2535 {
}
