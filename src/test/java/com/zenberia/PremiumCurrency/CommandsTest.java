/*
 * Runs the /premiumcurrency command tree from start to finish. Before each test a fresh server
 * starts in a temporary folder with Vault and the default config, and Alice, Bob and Olga join,
 * Olga as an operator. Each test runs command lines and compares the chat lines each recipient
 * gets, tagged with the recipient's name or "[console]". Premium balances are read from an economy
 * account named by the player's UUID plus "-premiumcurrency", kept apart from the player's regular
 * account. Each refusal is checked by its message and by the balance staying as it was.
 */
package com.zenberia.PremiumCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class CommandsTest {

    /**
     * JUnit gives each test its own empty folder here, so files written by one test never reach
     * another.
     */
    @TempDir
    File folder;

    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // true adds Vault and null keeps the default config, which the plug-in writes when it
        // starts. Lines with no player prefix run as the console.
        server = TestServer.start(folder, true, null);
        server.run("join Alice");
        server.run("join Bob");
        // Olga joins as an operator, which lets her view another player's balance, while Alice is
        // refused the same request.
        server.run("join Olga op");
    }

    /**
     * Reads the premium balance from the separate account keyed by the UUID string followed by
     * "-premiumcurrency". The economy's getBalance takes that string directly.
     */
    private double premium(String name) {
        return server.getEconomy().getBalance(server.getPlayer(name).getUniqueId() + "-premiumcurrency");
    }

    @Test
    void helpShowsTheCommands() {
        // With no arguments from the console, the root command falls through to the help text, one
        // line per command.
        assertEquals(Arrays.asList(
                "[console] =-=-=-=-= PremiumCurrency Help =-=-=-=-=",
                "[console] /store - Open the premium currency store",
                "[console] /premiumcurrency balance/bal [player] - View a player's balance",
                "[console] /premiumcurrency give <player> <amount> - Give premium currency to the specified player",
                "[console] /premiumcurrency set <player> <amount> - Set a player's premium currency balance",
                "[console] /premiumcurrency reload - Reloads the plugin"), server.run("premiumcurrency"));
    }

    @Test
    void balanceShowsOwnAndOthers() {
        // bal and balance are both accepted. With no name, Bob sees his own balance, and the
        // currency word comes from the config's plural-currency.
        server.run("premiumcurrency give Bob 7");
        assertEquals(Arrays.asList("[Bob] Bob's balance is 7 gems"), server.run("Bob: /premiumcurrency bal"));
        assertEquals(Arrays.asList("[Olga] Bob's balance is 7 gems"), server.run("Olga: /premiumcurrency balance Bob"));
    }

    @Test
    void giveAddsAndTakesPremiumCurrency() {
        // A positive amount is reported to both the console and the receiver. A negative amount
        // withdraws, and only the console is told.
        assertEquals(Arrays.asList("[console] You gave Alice 50 gems", "[Alice] You recieved 50 gems"), server.run("premiumcurrency give Alice 50"));
        assertEquals(50, premium("Alice"));
        assertEquals(Arrays.asList("[console] You took 20 gems from Alice"), server.run("premiumcurrency give Alice -20"));
        assertEquals(30, premium("Alice"));
        // Taking 31 from a balance of 30 fails with the economy's message and leaves the 30
        // untouched.
        assertEquals(Arrays.asList("[console] Not enough money in the account"), server.run("premiumcurrency give Alice -31"));
        assertEquals(30, premium("Alice"));
        // Alice's regular account, named by her plain name, stays at 0, so give changes only the
        // premium account.
        assertEquals(0, server.getEconomy().getBalance("Alice"));
    }

    @Test
    void setMovesTheBalanceUpAndDown() {
        // SET works because BaseCommand lowercases both the registered names and the first
        // argument. set can raise, lower (70 to 25) and zero the balance.
        assertEquals(Arrays.asList("[console] You set Bob's balance to 70 gems", "[Bob] Your balance was set to 70 gems"), server.run("premiumcurrency SET Bob 70"));
        assertEquals(70, premium("Bob"));
        server.run("premiumcurrency set Bob 25");
        assertEquals(25, premium("Bob"));
        assertEquals(Arrays.asList("[console] You set Bob's balance to 0 gems", "[Bob] Your balance was set to 0 gems"), server.run("premiumcurrency set Bob 0"));
        assertEquals(0, premium("Bob"));
    }

    @Test
    void reloadRereadsTheConfig() throws Exception {
        // The config written at start-up is edited on disk. After reload, the next balance line
        // must say crystals instead of gems.
        Path config = new File(folder, "plugins/PremiumCurrency/config.yml").toPath();
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        Files.write(config, text.replace("plural-currency: gems", "plural-currency: crystals").getBytes(StandardCharsets.UTF_8));

        assertEquals(Arrays.asList("[console] Reloaded Config!"), server.run("premiumcurrency reload"));
        assertEquals(Arrays.asList("[console] Alice's balance is 0 crystals"), server.run("premiumcurrency bal Alice"));
    }

    @Test
    void giveAndSetCompleteOnlinePlayers() {
        // The trailing space makes an empty last argument, and completion for the player slot
        // lists every online player. The second check shows that the typed B does not narrow the
        // list.
        assertEquals(Arrays.asList("[Olga] tab: Alice, Bob, Olga"), server.run("Olga tab premiumcurrency give "));
        assertEquals(Arrays.asList("[Olga] tab: Alice, Bob, Olga"), server.run("Olga tab premiumcurrency set B"));
    }

    @Test
    void permissionAndConsoleOnlyRefusals() {
        // Alice lacks permission for the help, for viewing another player's balance and for give.
        // Olga, though an operator, is refused give and set because they run only from the
        // console, and her balance stays 0.
        assertEquals(Arrays.asList("[Alice] You do not have permission to do that"), server.run("Alice: /premiumcurrency"));
        assertEquals(Arrays.asList("[Alice] You do not have permission to do that"), server.run("Alice: /premiumcurrency bal Bob"));
        assertEquals(Arrays.asList("[Alice] You do not have permission to do that"), server.run("Alice: /premiumcurrency give Alice 5"));
        assertEquals(Arrays.asList("[Olga] This command is only enabled for console"), server.run("Olga: /premiumcurrency give Olga 5"));
        assertEquals(Arrays.asList("[Olga] This command is only enabled for console"), server.run("Olga: /premiumcurrency set Olga 5"));
        assertEquals(0, premium("Olga"));
    }

    @Test
    void badPlayersAmountsAndUsage() {
        // From the console, bal needs a player name.
        assertEquals(Arrays.asList("[console] You must specify a player"), server.run("premiumcurrency bal"));
        assertEquals(Arrays.asList("[console] That player could not be found"), server.run("premiumcurrency bal Zed"));
        assertEquals(Arrays.asList("[console] That player could not be found"), server.run("premiumcurrency give Zed 5"));
        // Zero is refused as an invalid amount for give, and so is non-numeric text for set.
        assertEquals(Arrays.asList("[console] Invalid number"), server.run("premiumcurrency give Alice 0"));
        assertEquals(Arrays.asList("[console] Invalid number"), server.run("premiumcurrency set Alice abc"));
        // Too few or too many arguments print the usage line. None of these calls changes Alice's
        // balance.
        assertEquals(Arrays.asList("[console] Usage: /premiumcurrency give <player> <amount>"), server.run("premiumcurrency give Alice"));
        assertEquals(Arrays.asList("[console] Usage: /premiumcurrency set <player> <amount>"), server.run("premiumcurrency set Alice 1 2"));
        assertEquals(0, premium("Alice"));
    }
}
