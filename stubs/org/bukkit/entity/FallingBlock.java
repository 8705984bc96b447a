// Bukkit 1.12.2 API stand-in.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
	void setDropItem(boolean drop);
}
