// Bukkit 1.12.2 API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private String name;
	private File config;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private boolean enabled;
	private FileConfiguration loaded;

	/** The stand-in's own, for the host's loader. */
	public final void init(String name, File dataFolder, Collection<String> commandNames) {
		this.name = name;
		config = new File(dataFolder, "config.yml");
		for (String command : commandNames) commands.put(command, new PluginCommand(command, this));
	}
	public void onEnable() {}
	public void onDisable() {}
	public String getName() { return name; }
	public Server getServer() { return Bukkit.getServer(); }
	public Logger getLogger() { return Logger.getLogger(name); }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public FileConfiguration getConfig() {
		// Only the file on disk is read; Bukkit's getConfig also uses the bundled config.yml as
		// defaults for missing keys.
		if (loaded == null) loaded = new FileConfiguration(config);
		return loaded;
	}
	public void saveDefaultConfig() {
		if (config.exists()) return;
		config.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, config.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable(); else onDisable();
	}
}
