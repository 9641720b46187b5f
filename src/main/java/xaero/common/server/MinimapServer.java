/*
 * Owns the single ServerEvents that the server hooks use; it is created in onInitialize.
 */
package xaero.common.server;

import xaero.common.server.events.ServerEvents;

/** The mod's server side. */
public class MinimapServer {

	private final ServerEvents serverEvents = new ServerEvents();

	public ServerEvents getServerEvents() {
		return serverEvents;
	}
}
