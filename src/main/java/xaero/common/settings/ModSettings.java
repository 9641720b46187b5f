/*
 * Loads and saves the two settings. ignoreUpdate is static, so every ModSettings instance and the
 * update prompt share it; onlineInfo belongs to the instance that loaded it.
 */
package xaero.common.settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The settings, kept as "key=value" lines in config/xaerominimap.txt under the game's folder. */
public class ModSettings {

	/** The update ID that the player chose not to be offered again. */
	public static int ignoreUpdate;

	/** The address of the online info; null: no update check. */
	public String onlineInfo;

	/**
	 * A relative path, resolved against the process's working directory.
	 */
	private final File file = new File("config", "xaerominimap.txt");

	public void loadSettings() throws IOException {
		// With no file, both fields keep the values they already had.
		if (!file.exists()) return;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			// Splits at the first '=', so a value may itself contain '='. Lines without '=' and
			// unknown keys are skipped.
			int split = line.indexOf('=');
			if (split < 0) continue;
			String key = line.substring(0, split).trim();
			String value = line.substring(split + 1).trim();
			if (key.equals("ignoreUpdate")) ignoreUpdate = Integer.parseInt(value);
			else if (key.equals("onlineInfo")) onlineInfo = value;
		}
	}

	public void saveSettings() throws IOException {
		// Creates the config folder first; the write then replaces the whole file.
		file.getParentFile().mkdirs();
		List<String> lines = new ArrayList<>();
		lines.add("ignoreUpdate=" + ignoreUpdate);
		// A null onlineInfo is left out rather than written, so a later load leaves it null.
		if (onlineInfo != null) lines.add("onlineInfo=" + onlineInfo);
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
	}
}
