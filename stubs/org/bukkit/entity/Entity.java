// Bukkit 1.12.2 API stand-in.
package org.bukkit.entity;

public interface Entity {
	void setVelocity(org.bukkit.util.Vector velocity);
	void remove();
}
