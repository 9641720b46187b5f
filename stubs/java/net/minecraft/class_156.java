package net.minecraft;

import java.io.File;
import java.net.URI;

/** Stand-in for Minecraft 1.16's Util: the operating system prints what it would open. */
public class class_156 {
	private static final class_158 OPERATING_SYSTEM = new class_158();

	public static class_158 method_668() {
		return OPERATING_SYSTEM;
	}

	public static class class_158 {
		public void method_673(URI uri) {
			System.out.println("open link " + uri);
		}

		public void method_672(File file) {
			System.out.println("open folder " + file);
		}
	}
}
