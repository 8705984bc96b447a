// WorldGuard 6.2 API stand-in.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {
	private final String id;
	private final int[] box;
	/** The stand-in's own: a box from the lowest corner block to the highest. */
	public ProtectedRegion(String id, int... minXYZmaxXYZ) { this.id = id; box = minXYZmaxXYZ; }
	public String getId() { return id; }
	public boolean contains(int x, int y, int z) {
		return x >= box[0] && y >= box[1] && z >= box[2] && x <= box[3] && y <= box[4] && z <= box[5];
	}
}
