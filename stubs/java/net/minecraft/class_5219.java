package net.minecraft;

/** Stand-in for Minecraft 1.16's SaveProperties: the level name. */
public class class_5219 {
	private final String levelName;

	public class_5219(String levelName) {
		this.levelName = levelName;
	}

	public String method_150() {
		return levelName;
	}
}
