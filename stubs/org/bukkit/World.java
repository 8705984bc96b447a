// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public interface World {
	org.bukkit.block.Block getBlockAt(int x, int y, int z);
	org.bukkit.entity.FallingBlock spawnFallingBlock(Location location, Material material, byte data);
}
