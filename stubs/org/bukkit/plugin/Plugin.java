// Bukkit 1.12.2 API stand-in.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
	boolean isEnabled();
}
