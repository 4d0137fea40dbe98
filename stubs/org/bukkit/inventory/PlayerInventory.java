// Stands in for the Bukkit API, which is not served here: only the members that EasyLore and the stand-in server call.
package org.bukkit.inventory;

public class PlayerInventory
{
    private final ItemStack[] slots = new ItemStack[36];

    public void addItem(ItemStack... items)
    {
        for (ItemStack item : items)
        {
            for (int slot = 0; slot < slots.length; slot++)
            {
                if (slots[slot] == null)
                {
                    slots[slot] = new ItemStack(item);
                    break;
                }
            }
        }
    }

    public ItemStack getItem(int slot)
    {
        return slots[slot];
    }

    public int getSize()
    {
        return slots.length;
    }
}
