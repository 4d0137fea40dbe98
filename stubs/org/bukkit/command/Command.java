// Stands in for the Bukkit API, which is not served here: only the members that EasyLore and the stand-in server call.
package org.bukkit.command;

public class Command
{
    private final String name;

    public Command(String name)
    {
        this.name = name;
    }
}
