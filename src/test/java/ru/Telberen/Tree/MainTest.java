/*
 * Runs the plugin end to end on the stub server: start builds a CraftServer in the temp folder
 * with the named dependency plugins and loads the plugin from plugin.yml. The tests then place
 * blocks, dispatch commands and break blocks as one player. Results are read from block types, the
 * world's list of falling blocks, the player's messages and the economy balance. Every helper goes
 * through the server field, so a server must be started before at, column, cutter or breakAt.
 */
package ru.Telberen.Tree;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import net.minecraft.server.v1_12_R1.Blocks;
import ru.Telberen.Tree.WG.WorldGuardHook;

class MainTest {
	@TempDir
	File folder;
	CraftServer server;
	CraftPlayer player = new CraftPlayer("Steve");

	Main start(String... plugins) throws Exception {
		// Each call replaces the server, and with it the Bukkit singleton, but keeps the same temp
		// folder, so files written by an earlier start in the same test remain.
		server = new CraftServer(folder, plugins);
		return (Main) server.load();
	}

	Main start() throws Exception {
		return start("WorldEdit", "WorldGuard", "Vault");
	}

	Block at(int x, int y) {
		return server.world.getBlockAt(x, y, 0);
	}

	Set<Block> column(int x, int height) {
		Set<Block> logs = new HashSet<>();
		for (int y = 0; y < height; y++) {
			logs.add(at(x, y));
			at(x, y).setType(Material.LOG);
		}
		return logs;
	}

	/**
	 * Turns cutter mode on by granting the permission, putting the axe in hand and sending the
	 * command once; cutterToggles shows that one send enables the mode.
	 */
	void cutter(Material axe) {
		player.permissions.add("xtree.cutter");
		player.hand = new ItemStack(axe);
		server.dispatch(player, "cutter");
	}

	void breakAt(int x, int y) {
		server.breakBlock(player, at(x, y));
	}

