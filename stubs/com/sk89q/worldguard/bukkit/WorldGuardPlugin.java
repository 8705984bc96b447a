// WorldGuard 6.2 API stand-in.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends org.bukkit.plugin.java.JavaPlugin {
	private final java.util.Map<org.bukkit.World, RegionManager> managers = new java.util.HashMap<>();
	/**
	 * Managers start empty and load nothing from storage, unlike WorldGuard's.
	 */
	public RegionManager getRegionManager(org.bukkit.World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }
}
