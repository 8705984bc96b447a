// Bukkit 1.12.2 API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface Player extends org.bukkit.command.CommandSender {
	ItemStack getItemInHand();
	org.bukkit.GameMode getGameMode();
	PlayerInventory getInventory();
}
