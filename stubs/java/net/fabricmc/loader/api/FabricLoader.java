package net.fabricmc.loader.api;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for Fabric Loader: creates the entrypoints that fabric.mod.json names. */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		// Reads one fabric.mod.json from the class path; Fabric Loader gathers entrypoints of
		// every loaded mod.
		try (InputStream in = FabricLoader.class.getResourceAsStream("/fabric.mod.json")) {
			String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
			if (!list.find()) return entrypoints;
			Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
			while (name.find()) entrypoints.add(Class.forName(name.group(1)).asSubclass(type).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			throw new RuntimeException("cannot create the " + key + " entrypoints", e);
		}
		return entrypoints;
	}
}
