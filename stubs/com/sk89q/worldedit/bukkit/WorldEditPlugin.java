// WorldEdit 6 plugin stand-in.
package com.sk89q.worldedit.bukkit;

public class WorldEditPlugin extends org.bukkit.plugin.java.JavaPlugin {}
