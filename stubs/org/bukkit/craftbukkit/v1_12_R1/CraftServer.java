// CraftBukkit 1.12.2 server stand-in: loads plugins, holds a world, players and an economy, delivers events.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import net.milkbowl.vault.economy.*;

public class CraftServer implements Server, PluginManager, ServicesManager, ConsoleCommandSender {
	private final File folder;
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	public Economy economy = new Bank();
	public final CraftWorld world = new CraftWorld();
	public final List<String> console = new ArrayList<>();

	public CraftServer(File folder, String... names) {
		this.folder = folder;
		Bukkit.setServer(this);
		for (String name : names) {
			add(name, name.equals("WorldEdit") ? new WorldEditPlugin() : name.equals("WorldGuard") ? new WorldGuardPlugin() : new JavaPlugin(), Collections.emptySet());
		}
	}

	public static void main(String[] args) throws Exception {
		Plugin plugin = new CraftServer(new File("."), "WorldEdit", "WorldGuard", "Vault").load();
		System.out.println(plugin.getName() + (plugin.isEnabled() ? " is enabled" : " is disabled"));
	}

	private JavaPlugin add(String name, JavaPlugin plugin, Collection<String> commands) {
		plugin.init(name, new File(folder, "plugins/" + name), commands);
		plugins.put(name, plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	public JavaPlugin load() throws Exception {
		Map<String, Object> yml = new org.yaml.snakeyaml.Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		Object plugin = Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		return add((String) yml.get("name"), (JavaPlugin) plugin, ((Map<String, ?>) yml.get("commands")).keySet());
	}

	public void call(Object event) {
		listeners.forEach((listener, plugin) -> {
			for (Method m : listener.getClass().getMethods()) {
				// Handlers run in registration order, and an exception in one is thrown and stops
				// the rest; Bukkit sorts handlers by priority and logs failures.
				if (!plugin.isEnabled() || !m.isAnnotationPresent(EventHandler.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
				try {
					m.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins.values()) {
			PluginCommand command = plugin.getCommand(words[0]);
			// Returns the executor's result; Bukkit's dispatch returns true for any known command.
			if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}

	public void breakBlock(Player player, Block block) {
		call(new BlockBreakEvent(block, player));
		block.breakNaturally();
	}

	public void land() {
		for (CraftFallingBlock falling : world.falling) {
			if (falling.removed) continue;
			EntityChangeBlockEvent event = new EntityChangeBlockEvent(falling, falling.block, falling.material, (byte) 0);
			call(event);
			if (!event.isCancelled()) falling.block.setType(falling.material);
			falling.removed = true;
		}
	}

	public PluginManager getPluginManager() { return this; }
	public ServicesManager getServicesManager() { return this; }
	public ConsoleCommandSender getConsoleSender() { return this; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }
	/**
	 * Listeners stay registered, unlike Bukkit, which unregisters them; call skips them by
	 * checking isEnabled.
	 */
	public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
	public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class && economy != null ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}
	public void sendMessage(String message) {
		console.add(message);
		System.out.println(message);
	}
	public String getName() { return "CONSOLE"; }
	public boolean hasPermission(String name) { return true; }

	public static class CraftWorld implements World {
		private final Map<List<Integer>, CraftBlock> blocks = new HashMap<>();
		public final List<CraftFallingBlock> falling = new ArrayList<>();
		public CraftBlock getBlockAt(int x, int y, int z) {
			return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new CraftBlock(this, x, y, z));
		}
		public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
			CraftFallingBlock block = new CraftFallingBlock(getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()), material);
			falling.add(block);
			return block;
		}
	}

	public static class CraftBlock implements Block {
		private final CraftWorld world;
		private final int x, y, z;
		private Material type = Material.AIR;
		CraftBlock(CraftWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
		public Material getType() { return type; }
		public void setType(Material type) { this.type = type; }
		public byte getData() { return 0; }
		public Location getLocation() { return new Location(world, x, y, z); }
		public World getWorld() { return world; }
		public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }
		/**
		 * Sets air and drops nothing, unlike Bukkit, which drops the block's items.
		 */
		public boolean breakNaturally() {
			boolean broken = type != Material.AIR;
			type = Material.AIR;
			return broken;
		}
	}

	public static class CraftFallingBlock implements FallingBlock {
		public final CraftBlock block;
		public final Material material;
		public boolean dropItem = true, removed;
		CraftFallingBlock(CraftBlock block, Material material) { this.block = block; this.material = material; }
		public void setDropItem(boolean drop) { dropItem = drop; }
		/**
		 * Velocity is ignored; falling blocks never move and settle only through land.
		 */
		public void setVelocity(Vector velocity) {}
		public void remove() { removed = true; }
	}

	public static class CraftPlayer implements Player {
		private final String name;
		public final Set<String> permissions = new HashSet<>();
		public final List<String> messages = new ArrayList<>();
		public ItemStack hand = new ItemStack(Material.AIR);
		public GameMode gameMode = GameMode.SURVIVAL;
		public CraftPlayer(String name) { this.name = name; }
		public void sendMessage(String message) { messages.add(message); }
		public String getName() { return name; }
		public boolean hasPermission(String name) { return permissions.contains(name); }
		public ItemStack getItemInHand() { return hand; }
		public GameMode getGameMode() { return gameMode; }
		/**
		 * Removes the held stack only if it is that same object; Bukkit removes stacks matching in
		 * type and amount.
		 */
		public PlayerInventory getInventory() { return item -> hand = item == hand ? new ItemStack(Material.AIR) : hand; }
	}

	/** An economy plugin's. */
	public static class Bank implements Economy {
		private final Map<String, Double> balances = new HashMap<>();
		public EconomyResponse depositPlayer(String playerName, double amount) {
			return new EconomyResponse(amount, balances.merge(playerName, amount, Double::sum));
		}
		public double getBalance(String playerName) { return balances.getOrDefault(playerName, 0.0); }
	}
}
