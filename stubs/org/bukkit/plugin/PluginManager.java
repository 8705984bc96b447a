// Bukkit 1.12.2 API stand-in.
package org.bukkit.plugin;

public interface PluginManager {
	void registerEvents(org.bukkit.event.Listener listener, Plugin plugin);
	void disablePlugin(Plugin plugin);
	boolean isPluginEnabled(String name);
	Plugin getPlugin(String name);
}
