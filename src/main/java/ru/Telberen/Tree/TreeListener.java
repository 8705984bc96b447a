/*
 * Fells whole trees for players in cutter mode. When such a player breaks a log in survival with
 * an axe, the tree API gathers the connected blocks, size limits are applied, the axe may be
 * taken, a random reward is paid, and every block is broken. Each broken block also launches a
 * falling copy, and the second handler cancels its landing, so the flying blocks are only visual.
 * The map from falling blocks to their origin locations is the state the two handlers share.
 */
package ru.Telberen.Tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ru.Telberen.Tree.WG.WorldGuardHook;

public class TreeListener implements Listener {
	/**
	 * Falling blocks spawned by onBlockBreak, each mapped to the location it came from; an entry
	 * is removed when its block tries to land.
	 */
	private Map<FallingBlock, Location> blocks = new HashMap<>();
	private Map<Player, Location> player = new HashMap<>();
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		Block b = e.getBlock();
		Player p = e.getPlayer();
		// Each failed check returns without cancelling the event, so the single block still breaks
		// in the ordinary way.
		if(!p.hasPermission(Main.getInstance().getConfig().getString("permission"))) return;
		if(!isAxe(e.getPlayer().getItemInHand())) return;
		if(!e.getPlayer().getGameMode().equals(GameMode.SURVIVAL)) return;
		if(!Main.getInstance().getCutter().contains(p)) return;   
		// A non-null region name means the block lies inside a region, where felling is refused.
		if(WorldGuardHook.getRegionName(b.getLocation())!=null){
			p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("region")));
			return;
		}
		List<Material> materials = new ArrayList<>();
		// Names that Material.getMaterial does not know come back as null and are added as null
		// entries.
		for(String name:Main.getInstance().getConfig().getStringList("allow")){
			materials.add(Material.getMaterial(name));
		}
		if(b.getType()==Material.LOG || b.getType()==Material.LOG_2){
			Set<Block> treeBlocks = Main.getInstance().getAPI().getTree(b, materials);
			// Trees larger than max_blocks get the message, and trees smaller than min_blocks are
			// skipped silently. For example, with min 3 and max 100, a set of 2 or 101 blocks
			// fells nothing beyond the broken one.
			if(treeBlocks.size()>Main.getInstance().getConfig().getInt("max_blocks")){
				p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("message")));
				return;
			}
			else{
				if(treeBlocks.size()<Main.getInstance().getConfig().getInt("min_blocks")){
					return;
				}
				
			}
			// For each axe type, the held stack is removed when the configured use value is at
			// least the tree size. For example, with iron.use 50, a 20-block tree removes an iron
			// axe, while a 60-block tree leaves it.
			if(p.getItemInHand().getType() == Material.IRON_AXE){
				if(Main.getInstance().getConfig().getInt("iron.use") >= treeBlocks.size()){
					p.getInventory().remove(p.getItemInHand());
					p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("broke")));
				}
			}
			
			if(p.getItemInHand().getType() == Material.GOLD_AXE){
				if(Main.getInstance().getConfig().getInt("gold.use") >= treeBlocks.size()){
					p.getInventory().remove(p.getItemInHand());
					p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("broke")));
				}
			}
			if(p.getItemInHand().getType() == Material.DIAMOND_AXE){
				if(Main.getInstance().getConfig().getInt("diamond.use") >= treeBlocks.size()){
					p.getInventory().remove(p.getItemInHand());
					p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("broke")));
				}
			}
			if(p.getItemInHand().getType() == Material.STONE_AXE){
				if(Main.getInstance().getConfig().getInt("stone.use") >= treeBlocks.size()){
					p.getInventory().remove(p.getItemInHand());
					p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("broke")));
				}
			}
			if(p.getItemInHand().getType() == Material.WOOD_AXE){
				if(Main.getInstance().getConfig().getInt("wood.use") >= treeBlocks.size()){
					p.getInventory().remove(p.getItemInHand());
					p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("broke")));
				}
			}
			Random random = new Random();
			// The reward lies in min to max-1. For example, min 5 and max 10 give nextInt(5), so 5
			// to 9; nextInt needs a positive bound, so max must exceed min.
			int cost =Main.getInstance().getConfig().getInt("min") + random.nextInt(Main.getInstance().getConfig().getInt("max")	-	Main.getInstance().getConfig().getInt("min"));
			// With no economy provider, nothing is paid and no cost message is sent, but the tree
			// is still felled.
			if(Main.getInstance().getEco()!=null){
				Main.getInstance().getEco().depositPlayer(p.getName(),cost);
				p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("cost").replace("%cost%",String.valueOf(cost))));
			}
			for(Block b2 : treeBlocks){
				// The falling copy is spawned before the block breaks so it takes the block's type
				// and data. setDropItem(false) keeps the copy from dropping an item, while
				// breakNaturally gives the normal drops.
				FallingBlock fallingblock = b2.getWorld().spawnFallingBlock(b2.getLocation(), b2.getType(), b2.getData());
				fallingblock.setDropItem(false);
				// After scaling by 0.15, the upward speed is 0.6 and the x speed is a Gaussian
				// value times 0.15.
				fallingblock.setVelocity(new Vector(random.nextGaussian(), 4, 0).multiply(0.15));
				blocks.put(fallingblock, b2.getLocation());
				b2.breakNaturally();
			} 
		}
	}
	
	@EventHandler
	public void onBlockPlace(EntityChangeBlockEvent e){
		// Only falling blocks this listener spawned are handled: the entry is dropped, the target
		// block set to air, the entity removed and the event cancelled, so nothing is placed.
		if(e.getEntity() instanceof FallingBlock){
			FallingBlock block = (FallingBlock)e.getEntity();
			if(this.blocks.containsKey(block)){
				this.blocks.remove(block);
				e.getBlock().setType(Material.AIR);
				block.remove();
				e.setCancelled(true);
			}
		}
	}
	/**
	 * True for the wood, stone, iron, gold and diamond axe materials, and false for any other
	 * item.
	 */
	public boolean isAxe(ItemStack item){
		if(!item.getType().equals(Material.WOOD_AXE)){
			if(!item.getType().equals(Material.STONE_AXE)){
				if(!item.getType().equals(Material.IRON_AXE)){
					if(!item.getType().equals(Material.GOLD_AXE)){				
						if(!item.getType().equals(Material.DIAMOND_AXE)){
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
