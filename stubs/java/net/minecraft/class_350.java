package net.minecraft;

/** Stand-in for Minecraft 1.16's EntryListWidget: the list width that the accessor mixin reads. */
public abstract class class_350 {
	protected int width;
}
