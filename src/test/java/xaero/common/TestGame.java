/*
 * Test helpers: start runs onInitialize of every "main" entrypoint and returns the instance that
 * call set, and printed collects what a piece of code writes to System.out.
 */
package xaero.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod as the loader does, and reads what the stand-in game prints. */
class TestGame {

	static AXaeroMinimap start() {
		for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
		return AXaeroMinimap.INSTANCE;
	}

	static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally block restores System.out even when the code throws, so later output is not
		// captured.
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
