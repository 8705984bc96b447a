package ru.Telberen.API;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class TreeAPI {
	/**
	 * The block and every block of the materials joined to it through any of the 26 around each.
	 */
	public Set<Block> getTree(Block block, List<Material> materials){
		Set<Block> tree = new HashSet<>();
		LinkedList<Block> next = new LinkedList<>();
		tree.add(block);
		next.add(block);
		while(!next.isEmpty()){
			Block b = next.poll();
			for(int x=-1;x<=1;x++){
				for(int y=-1;y<=1;y++){
					for(int z=-1;z<=1;z++){
						Block b2 = b.getRelative(x, y, z);
						if(materials.contains(b2.getType()) && tree.add(b2)){
							next.add(b2);
						}
					}
				}
			}
		}
		return tree;
	}
}
