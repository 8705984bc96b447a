// Bukkit 1.12.2 API stand-in.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE }
