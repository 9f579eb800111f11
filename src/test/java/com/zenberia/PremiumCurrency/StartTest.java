/*
 * Checks plug-in start-up with and without Vault. With Vault, config.yml is written and both
 * commands answer; /store opens the 27-slot "Premium Store" chest named by the default config.
 * Without Vault, the plug-in logs a severe error and disables itself, so premiumcurrency is no
 * longer handled by it and reaches the server as a plain command line.
 */
package com.zenberia.PremiumCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class StartTest {

    @TempDir
    File folder;

    @Test
    void withVaultItEnablesWritesTheConfigAndAnswersItsCommands() throws Exception {
        StandInServer server = TestServer.start(folder, true, null);

        assertTrue(new File(folder, "plugins/PremiumCurrency/config.yml").isFile());
        server.run("join Alice");
        assertEquals("[console] Alice's balance is 0 gems", server.run("premiumcurrency bal Alice").get(0));
        assertEquals("[Alice] opens \"Premium Store\" (27 slots)", server.run("Alice: /store").get(0));
    }

    @Test
    void withoutVaultItDisablesItself() throws Exception {
        StandInServer server = TestServer.start(folder, false, null);

        assertTrue(server.getOutput().contains("[PremiumCurrency] SEVERE: Disabled due to no Vault dependency found!"));
        assertTrue(server.getOutput().contains("[PremiumCurrency] Disabling PremiumCurrency"));
        assertEquals("[server] runs: premiumcurrency", server.run("premiumcurrency").get(0));
    }
}
