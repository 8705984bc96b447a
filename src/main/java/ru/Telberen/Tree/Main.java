/*
 * Plugin entry point that wires up tree felling. On enable it saves the default config, registers
 * the break listener and creates the tree API, then stops and disables itself unless WorldEdit,
 * WorldGuard and Vault are present. After those checks it hooks an economy provider if one is
 * registered, binds the cutter command and uses reflection to lower the log block's strength.
 * Other classes reach its shared state, such as the cutter list, the API and the economy, through
 * the static instance set at the start of onEnable.
 */
package ru.Telberen.Tree;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.minecraft.server.v1_12_R1.Blocks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.Telberen.API.TreeAPI;

public class Main extends JavaPlugin {
    /**
     * Static so the listener and command executor can reach the plugin through getInstance; it
     * stays null until onEnable runs.
     */
    public static Main instance;
    private TreeAPI tree;
    private String version;
    private Class<?> clazz;
    private Class<?> block;
    public static WorldGuardPlugin wg;
    public static WorldEditPlugin we;
    private Economy eco;
    /**
     * Players who switched cutter mode on. The command adds and removes them, and the break
     * listener checks membership.
     */
    private List<Player> cutter;
    /**
     * Integer values keyed by a player-to-location map; created empty in onEnable and handed out
     * through getCount.
     */
    private Map<Map<Player, Location>, Integer> count;
    public void onEnable(){
        // Assigned first so any later code calling getInstance sees this plugin.
        instance=this;
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new TreeListener(), this);
        tree= new TreeAPI();
        // Takes the fourth package segment of the server class. For example,
        // org.bukkit.craftbukkit.v1_12_R1 splits into four parts, and index 3 yields v1_12_R1,
        // which is used below to build the NMS Block class name.
        version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        count=new HashMap<>();
        cutter=new ArrayList<>();
        wg=getWorldGuard();
        we=getWorldEdit();
        // Each failed dependency check prints a banner to the console, disables the plugin and
        // returns, so no economy, command or reflection setup happens.
        if(we==null){
            getLogger().info("WorldEdit is not found!");
            getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "xRegionBuy: " + " \n" + ChatColor.RED + "\n"+ " ######## ########  ########   #######  ########  \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "######   ########  ########  ##     ## ########  \r\n" + 
                    "##       ##   ##   ##   ##   ##     ## ##   ##   \r\n" + 
                    "##       ##    ##  ##    ##  ##     ## ##    ##  \r\n" + 
                    "######## ##     ## ##     ##  #######  ##     ## ");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        if(wg==null){
            getLogger().info("WorldGuard is not found!");
            getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "xRegionBuy: " + " \n" + ChatColor.RED + "\n"+ " ######## ########  ########   #######  ########  \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "######   ########  ########  ##     ## ########  \r\n" + 
                    "##       ##   ##   ##   ##   ##     ## ##   ##   \r\n" + 
                    "##       ##    ##  ##    ##  ##     ## ##    ##  \r\n" + 
                    "######## ##     ## ##     ##  #######  ##     ## ");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        if (!Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[xTree]" + ChatColor.RED + " Depend plugin Vault!");
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[xTree]" + ChatColor.RED + " Please turn off -> ConnectEconomy");
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[xTree]" + " \n" + ChatColor.RED + "\n"+ " ######## ########  ########   #######  ########  \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "##       ##     ## ##     ## ##     ## ##     ## \r\n" + 
                    "######   ########  ########  ##     ## ########  \r\n" + 
                    "##       ##   ##   ##   ##   ##     ## ##   ##   \r\n" + 
                    "##       ##    ##  ##    ##  ##     ## ##    ##  \r\n" + 
                    "######## ##     ## ##     ##  #######  ##     ## ");
            setEnabled(false);
            return;
        }
        // Must run after the Vault check.
        connectEconomy();
        // Bound only after every dependency check has passed.
        getCommand("cutter").setExecutor(new CutterMode(this));
        try{
        	// Lower the hardness of logs via the NMS Block "strength" field
        	clazz = Class.forName("net.minecraft.server." + version + ".Block");
			Field StrengthField = clazz.getDeclaredField("strength");
			StrengthField.setAccessible(true);
			// setFloat is given the LOG block instance, so only that block object's strength
			// becomes 1.
			StrengthField.setFloat(Blocks.LOG, 1);
        }catch(Exception ex){
			// Any reflection failure, such as a missing field, is printed and ignored. Logs then
			// keep their normal strength and the plugin stays enabled.
			ex.printStackTrace();
		}
    }
    /**
     * Returns null when the plugin is absent or is not a WorldGuardPlugin, and onEnable treats
     * that as missing; getWorldEdit follows the same pattern.
     */
    private WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
        if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
            return null;
        }
        return (WorldGuardPlugin) plugin;
    }

    private WorldEditPlugin getWorldEdit() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldEdit");
        if (plugin == null || !(plugin instanceof WorldEditPlugin)) {
            return null;
        }
        return  (WorldEditPlugin) plugin;
    }
    /**
     * Leaves eco null when no Economy provider is registered.
     */
    public void connectEconomy(){
        // The break listener checks getEco for null before paying, so felling still works without
        // a provider.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp!=null) setEco(rsp.getProvider());
    }
    public List<Player> getCutter(){
        return cutter;
    }
    public Map<Map<Player, Location>, Integer> getCount(){
        return count;
    }
    public String getVer(){
        return version;
    }
    public TreeAPI getAPI(){
        return tree;
    }
    public static Main getInstance(){
        return instance;
    }
    /**
     * Turns & color codes into chat color codes; for example, &4 becomes dark red.
     */
    public static String cc(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
	public Economy getEco() {
		return eco;
	}
	public void setEco(Economy eco) {
		this.eco = eco;
	}
}