	String last() {
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	void startsWithAllDependencies() throws Exception {
		Main main = start();
		assertTrue(main.isEnabled() && new File(folder, "plugins/xTree/config.yml").isFile());
		assertNotNull(main.getEco());
		// strength is protected in the NMS block and the stub starts it at 2, so reading 1 here
		// shows the plugin changed it while enabling.
		Field strength = net.minecraft.server.v1_12_R1.Block.class.getDeclaredField("strength");
		strength.setAccessible(true);
		assertEquals(1F, strength.getFloat(Blocks.LOG));
		assertTrue(server.dispatch(player, "cutter"));
	}

	@Test
	void disablesWithoutADependency() throws Exception {
		assertFalse(start("WorldGuard", "Vault").isEnabled());
		assertFalse(start("WorldEdit", "Vault").isEnabled());
		Main main = start("WorldEdit", "WorldGuard");
		assertFalse(main.isEnabled());
		assertNull(main.getEco());
		// Vault is present but no Economy is registered, and the three-log column still falls, so
		// felling works without one.
		server = new CraftServer(folder, "WorldEdit", "WorldGuard", "Vault");
		server.economy = null;
		server.load();
		column(0, 3);
		cutter(Material.DIAMOND_AXE);
		breakAt(0, 0);
		assertEquals(Material.AIR, at(0, 2).getType());
	}

	@Test
	void cutterToggles() throws Exception {
		start();
		server.dispatch(player, "cutter");
		assertEquals(Main.cc("&4У вас нет прав."), last());
		cutter(Material.IRON_AXE);
		assertEquals(Main.cc("&aРежим лесоруба &aвключен"), last());
		server.dispatch(player, "cutter");
		// The two commands together add one message, ending with the off text, which with the
		// earlier two makes three.
		server.dispatch(player, "cutter on");
		assertEquals(Main.cc("&aРежим лесоруба &4выключен"), last());
		assertEquals(3, player.messages.size());
		server.dispatch(server, "cutter");
		assertEquals(Arrays.asList(Main.cc("&4Only for players.")), server.console);
	}

	@Test
	void fellsTheWholeTree() throws Exception {
		Main main = start();
		Set<Block> tree = column(0, 4);
		// (1, 5, 1) touches the leaves at (0, 4, 0) only by a corner, so felling all six blocks
		// shows diagonal joins count, while the sand beside the trunk is left alone.
		Block branch = server.world.getBlockAt(1, 5, 1);
		tree.addAll(Arrays.asList(at(0, 4), branch));
		at(0, 4).setType(Material.LEAVES);
		branch.setType(Material.LOG_2);
		at(1, 0).setType(Material.SAND);
		cutter(Material.IRON_AXE);
		breakAt(0, 0);
		assertTrue(tree.stream().allMatch(b -> b.getType() == Material.AIR));
		assertEquals(Material.SAND, at(1, 0).getType());
		assertEquals(tree, server.world.falling.stream().map(f -> f.block).collect(Collectors.toSet()));
		assertTrue(server.world.falling.stream().noneMatch(f -> f.dropItem));
		// The deposit for this six-block tree is from 10 up to, not including, 20, and the message
		// shows it cut to an int.
		double paid = main.getEco().getBalance("Steve");
		assertTrue(paid >= 10 && paid < 20);
		assertEquals(Main.cc("&aВы получили " + (int) paid + "$."), last());
	}

	@Test
	void appliesTheSizeRules() throws Exception {
		start();
		// Four trees at x 0, 3, 6 and 9: the 101 logs get the too-big message, the two logs are
		// not felled, and the two trees of three fall, giving six falling blocks.
		column(0, 101);
		column(3, 2);
		column(6, 3);
		column(9, 3);
		cutter(Material.IRON_AXE);
		breakAt(0, 0);
		assertEquals(Main.cc("&4Дерево слишком большое."), last());
		assertEquals(Material.LOG, at(0, 100).getType());
		// The stub breaks the clicked block anyway, so only the log above it shows the two-log
		// tree was not felled.
		breakAt(3, 0);
		assertEquals(Material.LOG, at(3, 1).getType());
		assertTrue(server.world.falling.isEmpty());
		player.hand = new ItemStack(Material.DIAMOND_AXE);
		breakAt(6, 0);
		assertEquals(Material.DIAMOND_AXE, player.hand.getType());
		player.hand = new ItemStack(Material.IRON_AXE);
		breakAt(9, 0);
		assertTrue(player.messages.contains(Main.cc("&4Ваш топор сломался.")));
		assertEquals(Material.AIR, player.hand.getType());
		assertEquals(6, server.world.falling.size());
	}

	@Test
	void breaksNormallyWhenAGuardFails() throws Exception {
		Main main = start();
		// Each break below fails one guard in turn: creative mode, a non-axe in hand, no
		// permission, a leaves block, then an emptied main.getCutter(); each removes only the
		// block hit.
		column(0, 10);
		at(0, 9).setType(Material.LEAVES);
		cutter(Material.IRON_AXE);
		player.gameMode = GameMode.CREATIVE;
		breakAt(0, 0);
		player.gameMode = GameMode.SURVIVAL;
		player.hand = new ItemStack(Material.SAND);
		breakAt(0, 1);
		player.hand = new ItemStack(Material.IRON_AXE);
		player.permissions.clear();
		breakAt(0, 2);
		player.permissions.add("xtree.cutter");
		breakAt(0, 9);
		main.getCutter().clear();
		breakAt(0, 3);
		assertEquals(Material.LOG, at(0, 4).getType());
		assertTrue(server.world.falling.isEmpty());
	}

	@Test
	void refusesTreesInARegion() throws Exception {
		start();
		// The box spans x and z from -5 to 5 and y from 0 to 10, so it holds (0, 1, 0) but not
		// (10, 1, 0).
		Main.wg.getRegionManager(server.world).addRegion(new ProtectedRegion("spawn", 5, 10, 5, -5, 0, -5));
		column(0, 3);
		column(10, 3);
		assertEquals("spawn", WorldGuardHook.getRegionName(at(0, 1).getLocation()));
		assertNull(WorldGuardHook.getRegionName(at(10, 1).getLocation()));
		cutter(Material.IRON_AXE);
		breakAt(0, 0);
		assertEquals(Main.cc("&4Здесь нельзя рубить деревья."), last());
		assertEquals(Material.LOG, at(0, 1).getType());
		breakAt(10, 0);
		assertEquals(Material.AIR, at(10, 1).getType());
	}

	@Test
	void landsOnlyOtherFallingBlocks() throws Exception {
		start();
		column(0, 3);
		cutter(Material.DIAMOND_AXE);
		breakAt(0, 0);
		Block ground = at(5, 0);
		// land fires a change event for every falling block; the tree's landings are cancelled, so
		// (0, 1) stays air, while the sand spawned by the test is placed.
		server.world.spawnFallingBlock(ground.getLocation(), Material.SAND, (byte) 0);
		server.land();
		assertEquals(Material.AIR, at(0, 1).getType());
		assertTrue(server.world.falling.stream().allMatch(f -> f.removed));
		assertEquals(Material.SAND, ground.getType());
	}
}
