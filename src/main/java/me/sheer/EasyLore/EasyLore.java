/*
 * Runs the /lore command for players, letting them rename the held item, append lore to it,
 * duplicate it or create a new named item with lore. onCommand checks the typed label and the base
 * easylore.use permission, turns away non-players, then picks a subcommand from args[0]; each
 * subcommand except help also checks its own permission node. User text arrives as single
 * space-free arguments, so underscores become spaces and every '&' becomes '§' before the text is
 * set as a name or lore line. A single command adds at most four lore lines.
 */
package me.sheer.EasyLore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyLore extends JavaPlugin {

    /**
     * Set in onEnable so other code can reach the running instance; it stays null until the server
     * enables the plugin.
     */
    public static EasyLore plugin;

    @Override
    public void onEnable()
    {
        plugin = this;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // The label is the alias the player typed, so the command is handled only when it was
        // invoked as "lore"; any other label reaching this method gets the permission message at
        // the end.
        if (label.equalsIgnoreCase("lore"))
        {
            // easylore.use gates every subcommand, help included; the per-subcommand nodes are
            // checked only after this one passes.
            if (sender.hasPermission("easylore.use"))
            {
                // Every branch below reads the held item or the inventory through this cast, so
                // any other sender, such as the console, is turned away first.
                if (!(sender instanceof Player))
                {
                    sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
                    return true;
                }
                Player player = (Player)sender;
                // Parsed numbers for the generate and addlore paths; each is overwritten by
                // Integer.parseInt before it is read, so the starting values never reach an item.
                int id = 0;
                int amount = 0;
                int amountlines = 0;
                int amountlines2 = 1;

                // A bare /lore prints a short pointer to the help page and returns false, so the
                // usage text follows it.
                if (args.length == 0)
                {
                    sender.sendMessage(ChatColor.GREEN + "EasyLore:");
                    sender.sendMessage(ChatColor.YELLOW + "  - Type /lore help for a list of commands.");
                    return false;
                }


                // This check stands outside the else-if chain below, so after it runs control
                // still falls into that chain; "duplicate" matches none of its branches and the
                // method ends at the final return true.
                if (args[0].equalsIgnoreCase("duplicate") && sender.hasPermission("easylore.use.duplicate"))
                {
                    int number = 0;
                    if (args.length == 1)
                    {
                        Material handitem = player.getItemInHand().getType();
                        // An empty hand reports as AIR, and there is nothing to copy from it.
                        if (handitem.equals(Material.AIR))
                        {
                            sender.sendMessage(ChatColor.RED + "You have nothing in your hand. Your hand can not be duplicated.");
                        } else
                        {
                            ItemStack handitem2 = player.getItemInHand();
                            ItemMeta itemnamemeta = handitem2.getItemMeta();
                            // The copy is built from the material alone, so it holds a single item
                            // whatever the size of the held stack, and then takes the held item's
                            // meta, which carries its display name and lore.
                            ItemStack duple = new ItemStack(handitem);
                            duple.setItemMeta(itemnamemeta);
                            player.getInventory().addItem(duple);
                            sender.sendMessage(ChatColor.GREEN + "Item Duplicated.");
                        }
                    }else if (args.length == 2)
                    {
                        try
                        {
                            // A value such as "abc" or one beyond int range throws here and gets
                            // the integer message instead of a duplicate.
                            number = Integer.parseInt(args[1]);
                        } catch (NumberFormatException ex)
                        {
                            sender.sendMessage(ChatColor.RED + "You must use an integer for the " + ChatColor.DARK_AQUA + "AmountofTimes" + ChatColor.RED + ", for example 3 (times)." + ChatColor.YELLOW + " Type /lore help for help.");
                            return true;
                        }
                        Material handitem = player.getItemInHand().getType();
                        if (handitem.equals(Material.AIR))
                        {
                            sender.sendMessage(ChatColor.RED + "You have nothing in your hand. Your hand can not be duplicated.");
                        } else
                        {
                            ItemStack handitem2 = player.getItemInHand();
                            ItemMeta itemnamemeta = handitem2.getItemMeta();
                            ItemStack duple = new ItemStack(handitem);
                            duple.setItemMeta(itemnamemeta);
                            // The same ItemStack object is passed to addItem once per pass; a
                            // count of 0 or a negative count runs no passes, yet the message below
                            // still reports that count, for example "Item Duplicated 0 times."
                            for (int i = 0; i < number; i++)
                            {
                                player.getInventory().addItem(duple);
                            }
                            sender.sendMessage(ChatColor.GREEN + "Item Duplicated " + ChatColor.RED + number + ChatColor.GREEN + " times.");
                        }

                    } else
                    {
                        // Reached with three or more arguments, such as /lore duplicate 3 extra.
                        sender.sendMessage(ChatColor.RED + "Incorrect number of arguments. Type " + ChatColor.YELLOW + "/lore help" + ChatColor.RED + " for help.");
                    }

                }




                // Plain /lore help shows page one; /lore help 2 shows page two.
                if (args[0].equalsIgnoreCase("help"))
                {
                    if (args.length > 1)
                    {
                        // Any second argument other than "2" matches nothing and prints no help at
                        // all.
                        if (args[1].equalsIgnoreCase("2"))
                        {
                            sender.sendMessage(ChatColor.GREEN + "EasyLore Commands: " + ChatColor.RED + "Type /lore help for first page.");
                            sender.sendMessage(ChatColor.GREEN + "");
                            sender.sendMessage(ChatColor.YELLOW + "- /lore" + ChatColor.GREEN + " rename" + ChatColor.WHITE + " [NewItemName]:  " + ChatColor.AQUA + " Renames the item in your hand");
                            sender.sendMessage(ChatColor.GREEN + "");
                            sender.sendMessage(ChatColor.YELLOW + "- /lore" + ChatColor.GREEN + " duplicate" + ChatColor.DARK_AQUA + " <AmountofTimes>:" + ChatColor.AQUA + " Duplicates the item in your hand the specified number of times.");
                            sender.sendMessage(ChatColor.GREEN + "");
                        }       
                    }
                    else
                    {
                    sender.sendMessage(ChatColor.GREEN + "EasyLore Commands: " + ChatColor.RED + "Type /lore help 2 for next page.");
                    sender.sendMessage(ChatColor.GREEN + "");
                    sender.sendMessage(ChatColor.YELLOW + "- /lore" + ChatColor.GREEN + " generate" + ChatColor.GOLD + " <ItemID>" + ChatColor.LIGHT_PURPLE + " <AmountofItem>" + ChatColor.WHITE + " [NewItemName]" + ChatColor.DARK_AQUA + " <AmountofLoreLines>" + ChatColor.GRAY + " [Line1]" + ChatColor.GRAY + " [Line2] etc..:" + ChatColor.AQUA + " Creates an Item.");
                    sender.sendMessage(ChatColor.GREEN + "");
                    sender.sendMessage(ChatColor.YELLOW + "- /lore" + ChatColor.GREEN + " addlore" + ChatColor.DARK_AQUA + " <AmountofLoreLines>" + ChatColor.GRAY + " [Line1]" + ChatColor.GRAY + " [Line2] etc..." + ChatColor.AQUA + " Adds Lore to the Item in your hand.");
                    sender.sendMessage(ChatColor.GREEN + "");
                    }


                }else if (args[0].equalsIgnoreCase("rename"))
                {
                    if (sender.hasPermission("easylore.use.rename"))
                    {
                        // The new name must be a single argument, so /lore rename My_Sword works
                        // while /lore rename My Sword falls to the argument-count message.
                        if (args.length == 2)
                        {
                            // Underscores become spaces and '&' becomes the colour code prefix
                            String newname = args[1];
                            newname = newname.replaceAll("_", " ");
                            // Every ampersand is swapped, not only ones followed by a valid code,
                            // so a literal '&' cannot appear in the name.
                            newname = newname.replaceAll("&", "§");
                            // Any exception while reading or writing the held item's meta is
                            // reported as an empty hand.
                            try
                            {
                            ItemStack handitem = player.getItemInHand();
                            ItemMeta itemnamemeta = handitem.getItemMeta();
                            itemnamemeta.setDisplayName(newname);
                            // Writing the edited meta back with setItemMeta is the step that
                            // applies the new name to the held stack.
                            handitem.setItemMeta(itemnamemeta);
                            } catch (Exception e)
                            {
                                sender.sendMessage(ChatColor.RED + "You have nothing in your hand. Your hand can not have a name.");
                                // Returning false here adds Bukkit's usage text after the
                                // empty-hand message.
                                return false;
                            }


                        } else
                        {
                            sender.sendMessage(ChatColor.RED + "Incorrect number of arguments. Type " + ChatColor.YELLOW + "/lore help" + ChatColor.RED + " for help.");
                        }

                    } else
                    {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                    }

                } else if (args[0].equalsIgnoreCase("addlore"))
                {
                    if (sender.hasPermission("easylore.use.addlore"))
                    {
                        List<String> getlore;
                        try
                        {
                            // An exception anywhere in this chain is treated as an empty hand; a
                            // successful read may still yield null when the item has no lore yet.
                            getlore = player.getItemInHand().getItemMeta().getLore();
                        } catch (Exception e)
                        {
                            sender.sendMessage(ChatColor.RED + "You have nothing in your hand. Your hand can not have lore.");
                            return false;
                        }

                        // New lines are appended after any lore the item already has, so a fresh
                        // list stands in when none exists; the four-line limit applies per
                        // command, not to the total on the item.
                        if (getlore == null)
                        {
                            getlore = new ArrayList<String>();
                        }

                        ItemStack handitem = player.getItemInHand();
                        ItemMeta itemlore = handitem.getItemMeta();

                        // At least three arguments are needed: "addlore", the line count and one
                        // line of text.
                        if (args.length > 2)
                        {
                            try
                            {

                                // A count such as "two" fails to parse and stops the command with
                                // the integer message.
                                amountlines2 = Integer.parseInt(args[1]);

                            } catch (NumberFormatException ex)
                            {
                                sender.sendMessage(ChatColor.RED + "You must use an integer for the " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + ", for example 3 (lines)." + ChatColor.YELLOW + " Type /lore help for help.");
                                return true;
                            }
                            // A count of 1 does not check the argument total, so any arguments
                            // after args[2] are ignored.
                            if (amountlines2 == 1)
                            {
                                String getlore1 = args[2];
                                getlore1 = getlore1.replaceAll("_", " ");
                                getlore1 = getlore1.replaceAll("&", "§");
                                getlore.add(getlore1);
                                itemlore.setLore(getlore);
                                handitem.setItemMeta(itemlore);
                                sender.sendMessage(ChatColor.GREEN + "Added 1 line of lore to the item in your hand.");

                            }else if (amountlines2 == 2)
                            {
                                // For counts 2 to 4 the argument total must equal the count plus
                                // two, for example /lore addlore 2 &aFirst Second gives four
                                // arguments and adds two lines.
                                if (args.length == 4)
                                {
                                    String getlore1 = args[2];
                                    getlore1 = getlore1.replaceAll("_", " ");
                                    getlore1 = getlore1.replaceAll("&", "§");
                                    String getlore2 = args[3];
                                    getlore2 = getlore2.replaceAll("_", " ");
                                    getlore2 = getlore2.replaceAll("&", "§");
                                    getlore.add(getlore1);
                                    getlore.add(getlore2);
                                    itemlore.setLore(getlore);
                                    handitem.setItemMeta(itemlore);
                                    sender.sendMessage(ChatColor.GREEN + "Added 2 lines of lore to the item in your hand.");
                                } else
                                {
                                    sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                }
                            }else if (amountlines2 == 3)
                            {
                                if (args.length == 5)
                                {
                                    String getlore1 = args[2];
                                    getlore1 = getlore1.replaceAll("_", " ");
                                    getlore1 = getlore1.replaceAll("&", "§");
                                    String getlore2 = args[3];
                                    getlore2 = getlore2.replaceAll("_", " ");
                                    getlore2 = getlore2.replaceAll("&", "§");
                                    String getlore3 = args[4];
                                    getlore3 = getlore3.replaceAll("_", " ");
                                    getlore3 = getlore3.replaceAll("&", "§");
                                    getlore.add(getlore1);
                                    getlore.add(getlore2);
                                    getlore.add(getlore3);
                                    itemlore.setLore(getlore);
                                    handitem.setItemMeta(itemlore);
                                    sender.sendMessage(ChatColor.GREEN + "Added 3 lines of lore to the item in your hand.");
                                } else
                                {
                                    sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                }
                            }else if (amountlines2 == 4)
                            {
                                if (args.length == 6)
                                {
                                    String getlore1 = args[2];
                                    getlore1 = getlore1.replaceAll("_", " ");
                                    getlore1 = getlore1.replaceAll("&", "§");
                                    String getlore2 = args[3];
                                    getlore2 = getlore2.replaceAll("_", " ");
                                    getlore2 = getlore2.replaceAll("&", "§");
                                    String getlore3 = args[4];
                                    getlore3 = getlore3.replaceAll("_", " ");
                                    getlore3 = getlore3.replaceAll("&", "§");
                                    String getlore4 = args[5];
                                    getlore4 = getlore4.replaceAll("_", " ");
                                    getlore4 = getlore4.replaceAll("&", "§");
                                    getlore.add(getlore1);
                                    getlore.add(getlore2);
                                    getlore.add(getlore3);
                                    getlore.add(getlore4);
                                    itemlore.setLore(getlore);
                                    handitem.setItemMeta(itemlore);
                                    sender.sendMessage(ChatColor.GREEN + "Added 4 lines of lore to the item in your hand.");
                                } else
                                {
                                    sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                }

                            }else if (amountlines2 > 4)
                            {
                                sender.sendMessage(ChatColor.RED + "You can only have up to 4 lines of lore.");
                            }
                        } else
                        {
                            // Reached with one or two arguments, since the line count and at least
                            // one line are both needed.
                            sender.sendMessage(ChatColor.RED + "Incorrect number of arguments. Type " + ChatColor.YELLOW + "/lore help" + ChatColor.RED + " for help.");
                        }
                    } else
                    {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                    }
                } else if (args[0].equalsIgnoreCase("generate"))
                {
                    if (sender.hasPermission("easylore.use.generate"))
                    {

                        // At least six arguments are needed: "generate", item ID, amount, name,
                        // line count and one lore line.
                        if (args.length > 5)
                        {
                            try
                            {
                                // The item is chosen by numeric ID, such as 1, not by material
                                // name.
                                id = Integer.parseInt(args[1]);
                            } catch (NumberFormatException ex)
                            {
                                sender.sendMessage(ChatColor.RED + "You must use an integer for the " + ChatColor.GOLD + "ItemID" + ChatColor.RED + ", for example 1 (stone)." + ChatColor.YELLOW + " Type /lore help for help.");
                                return true;
                            }

                            // getMaterial returns null for an ID with no material, which stops the
                            // command here with the usage text added by return false.
                            Material material = Material.getMaterial(id);
                            if (material == null)
                            {
                                sender.sendMessage(ChatColor.RED + "This ItemID does not exist." + ChatColor.YELLOW + "Type /lore help for help.");
                                return false;
                            }
                            if (args.length > 2)
                            {
                                try
                                {
                                    // The parsed amount goes straight into the new stack as its
                                    // size.
                                    amount = Integer.parseInt(args[2]);
                                } catch (NumberFormatException ex)
                                {
                                    sender.sendMessage(ChatColor.RED + "You must use an integer for the " + ChatColor.LIGHT_PURPLE + "AmountofItem" + ChatColor.RED + ", for example 3 (items)." + ChatColor.YELLOW + " Type /lore help for help.");
                                    return true;
                                }
                                ItemStack stack = new ItemStack(material, amount);
                                ItemMeta itemmeta = stack.getItemMeta();
                                // The name must be a single argument, and '&' becomes '§' and
                                // underscores become spaces; neither swap produces the other's
                                // pattern, so their order gives the same result.
                                String itemname = args[3];
                                itemname = itemname.replaceAll("&", "§");
                                itemname = itemname.replaceAll("_", " ");
                                // The name is set on the meta before the lore count is parsed, but
                                // nothing is given unless a lore branch below finishes and calls
                                // addItem.
                                itemmeta.setDisplayName(itemname);
                                try
                                {
                                    // The lore line count sits at args[4], after the name.
                                    amountlines = Integer.parseInt(args[4]);
                                } catch (NumberFormatException ex)
                                {
                                    sender.sendMessage(ChatColor.RED + "You must use an integer for the " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + ", for example 3 (lines)." + ChatColor.YELLOW + " Type /lore help for help.");
                                    return true;
                                }
                                // A count of 1 takes args[5] and ignores any further arguments.
                                if (amountlines == 1)
                                {
                                    List<String> l = new ArrayList<String>();
                                    String l1 = args[5];
                                    l1 = l1.replaceAll("_", " ");
                                    l1 = l1.replaceAll("&", "§");
                                    l.add(l1);
                                    itemmeta.setLore(l);
                                    stack.setItemMeta(itemmeta);
                                    player.getInventory().addItem(stack);
                                    sender.sendMessage(ChatColor.GREEN + "Item given.");
                                } else if (amountlines == 2)
                                {
                                    // The argument total must equal the count plus five, for
                                    // example /lore generate 1 64 My_Stone 2 &aShiny Old gives
                                    // seven arguments and two lore lines.
                                    if (args.length == 7)
                                    {
                                        List<String> l = new ArrayList<String>();
                                        String l1 = args[5];
                                        l1 = l1.replaceAll("_", " ");
                                        l1 = l1.replaceAll("&", "§");
                                        String l2 = args[6];
                                        l2 = l2.replaceAll("_", " ");
                                        l2 = l2.replaceAll("&", "§");
                                        l.add(l1);
                                        l.add(l2);
                                        itemmeta.setLore(l);
                                        stack.setItemMeta(itemmeta);
                                        player.getInventory().addItem(stack);
                                        sender.sendMessage(ChatColor.GREEN + "Item given.");
                                    } else
                                    {
                                        sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                    }

                                } else if (amountlines == 3)
                                {

                                    if (args.length == 8)
                                    {
                                        List<String> l = new ArrayList<String>();
                                        String l1 = args[5];
                                        l1 = l1.replaceAll("_", " ");
                                        l1 = l1.replaceAll("&", "§");
                                        String l2 = args[6];
                                        l2 = l2.replaceAll("_", " ");
                                        l2 = l2.replaceAll("&", "§");
                                        String l3 = args[7];
                                        l3 = l3.replaceAll("_", " ");
                                        l3 = l3.replaceAll("&", "§");
                                        l.add(l1);
                                        l.add(l2);
                                        l.add(l3);
                                        itemmeta.setLore(l);
                                        stack.setItemMeta(itemmeta);
                                        player.getInventory().addItem(stack);
                                        sender.sendMessage(ChatColor.GREEN + "Item given.");
                                    } else
                                    {
                                        sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                    }

                                } else if (amountlines == 4)
                                {

                                    if (args.length == 9)
                                    {
                                        List<String> l = new ArrayList<String>();
                                        String l1 = args[5];
                                        l1 = l1.replaceAll("_", " ");
                                        l1 = l1.replaceAll("&", "§");
                                        String l2 = args[6];
                                        l2 = l2.replaceAll("_", " ");
                                        l2 = l2.replaceAll("&", "§");
                                        String l3 = args[7];
                                        l3 = l3.replaceAll("_", " ");
                                        l3 = l3.replaceAll("&", "§");
                                        String l4 = args[8];
                                        l4 = l4.replaceAll("_", " ");
                                        l4 = l4.replaceAll("&", "§");
                                        l.add(l1);
                                        l.add(l2);
                                        l.add(l3);
                                        l.add(l4);
                                        itemmeta.setLore(l);
                                        stack.setItemMeta(itemmeta);
                                        player.getInventory().addItem(stack);
                                        sender.sendMessage(ChatColor.GREEN + "Item given.");
                                    } else
                                    {
                                        sender.sendMessage(ChatColor.RED + "Your " + ChatColor.DARK_AQUA + "AmountofLoreLines" + ChatColor.RED + " does not correspond with the amount of arguments.");
                                    }

                                } else if (amountlines > 4)
                                {
                                    sender.sendMessage(ChatColor.RED + "You can only have up to 4 lines of lore.");
                                }
                            }


                        } else
                        {
                            // Reached with five or fewer arguments, where at least one lore line
                            // would be missing.
                            sender.sendMessage(ChatColor.RED + "Incorrect number of arguments. Type " + ChatColor.YELLOW + "/lore help" + ChatColor.RED + " for help.");
                        }
                    }else
                        {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                    }
                }

            } else
            {
                // Sent when the sender lacks easylore.use, before any subcommand is looked at.
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
            }


        } else
        {
            // Reached only when the typed label is not "lore", yet it sends the same permission
            // message.
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
        }

        // Successful commands also end here. Returning true keeps Bukkit from treating them as
        // wrong usage and sending the usage text.
        return true;
    }
}
