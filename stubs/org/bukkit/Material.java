// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public enum Material {
	AIR, SAND, LOG, LOG_2, LEAVES, LEAVES_2, WOOD_AXE, STONE_AXE, IRON_AXE, GOLD_AXE, DIAMOND_AXE;
	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
