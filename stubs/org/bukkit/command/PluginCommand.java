// Bukkit 1.12.2 API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final org.bukkit.plugin.Plugin owningPlugin;
	private CommandExecutor executor;
	public PluginCommand(String name, org.bukkit.plugin.Plugin owner) { super(name); owningPlugin = owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No executor gives false here; Bukkit falls back to the owning plugin.
		return owningPlugin.isEnabled() && executor != null && executor.onCommand(sender, this, label, args);
	}
}
