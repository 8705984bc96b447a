// Bukkit 1.12.2 API stand-in.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
