// Bukkit 1.12.2 API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Material getType();
	void setType(Material type);
	byte getData();
	Location getLocation();
	World getWorld();
	Block getRelative(int modX, int modY, int modZ);
	boolean breakNaturally();
}
