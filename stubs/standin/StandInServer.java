// Stands in for a Minecraft server, which is not served here: it loads the plug-in from plugin.yml, as a
// server does, and runs the commands typed on standard input as one player holding the declared permissions.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
    public static final Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));

    /**
     * Creates the class that plugin.yml's main names and enables it.
     */
    public static JavaPlugin load() throws Exception
    {
        JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception
    {
        JavaPlugin plugin = load();
        Map<String, Object> commands = (Map<String, Object>)description.get("commands");
        Player player = new Player(((Map<String, Object>)description.get("permissions")).keySet().toArray(new String[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null)
        {
            String[] words = line.trim().split(" ");
            String label = words[0].replaceFirst("^/", "");
            if (commands.containsKey(label))
            {
                plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
            }
            System.out.println("> " + line);
            for (String message : player.getMessages())
            {
                System.out.println(message);
            }
            player.getMessages().clear();
            for (int slot = 0; slot < player.getInventory().getSize(); slot++)
            {
                ItemStack item = player.getInventory().getItem(slot);
                if (item != null)
                {
                    System.out.println("  slot " + slot + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                }
            }
        }
    }
}
