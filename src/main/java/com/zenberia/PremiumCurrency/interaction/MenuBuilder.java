/*
 * Builds the store's chest GUIs and carries a purchase from first click to payment. openStore
 * shows one item per category plus a balance item; clicking a category opens openSubMenu, which
 * lists the packages the player may see. Clicking a package checks its limit and the player's
 * funds, then closes the GUI so pack.takeInputs can collect chat answers. The answers then go to
 * openConfimation on the main thread, and its confirm button logs, charges and runs
 * performActions. All player-facing text goes through parse. The three static services are filled
 * only by openStore, so the other methods expect openStore to have run at least once.
 */
package com.zenberia.PremiumCurrency.interaction;

import com.zenberia.PremiumCurrency.Messages;
import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.callbacks.OnInputsTaken;
import com.zenberia.PremiumCurrency.enums.InputType;
import com.zenberia.PremiumCurrency.factories.OfflinePlayerFactory;
import com.zenberia.PremiumCurrency.input.Input;
import com.zenberia.PremiumCurrency.objects.StoreCategory;
import com.zenberia.PremiumCurrency.objects.StorePackage;
import com.zenberia.PremiumCurrency.parsing.ConfigParser;
import com.zenberia.PremiumCurrency.parsing.FormatCurrencyFunction;
import com.zenberia.PremiumCurrency.parsing.IfFunction;
import com.zenberia.PremiumCurrency.parsing.InputFunction;
import com.zenberia.PremiumCurrency.utils.EconomyUtils;
import com.zenberia.PremiumCurrency.utils.PurchaseLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.Economy;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the actual display and generation of GUI's
 * for the store
 */
public class MenuBuilder {

    // Shared lazily-initialised services
    private static ConfigParser parser = null;
    /**
     * These are set on the first openStore call and read without null checks by the submenu,
     * confirmation and click handlers.
     */
    private static Economy econ = null;
    private static EconomyUtils econUtils = null;

