// Stand-in for the Minecraft server: an online player, with what the server does for them and what they were shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Player extends Entity implements CommandSender, OfflinePlayer {
    private final Server server;
    private final String name;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private boolean playedBefore;
    private double health = 20;
    private Scoreboard scoreboard;
    private String actionBar;

    public Player(Server server, String name, UUID uuid, Location location) {
        super(uuid, location);
        this.server = server;
        this.name = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        // Messages are only recorded here for getMessages, unlike the server, which sends them to
        // the player's client.
        messages.add(message);
    }

    /** A permission granted or taken away decides; otherwise its plugin.yml default does (op when it has none). */
    public boolean hasPermission(String permission) {
        if (permissions.containsKey(permission)) {
            return permissions.get(permission);
        }
        String def = server.permissionDefaults.getOrDefault(permission, "op");
        return def.equals("true") || (def.equals("op") && op) || (def.equals("not op") && !op);
    }

    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    public void setOp(boolean op) {
        // Only this field changes here, unlike the server, which also updates its list of
        // operators.
        this.op = op;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void setPlayedBefore(boolean playedBefore) {
        this.playedBefore = playedBefore;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isDead() {
        return health <= 0;
    }

    /** Lowers the health; at zero the player dies. */
    public void damage(double amount) {
        if (isDead()) {
            return;
        }
        health = Math.max(0, health - amount);
        if (isDead()) {
            Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
        }
    }

    /** Brings a dead player back at the server's spawn. */
    public void respawn() {
        PlayerRespawnEvent e = new PlayerRespawnEvent(this, server.getSpawn());
        health = 20;
        Bukkit.getPluginManager().callEvent(e);
        teleport(e.getRespawnLocation());
    }

    /** Moves the player; a move into another world fires PlayerChangedWorldEvent. */
    public boolean teleport(Location to) {
        World from = getWorld();
        // No PlayerTeleportEvent fires and the move always succeeds, unlike the server, where
        // cancelling that event makes teleport return false.
        location = to;
        if (from != to.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        }
        return true;
    }

    public boolean performCommand(String line) {
        return server.dispatch(this, line);
    }

    public void writeSign(Block block, String... lines) {
        String[] four = {"", "", "", ""};
        System.arraycopy(lines, 0, four, 0, lines.length);
        SignChangeEvent e = new SignChangeEvent(block, this, four);
        Bukkit.getPluginManager().callEvent(e);
        if (!e.isCancelled()) {
            for (int i = 0; i < 4; i++) {
                ((org.bukkit.block.Sign) block.getState()).setLine(i, e.getLine(i));
            }
        }
    }

    public void breakBlock(Block block) {
        BlockBreakEvent e = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(e);
        if (!e.isCancelled()) {
            block.setType(org.bukkit.Material.AIR);
        }
    }

    /** Right-clicks the block, or the air when it is null, with what the main hand holds. */
    public void rightClick(Block block) {
        Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, action, inventory.getItemInMainHand(), block, EquipmentSlot.HAND));
    }

    /** Tries to take from the armor stand; false when a listener cancelled it. */
    public boolean takeFrom(ArmorStand stand) {
        PlayerArmorStandManipulateEvent e = new PlayerArmorStandManipulateEvent(this, stand);
        Bukkit.getPluginManager().callEvent(e);
        return !e.isCancelled();
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getActionBar() {
        return actionBar;
    }

    public void setActionBar(String text) {
        actionBar = text;
    }

    /** The sidebar as shown: its title, then each line from the highest score down as team prefix + entry + suffix. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        Objective o = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (o == null) {
            return lines;
        }
        lines.add(o.getDisplayName());
        for (String entry : o.getEntriesByScore()) {
            Team t = scoreboard.getEntryTeam(entry);
            lines.add(t == null ? entry : t.getPrefix() + entry + t.getSuffix());
        }
        return lines;
    }
}
