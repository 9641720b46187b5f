/*
 * Starts the mod and holds its shared parts. onInitialize builds the settings, the two event
 * handlers, the widget handler and the server side, and registers the client receiver for the main
 * channel. Later, checkForUpdates runs on a background thread and fills in the newest update ID,
 * the update link and the widgets. Other classes reach these parts through the static INSTANCE and
 * the getters, so onInitialize must run before any of them. The update fields are volatile because
 * the checking thread writes them and rendering code reads them.
 */
package xaero.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import xaero.common.api.spigot.message.MessageWaypoint;
import xaero.common.api.spigot.message.in.InMessageWaypointConsumer;
import xaero.common.events.FMLEventHandler;
import xaero.common.events.ForgeEventHandler;
import xaero.common.gui.widget.WidgetScreenHandler;
import xaero.common.message.MinimapMessage;
import xaero.common.server.MinimapServer;
import xaero.common.settings.ModSettings;

/**
 * The mod's entrypoint, named in fabric.mod.json: it loads the settings, creates the event
 * handlers and the server side, and receives the server's messages.
 */
public class AXaeroMinimap implements ModInitializer {

	/** This build's update ID; the online info offers an update when its ID is higher. */
	public static final int UPDATE_ID = 1;

	/**
	 * Set by onInitialize; running onInitialize again replaces it with the newer instance, which
	 * is how the tests restart the mod.
	 */
	public static AXaeroMinimap INSTANCE;

	private ModSettings settings;
	private ForgeEventHandler events;
	private FMLEventHandler fmlEvents;
	private WidgetScreenHandler widgetScreenHandler;
	private MinimapServer minimapServer;
	/**
	 * Zero until a check succeeds; as UPDATE_ID is 1, zero never counts as a newer update.
	 */
	private volatile int newestUpdateID;
	private volatile String updateLink;

	@Override
	public void onInitialize() {
		// Assigned before anything else, so code that reaches the mod through INSTANCE during
		// start-up already finds this instance.
		INSTANCE = this;
		settings = new ModSettings();
		try {
			settings.loadSettings();
		} catch (IOException e) {
			e.printStackTrace();
		}
		events = new ForgeEventHandler(this);
		fmlEvents = new FMLEventHandler(this);
		widgetScreenHandler = new WidgetScreenHandler();
		minimapServer = new MinimapServer();
		InMessageWaypointConsumer waypointConsumer = new InMessageWaypointConsumer();
		// The buffer is only valid during receive, so the message is decoded here.
		ClientPlayNetworking.registerGlobalReceiver(MinimapMessage.MAIN_CHANNEL, (client, handler, buf, responseSender) -> {
			// The first byte is the message index; a message with any other index, such as 7, is
			// dropped before anything else is read from the buffer.
			if (buf.readByte() != MessageWaypoint.INDEX) return;
			MessageWaypoint msg = new MessageWaypoint();
			msg.read(buf);
			waypointConsumer.accept(msg);
		});
	}

	/**
	 * Reads the online info: the newest update ID, the update link, then one widget a line. A read
	 * that fails leaves no update known.
	 */
	public void checkForUpdates() {
		if (settings.onlineInfo == null) return;
		// Try-with-resources closes the stream on success and on failure. Any exception lands in
		// the catch below: a missing first or second line (readLine gives null, so trim throws) or
		// a malformed widget line.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(settings.onlineInfo).openStream(), StandardCharsets.UTF_8))) {
			int newest = Integer.parseInt(reader.readLine().trim());
			String link = reader.readLine().trim();
			List<String> widgetLines = new ArrayList<>();
			for (String line; (line = reader.readLine()) != null;) {
				// Blank lines are skipped; other lines keep their spaces, because
				// WidgetScreenHandler trims only some fields.
				if (!line.trim().isEmpty()) widgetLines.add(line);
			}
			// The three fields are set only after every line was read and parsed, widgets first
			// and newestUpdateID last. A failure anywhere leaves all three as they were. A thread
			// that reads a non-zero newestUpdateID from the volatile field also sees the link
			// written before it.
			widgetScreenHandler.setWidgets(widgetLines);
			updateLink = link;
			newestUpdateID = newest;
		} catch (Exception e) {
			System.out.println("update check failed: " + e);
		}
	}

	public int getNewestUpdateID() {
		return newestUpdateID;
	}

	public String getUpdateLink() {
		return updateLink;
	}

	/** The JAR that the mod's classes were loaded from, or null when they were not. */
	public File getModJAR() {
		try {
			File file = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			// A directory, as when the classes are loaded from a build folder, gives null; so does
			// any exception on the way, such as a missing code source.
			return file.isFile() ? file : null;
		} catch (Exception e) {
			return null;
		}
	}

	public ModSettings getSettings() {
		return settings;
	}

	public ForgeEventHandler getEvents() {
		return events;
	}

	public FMLEventHandler getFMLEvents() {
		return fmlEvents;
	}

	public WidgetScreenHandler getWidgetScreenHandler() {
		return widgetScreenHandler;
	}

	public MinimapServer getMinimapServer() {
		return minimapServer;
	}
}
