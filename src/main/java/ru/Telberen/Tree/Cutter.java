/*
 * Holds a player together with an Integer size and a String name, all fixed at construction and
 * read back through three getters.
 */
package ru.Telberen.Tree;

import org.bukkit.entity.Player;

public class Cutter {
    private Player p;
    private Integer size;
    private String name;

    public Cutter(Player p, Integer size, String name){
        this.p = p;
        this.size = size;
        this.name = name;
    }

    public Player getPlayer() {
        return p;
    }

    public Integer getSize() {
        return size;
    }

    public String getName() {
        return name;
    }
}
