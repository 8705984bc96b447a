/*
 * Handles the cutter command by adding or removing the calling player in the plugin's shared
 * cutter list, which the tree-break listener checks before felling a tree. Only players holding
 * the configured permission can toggle, and every reply comes from the plugin config after
 * color-code translation.
 */
package ru.Telberen.Tree;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CutterMode implements CommandExecutor {
    private Main plugin;
    public CutterMode(Main instance){
        plugin=instance;
    }
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label,final String[] args) {
        // Only players can be put in the list, so any other sender gets a red notice and nothing
        // changes.
        if(!(sender instanceof Player)){
            sender.sendMessage(Main.cc("&4Only for players."));
            return true;
        }
        // When any arguments are given this whole block is skipped and the command still returns
        // true, so no usage text is shown.
        if(args.length == 0){
            Player p =(Player)sender;
            if(!p.hasPermission(Main.getInstance().getConfig().getString("permission"))){
                p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("no_perm")));
                return true;
            }
            // Current membership decides the direction: a listed player is removed, anyone else is
            // added. The config cutter text has its %answer% placeholder replaced with a red word
            // on removal and a green word on addition.
            if(Main.getInstance().getCutter().contains(p)){
                p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("cutter").replace("%answer%", "&4выключен")));
                Main.getInstance().getCutter().remove(p);
                return true;
            }
            else{
                p.sendMessage(Main.cc(Main.getInstance().getConfig().getString("cutter").replace("%answer%", "&aвключен")));
                Main.getInstance().getCutter().add(p);
                return true;
            }
        }
        return true;
    }
}