    /**
     * Open the store GUI for the given player
     *
     * @param p the player in question
     */
    public void openStore(final Player p) {
        // Each service is fetched once and then kept for every later call on any MenuBuilder
        // instance.
        if (parser == null) parser = PremiumCurrency.getConfigParser();
        if (econ == null) econ = PremiumCurrency.getEconomy();
        if (econUtils == null) econUtils = PremiumCurrency.getEconomyUtils();


        // Rows from config times 9 give the slot count. No previous inventory is passed for the
        // main menu, while each submenu receives this one.
        ClickableInventory inventory = new ClickableInventory(parser.getGuiSize() * 9, parser.getGuiTitle(), null);
        /* Get all the categories, create a `Clickable` for each category,
        and then force display for everything. The clickable will display
        a loaded inventory when clicked. */
        for (final StoreCategory category : parser.getCategories()) {
            // The p inside clicked is the player who clicked, not the outer parameter. The
            // category is captured so each item opens its own submenu with this menu as the
            // previous inventory.
            Clickable categoryClickable = new Clickable(category.getDisplayItem()) {
                @Override
                public void clicked(Player p, ClickType c) {
                    openSubMenu(p, inventory, category);
                }
            };
            inventory.setSlot(categoryClickable, category.getSlot());
        }

        /* Generate the item that displays how much currency the player
        has as well as notifying them that they can click to purchase more. */
        ItemStack currencyItem = new ItemStack(Material.EMERALD);
        ItemMeta currencyMeta = currencyItem.getItemMeta();
        // Get the OfflinePlayer object
        OfflinePlayer op = new OfflinePlayerFactory().createOfflinePlayer(p.getUniqueId());
        // The balance shown comes from the Vault economy, formatted with the premium currency's
        // format.
        currencyMeta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Balance: " + parser.formatCurrency(econ.getBalance(op)));
        currencyMeta.setLore(Arrays.asList(ChatColor.GREEN + "Click to purchase " + parser.getPluralCurrency()));
        currencyItem.setItemMeta(currencyMeta);
        // Clicking sends a chat component that opens the configured store URL, then closes the
        // GUI.
        Clickable currency = new Clickable(currencyItem) {
            @Override
            public void clicked(Player p, ClickType c) {
                // Send the link to the website
                TextComponent msg = new TextComponent(ChatColor.BLUE + "Click Here");
                msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, parser.getStoreURL().toString()));
                p.spigot().sendMessage(msg);

                // close the inventory
                p.closeInventory();
            }
        };
        // set the slot
        inventory.setSlot(currency, 26);


        // show the inventory
        inventory.showInventory(p);
    }

    public void openSubMenu(final Player p, ClickableInventory previousInventory, final StoreCategory category) {
        // Create the inventory
        int size = (int) (((Math.floor(category.getPackages().size() / 9)) + 1) * 9);
        // The row count is the package count divided by 9 with integer division, plus one. For
        // example, 5 packages give 0+1 rows (9 slots), and 9 packages give 1+1 rows (18 slots), so
        // there is always at least one row.
        final ClickableInventory subMenu = new ClickableInventory(size, category.getGuiTitle(), previousInventory);

        // Add all the packages to it
        List<StorePackage> packages = category.getPackages();
        // The baseline items-per-premium rate comes from the first package this player is allowed
        // to see, and every bonus is measured against it.
        double baseItemsPerPrem = 0; StorePackage firstPack = null;
        for (int i = 0; i < packages.size(); i++) {
            // A package is listed when its required perm is empty, the player is op or has the
            // ignore-permissions node, or the XOR holds. For the XOR, a perm starting with "-"
            // lists the package only to players lacking that perm with the "-" removed. A perm
            // without "-" lists it only to holders.
            final StorePackage pack = packages.get(i);

            // check permission
            if ("".equals(pack.getRequiredPerm()) || p.isOp() || p.hasPermission("premiumcurrency.store.ignorepermissions") ||
                    pack.getRequiredPerm().startsWith("-") ^ p.hasPermission(pack.getRequiredPerm().replaceFirst("^-", ""))) {
                // Get this packages worth per premium currency
                if (firstPack == null) {
                    firstPack = pack;
                    // For example, if the first visible pack gives 100 for 10 premium, the base
                    // rate is 10 per premium.
                    baseItemsPerPrem = pack.getAmount() / pack.getPremiumPrice();
                }
                double itemsPerPrem = pack.getAmount() / pack.getPremiumPrice();
                double beforeBonus = pack.getPremiumPrice() * baseItemsPerPrem;
                // With base rate 10, a pack of 300 for 20 has itemsPerPrem 15 and beforeBonus
                // 20*10=200, so bonusPercent is (300-200)/200 = 0.5, which parse shows as "50%".
                // The first visible pack always gets 0.
                final double bonusPercent = (pack.getAmount() - beforeBonus) / beforeBonus;

                // Add the bonus string
                String name = pack.getGuiItemDisplayName();
                // In a "name||bonusName" template, the text after the first "||" is used only when
                // the rate differs from the base, the category shows bonuses and the amount
                // exceeds beforeBonus. Otherwise the text before it is used.
                if (name.contains("||")) {
                    // Process the name
                    if (baseItemsPerPrem != itemsPerPrem && category.isShowBonus() && !(beforeBonus >= pack.getAmount())) {
                        name = name.substring(name.indexOf("||") + 2);
                    } else {
                        name = name.substring(0, name.indexOf("||"));
                    }
                }

                // Generate item to display
                ItemStack packageItem = new ItemStack(Material.valueOf(pack.getGuiItemMaterial()));
                ItemMeta packageMeta = packageItem.getItemMeta();

                // set display name
                packageMeta.setDisplayName(ChatColor.RESET + parse(name, category, pack, p, bonusPercent, (int) Math.round(beforeBonus), null));

                // shine if it should
                if (pack.isGuiItemShiny()) {
                    // An enchantment with its tooltip hidden gives the item a glow without listing
                    // the enchantment.
                    packageMeta.addEnchant(Enchantment.DURABILITY, 1, false);
                    packageMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                }

                // set the lore (lines containing '||' keep only the bonus or non-bonus side)
                List<String> parsedLore = new ArrayList<String>();
                // The lore lines use the same "||" rule as the name. Lines that parse to empty are
                // dropped, and a grey dash separator as long as the longest parsed line follows
                // them. That length counts color codes, and there is no separator when the lore is
                // empty.
                if (pack.getGuiItemLore() != null && pack.getGuiItemLore().size() > 0) {
                    int maxLen = 0;
                    for (String line : pack.getGuiItemLore()) {
                        String stringToParse = line;

                        if (line.contains("||")) {
                            // Process the lore
                            if (baseItemsPerPrem != itemsPerPrem && category.isShowBonus() && !(beforeBonus >= pack.getAmount())) {
                                stringToParse = line.substring(line.indexOf("||") + 2);
                            } else {
                                stringToParse = line.substring(0, line.indexOf("||"));
                            }
                        }

                        // parse all the strings and add to
                        String parsedString = parse(stringToParse, category, pack, p, bonusPercent, (int) Math.round(beforeBonus), null);
                        maxLen = Math.max(maxLen, parsedString.length());
                        if (!parsedString.isEmpty()) {
                            parsedLore.add(parsedString);
                        }
                    }
                    parsedLore.add(ChatColor.GRAY + StringUtils.repeat("-", maxLen));
                }

                // add the price on
                if (pack.getPremiumPrice() > 0) parsedLore.add(ChatColor.AQUA + parser.formatCurrency(pack.getPremiumPrice()));
                // Each price line and its purchase hint appear only when that price is above zero,
                // so a currency priced at 0 cannot be chosen.
                if (pack.getRegularPrice() > 0) parsedLore.add(ChatColor.AQUA + econ.format(pack.getRegularPrice()));
                parsedLore.add("");

                // add instructions on how to purchase
                if (pack.getPremiumPrice() > 0) parsedLore.add(ChatColor.GREEN + "Left-click to purchase with " + parser.getPluralCurrency());
                // "cash" stands in when the Vault economy reports an empty plural name.
                if (pack.getRegularPrice() > 0) parsedLore.add(ChatColor.GREEN + "Right-click to purchase with " + ("".equals(econ.currencyNamePlural()) ? "cash" : econ.currencyNamePlural()));

                packageMeta.setLore(parsedLore);
                packageItem.setItemMeta(packageMeta);

                // create the clickable
                Clickable packageClickable = new Clickable(packageItem) {
                    @Override
                    public void clicked(final Player p, ClickType c) {
                        // Are they limited to the amount they can purchase?
                        if (pack.getLimit() > 0) {
                            // They are limited - have they reached the limit?
                            if (PurchaseLogUtils.getTimesPurchased(p, pack) >= pack.getLimit()) {
                                // A limit of 0 or less means unlimited. Otherwise, once the logged
                                // purchase count reaches the limit, the GUI closes and the
                                // purchase stops.
                                p.closeInventory();
                                p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 40, 1);
                                p.sendMessage(Messages.PURCHASE_LIMIT_REACHED);
                                return;
                            }
                        }

                        // Left or shift-left pays with premium currency, and right or shift-right
                        // pays with the Vault economy. Any other click type does nothing.
                        if (c == ClickType.LEFT || c == ClickType.SHIFT_LEFT) {
                            // Purchase with premium currency
                            // But first make sure it can be purchased
                            if (pack.getPremiumPrice() <= 0) return;
                            // The premium balance is read through EconomyUtils, not Vault. Funds
                            // are checked here and checked again on confirm, because input may
                            // take a while.
                            double balance = econUtils.getBalance(p);
                            if (balance >= pack.getPremiumPrice()) {
                                // Check if they're inputting anything
                                if (StorePackage.getCurrentlyInputting().contains(p)) return; // Quit out

                                // Add the player to the array
                                StorePackage.addPlayerInputting(p);

                                // take any inputs
                                ClickableInventory.forceCloseInventory(p); // Let them type in chat
                                // The player is put in the inputting set and the GUI is closed so
                                // they can type in chat. A repeat left-click while they are in the
                                // set returns early. Once inputs are done, the player leaves the
                                // set, and runTask opens the confirmation on the server's main
                                // thread.
                                pack.takeInputs(p, new OnInputsTaken() {
                                    @Override
                                    public void onComplete(HashMap<String, String> values) {
                                        // Remove the player
                                        StorePackage.removePlayerInputting(p);

                                        // Open confirm menu
                                        Bukkit.getScheduler().runTask(PremiumCurrency.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                // The bonus values worked out for the submenu are
                                                // carried through so the confirmation and actions
                                                // show the same numbers.
                                                openConfimation(p, pack, values, bonusPercent, beforeBonus, true);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Insufficient balance
                                onFailure(p);
                            }
                        } else if (c == ClickType.RIGHT || c == ClickType.SHIFT_RIGHT) {
                            // Purchase with regular currency
                            // Make sure it can be purchased fist
                            if (pack.getRegularPrice() <= 0) return;
                            // They have enough?
                            if (econ.has(p, pack.getRegularPrice())) {
                                // Add the player to the array
                                StorePackage.addPlayerInputting(p);

                                // Take inputs
                                ClickableInventory.forceCloseInventory(p); // Let them type in chat
                                // This mirrors the premium path but checks funds with Vault's has
                                // and confirms with usingPremium false.
                                pack.takeInputs(p, new OnInputsTaken() {
                                    @Override
                                    public void onComplete(HashMap<String, String> values) {
                                        // Remove the player
                                        StorePackage.removePlayerInputting(p);

                                        // Open confirm menu
                                        Bukkit.getScheduler().runTask(PremiumCurrency.getInstance(), new Runnable() {
                                            @Override
                                            public void run() {
                                                openConfimation(p, pack, values, bonusPercent, beforeBonus, false);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Insufficient balance
                                onFailure(p);
                            }
                        }
                    }
                };

                // Add clickable
                subMenu.addSlot(packageClickable);
            }
        }

        // show inventory
        subMenu.showInventory(p);
    }

    /**
     * Shows a 9-slot confirmation screen with confirm in slots 0-3, a preview in slot 4 and cancel
     * in slots 5-8. usingPremium picks the price line, the balance check and the charge.
     */
    private void openConfimation(final Player p, final StorePackage pack, final HashMap<String, String> values, final double bonusPercent, final double beforeBonus, final boolean usingPremium) {
        ClickableInventory confirmInv = new ClickableInventory(9, "Confirm Purchase", null);

        // Display the package
        List<StorePackage> packages = pack.getCategory().getPackages();
        // Here the baseline is the category's first package regardless of permission. The submenu
        // instead uses the first package the player can see, so the two can pick different sides
        // of a "||" name.
        double baseItemsPerPrem = packages.get(0).getAmount() / packages.get(0).getPremiumPrice();
        double itemsPerPrem = pack.getAmount() / pack.getPremiumPrice();

        ItemStack previewItem = new ItemStack(Material.valueOf(pack.getGuiItemMaterial()));
        ItemMeta previewMeta = previewItem.getItemMeta();

        // set the name of the item
        // Add the bonus string
        String name = pack.getGuiItemDisplayName();
        if (name.contains("||")) {
            // Process the name
            if (baseItemsPerPrem != itemsPerPrem && pack.getCategory().isShowBonus() && !(beforeBonus >= pack.getAmount())) {
                name = name.substring(name.indexOf("||") + 2);
            } else {
                name = name.substring(0, name.indexOf("||"));
            }
        }
        previewMeta.setDisplayName(ChatColor.RESET + parse(name, pack.getCategory(), pack, p, bonusPercent, (int) Math.round(beforeBonus), null));

        // set the lore
        List<String> lore = new ArrayList<String>();
        // Only the price for the chosen currency is listed, followed by one line per input answer.
        if (usingPremium) {
            lore.add(ChatColor.AQUA + parser.formatCurrency(pack.getPremiumPrice()));
        } else {
            lore.add(ChatColor.AQUA + econ.format(pack.getRegularPrice()));
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Fix any colors
            String value = entry.getValue();
            Input input = pack.getInputByName(entry.getKey());
            // For FORMATCODE inputs, the value's second character is read as a color code, and
            // that color's name is appended. For example, a value whose second char is 'a' gets
            // GREEN's name added.
            if (input != null && input.getType() == InputType.FORMATCODE) {
                ChatColor color = ChatColor.getByChar(value.toCharArray()[1]);
                value = value + color.getName();
            }

            lore.add(ChatColor.RESET + "" + ChatColor.GRAY + entry.getKey() + ": " + value);
        }
        previewMeta.setLore(lore);

        previewItem.setItemMeta(previewMeta);

        // set the slot
        Clickable previewClickable = new DecorationStack(previewItem);
        // The preview is a DecorationStack, so clicking it does nothing.
        confirmInv.setSlot(previewClickable, 4);

        // Set confirm to the left
        ItemStack confirmItem = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta confirmMeta = confirmItem.getItemMeta();
        confirmMeta.setDisplayName(ChatColor.GREEN + "Confirm");
        confirmItem.setItemMeta(confirmMeta);
        // Funds are checked again because they may have changed during input. The purchase is
        // logged before the charge, premium is taken through giveCurrency with a negative amount,
        // and the success actions run after payment.
        Clickable confirm = new Clickable(confirmItem) {
            @Override
            public void clicked(Player p, ClickType c) {
                // Can they still pay for it?
                if (usingPremium ? econUtils.getBalance(p) < pack.getPremiumPrice() : !econ.has(p, pack.getRegularPrice())) {
                    onFailure(p);
                    return;
                }

                // add a log of the purchase
                PurchaseLogUtils.addPurchase(p, pack, values, usingPremium);

                // Perform transaction
                if (usingPremium) {
                    econUtils.giveCurrency(p, -pack.getPremiumPrice());
                    // Perform actions
                    performActions(p, pack, bonusPercent, (int) Math.round(beforeBonus), values);

                    onSuccess(p);
                } else {
                    econ.withdrawPlayer(p, pack.getRegularPrice());
                    // Perform actions
                    performActions(p, pack, bonusPercent, (int) Math.round(beforeBonus), values);
                    onSuccess(p);
                }
            }
        };
        // The same confirm clickable fills the four left slots, so any of them confirms.
        confirmInv.setSlot(confirm, 0);
        confirmInv.setSlot(confirm, 1);
        confirmInv.setSlot(confirm, 2);
        confirmInv.setSlot(confirm, 3);

        // Set cancel to the right
        ItemStack cancelItem = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta cancelMeta = cancelItem.getItemMeta();
        cancelMeta.setDisplayName(ChatColor.RED + "Cancel");
        cancelItem.setItemMeta(cancelMeta);
        Clickable cancel = new Clickable(cancelItem) {
            @Override
            public void clicked(Player p, ClickType c) {
                // close inv
                ClickableInventory.forceCloseInventory(p);
                p.sendMessage(Messages.CANCELLED_PURCHASE);
            }
        };
        confirmInv.setSlot(cancel, 5);
        confirmInv.setSlot(cancel, 6);
        confirmInv.setSlot(cancel, 7);
        confirmInv.setSlot(cancel, 8);

        // Closing the confirmation screen also sends the cancelled message.
        confirmInv.addClosedListener(new InventoryClosed() {
            @Override
            public void inventoryClosed() {
                p.sendMessage(Messages.CANCELLED_PURCHASE);
            }
        });

        // show the inventory to the player
        confirmInv.showInventory(p);
    }

    /**
     * On success the store GUI is closed and a hit sound plays.
     */
    private void onSuccess(Player p) {
        // Successful purchase!
        ClickableInventory.forceCloseInventory(p);
        p.playSound(p.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 40, 1);
    }

    /**
     * Unlike a reached limit, failure leaves the inventory open and only sends a message and a
     * sound.
     */
    private void onFailure(Player p) {
        // Send the message
        p.sendMessage(Messages.INSUFFICIENT_BALANCE);
        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 40, 1);
    }

    /**
     * Each onSuccess line is checked for [MESSAGE], then [COMMAND], then [BROADCAST], and the
     * first marker found wins. The marker's length is then cut from the front of the line, so the
     * marker is expected at the start. Lines with no marker are ignored. For example,
     * "[COMMAND]give %playerName% diamond 1" runs "give Steve diamond 1" for player Steve. The
     * input values are passed so the input functions can use the answers.
     */
    private void performActions(Player p, StorePackage pack, double bonusPercent, int beforeBonus, HashMap<String, String> values) {
        // Parse them
        for (String line : pack.getOnSuccess()) {
            // Message?
            String accessor = "[MESSAGE]";
            if (line.contains(accessor)) {
                p.sendMessage(Messages.PREFIX + parse(line.substring(accessor.length()), pack.getCategory(), pack, p, bonusPercent, beforeBonus, values));
                continue;
            }

            // Command?
            accessor = "[COMMAND]";
            if (line.contains(accessor)) {
                // Commands run as the console sender, so they are not limited by the buyer's
                // permissions.
                Bukkit.dispatchCommand(
                        PremiumCurrency.getInstance().getServer().getConsoleSender(),
                        parse(line.substring(accessor.length()), pack.getCategory(), pack, p, bonusPercent, beforeBonus, values)
                );
                continue;
            }

            // Broadcast?
            accessor = "[BROADCAST]";
            if (line.contains(accessor)) {
                // The line is parsed again for each online player, which also queries the purchase
                // count each time.
                for (Player player : PremiumCurrency.getInstance().getServer().getOnlinePlayers()) {
                    player.sendMessage(Messages.PREFIX + parse(line.substring(accessor.length()), pack.getCategory(), pack, p, bonusPercent, beforeBonus, values));
                }
            }
        }
    }

    /**
     * Placeholders are replaced first, then the functions run, then '&' codes are translated, so
     * color codes produced by placeholders or functions are translated too. A placeholder whose
     * source is null, or whose bonus value is -1, throws IllegalArgumentException. category and
     * pack are read whatever the placeholders, so every caller here passes both non-null.
     */
    private String parse(String input, StoreCategory category, StorePackage pack, Player p, double bonusPercent, int beforeBonus, HashMap<String, String> values) {
        String result = input;

        // Make sure parameters aren't missed
        if ((input.contains("%category%") && category == null) ||
                (input.contains("%package%") && pack == null) ||
                (input.contains("%amount%") && pack == null) ||
                (input.contains("%premPrice%") && pack == null) ||
                (input.contains("%regPrice%") && pack == null) ||
                (input.contains("%playerDisplay%") && p == null) ||
                (input.contains("%playerName%") && p == null) ||
                (input.contains("%bonusPercent%") && bonusPercent == -1) ||
                (input.contains("%beforeBonus%") && beforeBonus == -1)) {
            throw new IllegalArgumentException("A placeholder was given in a place it shouldn't have been");
        }

        // Replace as necessary
        result = result.replace("%category%", category.getName());
        result = result.replace("%package%", pack.getName());
        result = result.replaceAll("%amount%", String.valueOf(pack.getAmount()));
        result = result.replaceAll("%premPrice%", String.valueOf(pack.getPremiumPrice()));
        result = result.replaceAll("%regPrice%", String.valueOf(pack.getRegularPrice()));
        result = result.replace("%playerDisplay%", (p != null) ? p.getDisplayName() : null);
        result = result.replace("%playerName%", (p != null) ? p.getName() : null);
        // bonusPercent is a fraction: 0.5 rounds to 50 and becomes "50%".
        result = result.replaceAll("%bonusPercent%", String.valueOf(Math.round(bonusPercent * 100)) + "%");
        result = result.replaceAll("%beforeBonus%", String.valueOf(beforeBonus));
        // %timesPurchased% has no entry in the guard above and always looks up the purchase log
        // for this player and pack.
        result = result.replaceAll("%timesPurchased%", String.valueOf(PurchaseLogUtils.getTimesPurchased(p, pack)));

        // Process the functions
        result = executeFunctions(result, values);

        // Translate '&' color codes
        result = ChatColor.translateAlternateColorCodes('&', result);

        // return result
        return result;
    }

    /**
     * The functions run in a fixed order, FormatCurrency, then If, then Input, and each works on
     * the previous one's output. Both If and Input receive the input values, which are null for
     * menu text.
     */
    private String executeFunctions(String input, HashMap<String, String> values) {
        // Execute all the functions
        String result = input;
        result = new FormatCurrencyFunction()
                .parse(result);
        result = new IfFunction(values)
                .parse(result);
        result = new InputFunction(values)
                .parse(result);

        return result;
    }
}
