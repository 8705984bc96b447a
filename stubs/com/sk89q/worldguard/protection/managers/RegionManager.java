// WorldGuard 6.2 API stand-in.
package com.sk89q.worldguard.protection.managers;

import java.util.*;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public final class RegionManager {
	private final List<ProtectedRegion> regions = new ArrayList<>();
	public void addRegion(ProtectedRegion region) { regions.add(region); }
	public ApplicableRegionSet getApplicableRegions(org.bukkit.Location loc) {
		List<ProtectedRegion> found = new ArrayList<>();
		for (ProtectedRegion r : regions) if (r.contains(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ())) found.add(r);
		// Matches come back in the order added, where WorldGuard sorts them by priority.
		return found::iterator;
	}
}
