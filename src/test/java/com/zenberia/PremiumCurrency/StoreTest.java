/*
 * Drives the store GUI on a server loaded with the store.yml test config, after Alice is given 100
 * gems. /store opens a 27-slot chest of categories, and clicking a slot opens that category's
 * packages. A package click either asks for inputs in chat or goes straight to a 9-slot
 * confirmation chest. Each chest prints as its title and size, then one line per filled slot:
 * slot, material, name, and lore joined by bars. Purchases are checked through the premium
 * balance, the regular balance and logs.yml, which the plug-in writes under the package's path and
 * the buyer's UUID.
 */
package com.zenberia.PremiumCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenberia.PremiumCurrency.factories.OfflinePlayerFactory;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class StoreTest {

    /**
     * The title Shop comes from store.yml, not the default "Premium Store".
     */
    private static final String STORE = "[Alice] opens \"Shop\" (27 slots)";
    private static final String CONFIRM = "[Alice] opens \"Confirm Purchase\" (9 slots)";
    /**
     * The 100 Coins package has both a gem and a dollar price, so its lore offers left-click and
     * right-click. The 300 Coins package has no dollar price and shows only the left-click line.
     * "For Alice, bought 0" is filled in for each viewer.
     */
    private static final String COINS_100 = "  0: GOLD_INGOT \"100 Coins\" | For Alice, bought 0 | --------------------- | 10 gems | $250.00 |  | Left-click to purchase with gems | Right-click to purchase with dollars";
    private static final String COINS_300 = "  1: GOLD_INGOT \"300 Coins +50%\" | 200 and a bonus | ----------------- | 20 gems |  | Left-click to purchase with gems";

    @TempDir
    File folder;

    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // store.yml replaces the default config. The console's give leaves Alice with 100 gems and
        // Bob with none.
        server = TestServer.start(folder, true, "store.yml");
        server.run("join Alice");
        server.run("join Bob");
        server.run("premiumcurrency give Alice 100");
    }

    private UUID uuid(String name) {
        return server.getPlayer(name).getUniqueId();
    }

    private double premium(String name) {
        return server.getEconomy().getBalance(uuid(name) + "-premiumcurrency");
    }

    /**
     * Reloads logs.yml on every call and returns Alice's purchases of one package. pack is a
     * dotted path such as coins.100, so the section sits at category, then package, then UUID.
     */
    private ConfigurationSection purchases(String pack) throws Exception {
        YamlConfiguration logs = new YamlConfiguration();
        logs.load(new File(folder, "plugins/PremiumCurrency/logs.yml"));
        return logs.getConfigurationSection(pack + "." + uuid("Alice"));
    }

    /** Opens the store and the category in the given slot, and returns what the category's chest shows. */
    private List<String> openCategory(String player, int slot) {
        server.run(player + ": /store");
        // The click's first output line is dropped so that the list starts with the category
        // chest's title line.
        List<String> output = server.run(player + " click " + slot);
        return output.subList(1, output.size());
    }

    /**
     * Sends each line as Alice's chat, which the store reads as answers while she is waiting for
     * input.
     */
    private void answer(String... lines) {
        for (String line : lines) {
            server.run("Alice: " + line);
        }
    }

    @Test
    void joiningCreatesThePremiumAccountAndQuittingDropsTheInput() throws Exception {
        // Joining must have created Bob's premium account, found here through an offline player
        // that the plug-in's factory builds from his UUID.
        assertTrue(server.getEconomy().hasAccount(new OfflinePlayerFactory().createOfflinePlayer(uuid("Bob"))));

        openCategory("Alice", 15);
        // Clicking the first Extras package closes the chest and asks in chat for the first input.
        assertEquals(Arrays.asList("[Alice] closes \"Extras\"", "[Alice] Name it:"), server.run("Alice click 0"));
        server.run("quit Alice");
        // The map of players awaiting chat is read by reflection through the plug-in's own class
        // loader, because the plug-in is loaded from target/classes and the test's copy of the
        // class would hold a separate static map. After Alice quits, the map must be empty.
        Class<?> listener = server.getPlugin("PremiumCurrency").getClass().getClassLoader()
                .loadClass("com.zenberia.PremiumCurrency.listeners.player.AsyncPlayerChatListener");
        assertTrue(((Map<?, ?>) listener.getMethod("getWaitingForChat").invoke(null)).isEmpty());
    }

    @Test
    void storeShowsCategoriesAndBalance() {
        // Empty slots are not printed, and slot 26 holds the balance item. The console is refused
        // because the store needs a player.
        assertEquals(Arrays.asList(STORE,
                "  11: GOLD_INGOT \"Coins\" | Money",
                "  15: NAME_TAG \"Extras\"",
                "  26: EMERALD \"Balance: 100 gems\" | Click to purchase gems"), server.run("Alice: /store"));
        assertEquals(Arrays.asList("[console] This command can only be run by players!"), server.run("store"));
    }

    @Test
    void balanceLinksTheWebsite() {
        server.run("Alice: /store");
        // The balance item sends a clickable link and closes the store instead of opening another
        // chest.
        assertEquals(Arrays.asList("[Alice] link \"Click Here\" -> https://example.com/shop", "[Alice] closes \"Shop\""), server.run("Alice click 26"));
    }

    @Test
    void categoryShowsItsPackagesAndClosesBackToTheStore() {
        // Alice sees three packages. Closing the category reopens the store, because
        // ClickableInventory runs the closed listeners and then schedules showing the previous
        // chest as a task.
        assertEquals(Arrays.asList("[Alice] opens \"Coins\" (9 slots)", COINS_100, COINS_300,
                "  2: GOLD_INGOT \"2 Coins\" | For Alice, bought 0 | --------------------- | 5 gems |  | Left-click to purchase with gems"),
                openCategory("Alice", 11));
        List<String> output = server.run("Alice close");
        assertEquals(Arrays.asList("[Alice] closes \"Coins\"", STORE), output.subList(0, 2));
    }

    @Test
    void requiredPermissionsFilterThePackages() {
        // Bob, given shop.vip-pass, finds VIP at slot 2 among three packages. Olga as an operator,
        // and Alice once given the ignore-permissions node, each get the title plus four packages.
        server.run("join Olga op");
        server.run("perm Bob shop.vip-pass");
        assertEquals("  2: DIAMOND \"VIP\" | For Bob, bought 0 | ------------------- | 5 gems |  | Left-click to purchase with gems (shiny)", openCategory("Bob", 11).get(3));
        assertEquals(4, openCategory("Bob", 11).size());
        assertEquals(5, openCategory("Olga", 11).size());
        server.run("perm Alice premiumcurrency.store.ignorepermissions");
        assertEquals(5, openCategory("Alice", 11).size());
    }

    @Test
    void buyingWithPremiumAsksTheInputsThenConfirms() throws Exception {
        openCategory("Alice", 15);
        server.run("Alice click 0");
        // An answer longer than the title's limit is refused and the same prompt repeats. The
        // confirmation below shows which later answers were kept: count 2, friend bob, glow true
        // and size big.
        assertEquals(Arrays.asList("[Alice] Invalid Input", "[Alice] Name it:"), server.run("Alice: Superlongname"));
        answer("Hat", "\u00a7cRed\u00a7lX", "5", "2", "Zed", "bob", "maybe", "yes", "huge");
        assertEquals(Arrays.asList("[Alice] Invalid Input", "[Alice] Please enter the value for size:"), server.run("Alice: huge"));

        // The last valid answer opens the confirmation chest. The paper preview at slot 4 lists
        // the price and every input, with colour codes removed from the shown text.
        List<String> confirm = server.run("Alice: big");
        assertEquals(CONFIRM, confirm.get(0));
        assertEquals("  4: PAPER \"tag\" | 5 gems | colour: RedX | size: big | count: 2 | friend: bob | title: Hat | glow: true", confirm.get(5));
        // Confirming sends the package's message to Alice and to the named friend Bob, closes the
        // chest and plays the success sound.
        assertEquals(Arrays.asList("[Alice] [Shop] Hat RedX x 2 glowing for bob, big", "[Bob] [Shop] Hat RedX x 2 glowing for bob, big",
                "[Alice] closes \"Confirm Purchase\"", "[Alice] sound ENTITY_ARROW_HIT_PLAYER"), server.run("Alice click 0"));

        // The 5-gem price is taken, 100 to 95. The log keeps old and new balances and every input:
        // Red§lX shows the colour code §c dropped and the bold §l kept, and the boolean is stored
        // as the string true.
        assertEquals(95, premium("Alice"));
        ConfigurationSection log = purchases("extras.tag");
        ConfigurationSection purchase = log.getConfigurationSection(log.getKeys(false).iterator().next());
        assertEquals(100, purchase.getDouble("old-balance", 0));
        assertEquals(95, purchase.getDouble("new-balance", 0));
        assertEquals("Red\u00a7lX", purchase.getString("colour"));
        assertEquals("true", purchase.getString("glow"));
    }

    @Test
    void cancellingOrTooSmallABalanceTakesNothing() {
        // Bob has 0 gems, so the 5-gem Extras package is refused at once, before any prompt.
        openCategory("Bob", 15);
        assertEquals(Arrays.asList("[Bob] [Shop] Insufficient funds", "[Bob] sound ENTITY_VILLAGER_NO"), server.run("Bob click 0"));

        openCategory("Alice", 15);
        server.run("Alice click 0");
        // cancel ends input both at the first prompt and partway through. Afterwards plain chat is
        // broadcast normally, which shows the player is no longer waiting.
        assertEquals(Arrays.asList("[Alice] Cancelled Transaction"), server.run("Alice: cancel"));
        assertEquals(Arrays.asList("<Alice> hello"), server.run("Alice: hello"));
        openCategory("Alice", 15);
        server.run("Alice click 0");
        answer("Hat", "Blue");
        assertEquals(Arrays.asList("[Alice] Cancelled Transaction"), server.run("Alice: cancel"));
        assertEquals(Arrays.asList("<Alice> hello"), server.run("Alice: hello"));

        openCategory("Alice", 11);
        server.run("Alice click 0");
        // Slot 5 of the confirmation chest cancels, and closing the chest does the same. Neither
        // takes gems or writes a purchase: logs.yml has length 0, which File.length also gives
        // when the file is absent.
        assertEquals(Arrays.asList("[Alice] closes \"Confirm Purchase\"", "[Alice] [Shop] Purchase cancelled"), server.run("Alice click 5"));
        openCategory("Alice", 11);
        server.run("Alice click 0");
        assertEquals(Arrays.asList("[Alice] closes \"Confirm Purchase\"", "[Alice] [Shop] Purchase cancelled"), server.run("Alice close"));
        assertEquals(100, premium("Alice"));
        assertEquals(0, new File(folder, "plugins/PremiumCurrency/logs.yml").length());
    }

    @Test
    void buyingWithRegularCurrencyPaysFromTheOwnAccount() throws Exception {
        // Gives Alice 1000 in her regular account. The right-click picks the 250-dollar price
        // instead of gems.
        server.run("eco Alice 1000");
        openCategory("Alice", 11);
        assertEquals(Arrays.asList("[Alice] closes \"Coins\"", CONFIRM), server.run("Alice click 0 right").subList(0, 2));
        // Paying in dollars takes 250 from Alice's own account, 1000 to 750, and runs the
        // package's console command. Gems are untouched and one purchase is logged under
        // coins.100.
        assertEquals(Arrays.asList("[server] runs: eco give Alice 100", "[Alice] [Shop] Paid $250.00",
                "[Alice] closes \"Confirm Purchase\"", "[Alice] sound ENTITY_ARROW_HIT_PLAYER"), server.run("Alice click 0"));

        assertEquals(750, server.getEconomy().getBalance("Alice"));
        assertEquals(100, premium("Alice"));
        assertEquals(1, purchases("coins.100").getKeys(false).size());
    }

    @Test
    void formatCodeIsChosenInAChest() throws Exception {
        // The format-code input is answered in a 27-slot chest rather than in chat. The 18 output
        // lines are the closing Extras chest, the Test title and 16 wool items.
        openCategory("Alice", 15);
        List<String> chest = server.run("Alice click 1");
        assertEquals("[Alice] opens \"Test\" (27 slots)", chest.get(1));
        assertEquals(18, chest.size());
        assertEquals(16, chest.stream().filter(line -> line.contains("_WOOL \"")).count());

        // Clicking the first wool confirms. The log stores the §-prefixed code, so its second
        // character is mapped back to a colour name to match the preview.
        String preview = server.run("Alice click 0").get(6);
        assertEquals(Arrays.asList("[Alice] [Shop] Dyed", "[Alice] closes \"Confirm Purchase\"", "[Alice] sound ENTITY_ARROW_HIT_PLAYER"), server.run("Alice click 0"));
        ConfigurationSection log = purchases("extras.$dye");
        String code = log.getConfigurationSection(log.getKeys(false).iterator().next()).getString("code");
        assertEquals("  4: PAPER \"$dye\" | 5 gems | code: " + ChatColor.getByChar(code.charAt(1)).getName(), preview);
    }

    @Test
    void limitRefusesPurchasesPastIt() {
        // Buying the 20-gem 300 Coins package takes Alice from 100 to 80. A second click is
        // refused at the purchase limit with the failure sound, and nothing is charged.
        openCategory("Alice", 11);
        server.run("Alice click 1");
        server.run("Alice click 0");
        assertEquals(80, premium("Alice"));

        openCategory("Alice", 11);
        assertEquals(Arrays.asList("[Alice] closes \"Coins\"", "[Alice] sound ENTITY_VILLAGER_NO", "[Alice] [Shop] You have reached this package's purchase limit"),
                server.run("Alice click 1").subList(0, 3));
        assertEquals(80, premium("Alice"));
    }
}
