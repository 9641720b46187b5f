/*
 * Starts the single update check of a game run on the first rendered frame, after onInitialize
 * loaded the settings, so the network read runs off the render thread.
 */
package xaero.common.events;

import xaero.common.AXaeroMinimap;

public class FMLEventHandler {

	private final AXaeroMinimap modMain;
	private boolean firstFrameDone;

	public FMLEventHandler(AXaeroMinimap modMain) {
		this.modMain = modMain;
	}

	/** On the first frame only, starts the update check in the background. */
	public void handleRenderTickStart() {
		if (firstFrameDone) return;
		firstFrameDone = true;
		Thread check = new Thread(modMain::checkForUpdates, "Minimap update check");
		// A daemon thread does not keep the process alive if the check is still waiting at exit.
		check.setDaemon(true);
		check.start();
	}
}
