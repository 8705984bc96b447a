// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public final class Bukkit {
	private static Server server;
	public static Server getServer() { return server; }
	/**
	 * Replaces any earlier server; Bukkit throws when one is already set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static org.bukkit.plugin.PluginManager getPluginManager() { return server.getPluginManager(); }
}
