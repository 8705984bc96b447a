// Bukkit 1.12.2 API stand-in.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent {
	private final Entity entity;
	private final Block block;
	private boolean cancel;
	/**
	 * The new material and data are dropped; Bukkit's event keeps the material for getTo.
	 */
	public EntityChangeBlockEvent(Entity what, Block block, org.bukkit.Material to, byte data) { entity = what; this.block = block; }
	public Entity getEntity() { return entity; }
	public Block getBlock() { return block; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
