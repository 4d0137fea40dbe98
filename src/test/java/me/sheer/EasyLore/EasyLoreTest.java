/*
 * Tests the /lore command by calling plugin.onCommand with a Player that keeps its permission
 * nodes and received messages in memory. Before each test, StandInServer.load builds the class
 * named by plugin.yml's main and enables it, and a player holding every node in ALL is created.
 * The lore helper clears that player's messages, splits a typed line into arguments and returns
 * the last reply. The hold helper puts stone into the held slot. Assertions then read the replies,
 * the inventory slots and copies of the item meta.
 */
package me.sheer.EasyLore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class EasyLoreTest
{
    /**
     * The default player gets all five nodes; permissionNodesGateEachSubcommand builds players
     * from subsets of them.
     */
    private static final String[] ALL = {"easylore.use", "easylore.use.rename", "easylore.use.addlore", "easylore.use.generate", "easylore.use.duplicate"};
    private static final String INCORRECT = ChatColor.RED + "Incorrect number of arguments. Type " + ChatColor.YELLOW + "/lore help" + ChatColor.RED + " for help.";
    private static final String NO_PERMISSION = ChatColor.RED + "You do not have permission to use this command.";
    /**
     * Expected when the declared line count exceeds the words given, as in "addlore 3 a b"; extra
     * words are accepted instead, as addloreAppendsLinesInOrder shows.
     */
    private static final String MISMATCH = ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.";

    private JavaPlugin plugin;
    private Player player;

    /**
     * Runs before every test, so each test starts with a freshly enabled plugin, an empty
     * inventory and no messages.
     */
    @Before
    public void load() throws Exception
    {
        plugin = StandInServer.load();
        player = new Player(ALL);
    }

    /**
     * Clearing first makes the returned text this command's own reply, and null means it sent
     * nothing. An empty line must map to zero arguments, since "".split(" ") gives one empty
     * string, not an empty array.
     */
    private String lore(Player sender, String line)
    {
        sender.getMessages().clear();
        plugin.onCommand(sender, new Command("lore"), "lore", line.isEmpty() ? new String[0] : line.split(" "));
        return sender.getMessages().isEmpty() ? null : sender.getMessages().get(sender.getMessages().size() - 1);
    }

    /**
     * addItem copies the stack into the first empty slot, which on a fresh player is slot 0, the
     * slot getItemInHand reads. A non-null name goes through the rename subcommand, so underscores
     * and colour codes are converted as rename does.
     */
    private void hold(String name)
    {
        player.getInventory().addItem(new ItemStack(Material.STONE, 5));
        if (name != null)
        {
            lore(player, "rename " + name);
        }
    }

    /**
     * Expects the static EasyLore.plugin to refer to the very instance load created.
     */
    @Test
    public void pluginIsCreatedFromPluginYmlAndEnabled()
    {
        assertTrue(plugin instanceof EasyLore);
        assertSame(plugin, EasyLore.plugin);
    }

    @Test
    public void noArgumentsShowsTheIntro()
    {
        lore(player, "");
        assertEquals(Arrays.asList(ChatColor.GREEN + "EasyLore:", ChatColor.YELLOW + "  - Type /lore help for a list of commands."), player.getMessages());
    }

    /**
     * Each page is six messages with subcommand text at index 4; a third page produces no message
     * at all.
     */
    @Test
    public void helpShowsTwoPages()
    {
        lore(player, "help");
        assertEquals(6, player.getMessages().size());
        assertEquals(ChatColor.GREEN + "EasyLore Commands: " + ChatColor.RED + "Type /lore help 2 for next page.", player.getMessages().get(0));
        assertTrue(player.getMessages().get(4).contains("addlore"));
        lore(player, "help 2");
        assertEquals(6, player.getMessages().size());
        assertEquals(ChatColor.GREEN + "EasyLore Commands: " + ChatColor.RED + "Type /lore help for first page.", player.getMessages().get(0));
        assertTrue(player.getMessages().get(4).contains("duplicate"));
        assertNull(lore(player, "help 3"));
    }

    /**
     * An underscore becomes a space and &a becomes the section-sign code, and rename sends no
     * reply on success.
     */
    @Test
    public void renameSetsTheHeldItemsName()
    {
        hold("Big_&aSword");
        assertTrue(player.getMessages().isEmpty());
        assertEquals("Big \u00a7aSword", player.getItemInHand().getItemMeta().getDisplayName());
    }

    /**
     * Lines accumulate across calls: 1 + 2 + 3 + 4 gives ten lines. In the first call the word
     * "extra" beyond the count of 1 is ignored.
     */
    @Test
    public void addloreAppendsLinesInOrder()
    {
        hold(null);
        assertEquals(ChatColor.GREEN + "Added 1 line of lore to the item in your hand.", lore(player, "addlore 1 first extra"));
        assertEquals(ChatColor.GREEN + "Added 2 lines of lore to the item in your hand.", lore(player, "addlore 2 &bsecond third_line"));
        assertEquals(ChatColor.GREEN + "Added 3 lines of lore to the item in your hand.", lore(player, "addlore 3 a b c"));
        assertEquals(ChatColor.GREEN + "Added 4 lines of lore to the item in your hand.", lore(player, "addlore 4 d e f g"));
        assertEquals(Arrays.asList("first", "\u00a7bsecond", "third line", "a", "b", "c", "d", "e", "f", "g"), player.getItemInHand().getItemMeta().getLore());
    }

    /**
     * Arguments are item id, amount, name, line count, then the lines. Ids resolve through
     * Material.getMaterial, so 1 is STONE, 2 GRASS, 3 DIRT and 4 COBBLESTONE. Each item fills the
     * next empty slot, 0 to 3.
     */
    @Test
    public void generateGivesTheItem()
    {
        assertEquals(ChatColor.GREEN + "Item given.", lore(player, "generate 1 3 &aBig_Stone 1 one"));
        assertEquals(ChatColor.GREEN + "Item given.", lore(player, "generate 3 64 Dirt 2 one two"));
        assertEquals(ChatColor.GREEN + "Item given.", lore(player, "generate 4 1 Cobble 3 a b c"));
        assertEquals(ChatColor.GREEN + "Item given.", lore(player, "generate 2 2 Grass 4 a b c &ed"));
        ItemStack stone = player.getInventory().getItem(0);
        assertEquals(Material.STONE, stone.getType());
        assertEquals(3, stone.getAmount());
        assertEquals("\u00a7aBig Stone", stone.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("one"), stone.getItemMeta().getLore());
        assertEquals(Arrays.asList("one", "two"), player.getInventory().getItem(1).getItemMeta().getLore());
        assertEquals(Arrays.asList("a", "b", "c"), player.getInventory().getItem(2).getItemMeta().getLore());
        ItemStack grass = player.getInventory().getItem(3);
        assertEquals(Material.GRASS, grass.getType());
        assertEquals(Arrays.asList("a", "b", "c", "\u00a7ed"), grass.getItemMeta().getLore());
    }

    /**
     * The held stack has five stones, yet the copy has amount 1 and keeps name and lore. Only slot
     * 1 is filled.
     */
    @Test
    public void duplicateAddsOneCopyWithItsMeta()
    {
        hold("Gem");
        lore(player, "addlore 1 shiny");
        assertEquals(ChatColor.GREEN + "Item Duplicated.", lore(player, "duplicate"));
        ItemStack copy = player.getInventory().getItem(1);
        assertEquals(Material.STONE, copy.getType());
        assertEquals(1, copy.getAmount());
        assertEquals("Gem", copy.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("shiny"), copy.getItemMeta().getLore());
        assertNull(player.getInventory().getItem(2));
    }

    /**
     * Three copies land in slots 1 to 3. A non-integer count is rejected before anything is added,
     * so slot 4 stays empty.
     */
    @Test
    public void duplicateWithACountAddsThatManyCopies()
    {
        hold("Gem");
        assertEquals(ChatColor.GREEN + "Item Duplicated " + ChatColor.RED + 3 + ChatColor.GREEN + " times.", lore(player, "duplicate 3"));
        for (int slot = 1; slot <= 3; slot++)
        {
            assertEquals("Gem", player.getInventory().getItem(slot).getItemMeta().getDisplayName());
        }
        assertNull(player.getInventory().getItem(4));
        assertEquals(ChatColor.RED + "You must use an integer for the " + ChatColor.DARK_AQUA + "AmountofTimes" + ChatColor.RED + ", for example 3 (times)." + ChatColor.YELLOW + " Type /lore help for help.", lore(player, "duplicate x"));
        assertNull(player.getInventory().getItem(4));
    }

    /**
     * Only lowercase codes convert: &a, &4, &l and &r become green, dark red, bold and reset,
     * while &A and &z stay as typed.
     */
    @Test
    public void addColorTurnsCodesIntoColours()
    {
        assertEquals(ChatColor.GREEN + "a" + ChatColor.DARK_RED + ChatColor.BOLD + "b" + ChatColor.RESET + "&A&z", Colours.addColor("&aa&4&lb&r&A&z"));
    }

    /**
     * The guest lacks easylore.use, so it is refused even for rename and duplicate, whose nodes it
     * holds, and the held item keeps a null name.
     */
    @Test
    public void permissionNodesGateEachSubcommand()
    {
        Player guest = new Player("easylore.use.rename", "easylore.use.duplicate");
        guest.getInventory().addItem(new ItemStack(Material.STONE));
        assertEquals(NO_PERMISSION, lore(guest, ""));
        assertEquals(NO_PERMISSION, lore(guest, "rename Name"));
        assertEquals(NO_PERMISSION, lore(guest, "duplicate"));
        assertNull(guest.getItemInHand().getItemMeta().getDisplayName());

        // With only easylore.use each subcommand node is missing. Duplicate then ends silently,
        // with no reply and no copy in slot 1.
        Player user = new Player("easylore.use");
        user.getInventory().addItem(new ItemStack(Material.STONE));
        assertEquals(NO_PERMISSION, lore(user, "rename Name"));
        assertEquals(NO_PERMISSION, lore(user, "addlore 1 a"));
        assertEquals(NO_PERMISSION, lore(user, "generate 1 1 a 1 b"));
        assertNull(lore(user, "duplicate"));
        assertNull(user.getInventory().getItem(1));

        // The label "el" is refused with the permission message even for the player holding every
        // node.
        player.getMessages().clear();
        plugin.onCommand(player, new Command("lore"), "el", new String[] {"help"});
        assertEquals(Arrays.asList(NO_PERMISSION), player.getMessages());

        final List<String> said = new ArrayList<String>();
        // This sender grants every node, so the only refusal left is that it is not a Player.
        CommandSender console = new CommandSender()
        {
            public void sendMessage(String message)
            {
                said.add(message);
            }

            public boolean hasPermission(String name)
            {
                return true;
            }
        };
        plugin.onCommand(console, new Command("lore"), "lore", new String[] {"help"});
        assertEquals(Arrays.asList(ChatColor.RED + "You must be a player to use this command."), said);
    }

    /**
     * With slot 0 empty, getItemInHand returns an AIR stack whose getItemMeta is null, and each
     * subcommand that needs a held item reports it.
     */
    @Test
    public void errorsAreReported()
    {
        assertEquals(ChatColor.RED + "You have nothing in your hand. Your hand can not have a name.", lore(player, "rename Name"));
        assertEquals(ChatColor.RED + "You have nothing in your hand. Your hand can not have lore.", lore(player, "addlore 1 a"));
        assertEquals(ChatColor.RED + "You have nothing in your hand. Your hand can not be duplicated.", lore(player, "duplicate"));
        assertEquals(ChatColor.RED + "You have nothing in your hand. Your hand can not be duplicated.", lore(player, "duplicate 2"));

        // 9999 matches no Material, so getMaterial returns null and generate reports an unknown
        // id.
        assertEquals(ChatColor.RED + "This ItemID does not exist." + ChatColor.YELLOW + "Type /lore help for help.", lore(player, "generate 9999 1 a 1 b"));
        assertTrue(lore(player, "generate x 1 a 1 b").contains("ItemID"));
        assertTrue(lore(player, "generate 1 x a 1 b").contains("AmountofItem"));
        assertTrue(lore(player, "generate 1 1 a x b").contains("AmountofLoreLines"));
        assertEquals(MISMATCH, lore(player, "generate 1 1 a 2 b"));
        // Five requested lines exceed the limit of four. The later call has a count but no lore
        // word and gets INCORRECT.
        assertEquals(ChatColor.RED + "You can only have up to 4 lines of lore.", lore(player, "generate 1 1 a 5 b c d e f"));
        assertEquals(INCORRECT, lore(player, "generate 1 1 a 1"));
        // None of the rejected generate calls placed an item.
        assertNull(player.getInventory().getItem(0));

        // Holding stone now moves the errors past the empty-hand check; none of the failing
        // addlore calls may leave lore on the item.
        hold(null);
        assertTrue(lore(player, "addlore x a").contains("AmountofLoreLines"));
        assertEquals(MISMATCH, lore(player, "addlore 3 a b"));
        assertEquals(ChatColor.RED + "You can only have up to 4 lines of lore.", lore(player, "addlore 5 a b c d e"));
        assertEquals(INCORRECT, lore(player, "addlore 1"));
        assertEquals(INCORRECT, lore(player, "rename a b"));
        assertEquals(INCORRECT, lore(player, "duplicate 1 2"));
        assertNull(player.getItemInHand().getItemMeta().getLore());
    }
}
