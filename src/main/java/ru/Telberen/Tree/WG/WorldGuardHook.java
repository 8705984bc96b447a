package ru.Telberen.Tree.WG;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import ru.Telberen.Tree.Main;

public class WorldGuardHook {
	/**
	 * The id of a region that holds the location, or null where there is none.
	 */
	public static String getRegionName(Location loc){
		for(ProtectedRegion region : Main.wg.getRegionManager(loc.getWorld()).getApplicableRegions(loc)){
			return region.getId();
		}
		return null;
	}
}
