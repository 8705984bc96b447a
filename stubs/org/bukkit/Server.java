// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public interface Server {
	org.bukkit.plugin.PluginManager getPluginManager();
	org.bukkit.plugin.ServicesManager getServicesManager();
	org.bukkit.command.ConsoleCommandSender getConsoleSender();
}
