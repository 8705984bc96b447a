// WorldGuard 6.2 API stand-in.
package com.sk89q.worldguard.protection;

/**
 * Only iteration exists here, without WorldGuard's query methods.
 */
public interface ApplicableRegionSet extends Iterable<com.sk89q.worldguard.protection.regions.ProtectedRegion> {}
