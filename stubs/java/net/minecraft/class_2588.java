package net.minecraft;

/** Stand-in for Minecraft 1.16's TranslatableText. No language is loaded, so it reads as its key. */
public class class_2588 extends class_2585 {
	public class_2588(String key, Object... args) {
		// The arguments are ignored; Minecraft keeps them.
		super(key);
	}
}
