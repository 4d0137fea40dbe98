// Stands in for the Bukkit API, which is not served here: only the members that EasyLore and the stand-in server call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player who holds the permission nodes given at creation and keeps the messages sent to them.
 * The held item is inventory slot 0.
 */
public class Player implements CommandSender
{
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<String>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String... permissions)
    {
        this.permissions = new HashSet<String>(Arrays.asList(permissions));
    }

    @Override
    public void sendMessage(String message)
    {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name)
    {
        return permissions.contains(name);
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    public ItemStack getItemInHand()
    {
        ItemStack held = inventory.getItem(0);
        return held == null ? new ItemStack(Material.AIR) : held;
    }
}
