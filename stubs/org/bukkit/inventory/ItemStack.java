// Stands in for the Bukkit API, which is not served here: only the members that EasyLore and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Material type;
    private final int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type)
    {
        this(type, 1);
    }

    public ItemStack(Material type, int amount)
    {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack)
    {
        this(stack.type, stack.amount);
        meta = stack.meta.clone();
    }

    public Material getType()
    {
        return type;
    }

    public int getAmount()
    {
        return amount;
    }

    /**
     * A copy of the meta, or null for air, which has none.
     */
    public ItemMeta getItemMeta()
    {
        return type == Material.AIR ? null : meta.clone();
    }

    public void setItemMeta(ItemMeta meta)
    {
        this.meta = meta.clone();
    }
}
