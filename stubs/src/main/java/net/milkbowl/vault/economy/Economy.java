// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the members PremiumCurrency calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Declares only a subset of Vault's Economy, which also has name-based overloads.
 */
public interface Economy {
    String format(double amount);

    String currencyNamePlural();

    boolean hasAccount(OfflinePlayer player);

    boolean createPlayerAccount(OfflinePlayer player);

    double getBalance(OfflinePlayer player);

    boolean has(OfflinePlayer player, double amount);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
