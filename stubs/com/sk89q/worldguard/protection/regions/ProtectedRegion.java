// WorldGuard 6.2 API stand-in.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {
	private final String id;
	private final int[] box;
	/** The stand-in's own: a box between two corner blocks, x1 y1 z1 x2 y2 z2. */
	public ProtectedRegion(String id, int... corners) { this.id = id; box = corners; }
	public String getId() { return id; }
	public boolean contains(int x, int y, int z) { return in(x, 0) && in(y, 1) && in(z, 2); }
	private boolean in(int v, int i) { return v >= Math.min(box[i], box[i + 3]) && v <= Math.max(box[i], box[i + 3]); }
}
