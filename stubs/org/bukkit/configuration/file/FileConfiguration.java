// Bukkit 1.12.2 API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

public class FileConfiguration {
	private Object root;
	/** Reads the YAML file, or holds nothing where there is none. */
	public FileConfiguration(File file) {
		// An unreadable file leaves the root null without the error Bukkit logs, so getters give
		// their defaults.
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			root = new org.yaml.snakeyaml.Yaml().load(in);
		} catch (IOException e) {
		}
	}
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) for (Object item : (List<?>) get(path)) list.add(String.valueOf(item));
		return list;
	}
}
