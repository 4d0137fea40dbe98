// Stands in for the Bukkit API, which is not served here: only the members that EasyLore and the stand-in server call.
package org.bukkit;

public enum Material
{
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4);

    private final int id;

    Material(int id)
    {
        this.id = id;
    }

    public static Material getMaterial(int id)
    {
        for (Material material : values())
        {
            if (material.id == id)
            {
                return material;
            }
        }
        return null;
    }
}
