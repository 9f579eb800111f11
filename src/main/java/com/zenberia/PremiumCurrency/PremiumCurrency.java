/*
 * Plugin entry point that, on enable, stores itself in a static field and looks up the Vault
 * economy. It then registers the commands and listeners and creates the menu builder, config
 * parser and economy helpers. Other classes reach these shared objects only through the static
 * getters, which return null until onEnable has reached the line that sets each one, or if
 * enabling stops early. A failed dependency check disables the plugin and returns before anything
 * is registered. The logging helpers forward to the plugin logger.
 */
package com.zenberia.PremiumCurrency;

import com.zenberia.PremiumCurrency.commands.CurrencyBalCommand;
import com.zenberia.PremiumCurrency.commands.CurrencyCommand;
import com.zenberia.PremiumCurrency.commands.CurrencyGiveCommand;
import com.zenberia.PremiumCurrency.commands.CurrencySetCommand;
import com.zenberia.PremiumCurrency.commands.ReloadCommand;
import com.zenberia.PremiumCurrency.commands.StoreCommand;
import com.zenberia.PremiumCurrency.interaction.MenuBuilder;
import com.zenberia.PremiumCurrency.listeners.inventory.InventoryClickListener;
import com.zenberia.PremiumCurrency.listeners.inventory.InventoryCloseListener;
import com.zenberia.PremiumCurrency.listeners.player.AsyncPlayerChatListener;
import com.zenberia.PremiumCurrency.listeners.player.PlayerJoinListener;
import com.zenberia.PremiumCurrency.listeners.player.PlayerQuitListener;
import com.zenberia.PremiumCurrency.parsing.ConfigParser;
import com.zenberia.PremiumCurrency.utils.EconomyUtils;
import com.zenberia.PremiumCurrency.utils.PurchaseLogUtils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PremiumCurrency extends JavaPlugin {

    private static PremiumCurrency plugin;
    private static MenuBuilder builder;
    private static Economy economy;
    private static ConfigParser configParser;
    private static EconomyUtils econUtils;

    public void onEnable() {
        // Must come first, because Messages and the other static lookups call getInstance, which
        // returns this field.
        plugin = this;

        // Without an economy provider nothing else is set up: disablePlugin stops the plugin and
        // the return skips the remaining steps.
        if(!setupEconomy()) {
            severe("Disabled due to no Vault dependency found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if(!setupTowny()) {
            severe("Disabled due to no Towny dependency found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Touching Messages here runs its static setup first, which has already read the same
        // config key.
        Messages.PREFIX = getConfig().getString("message-prefix");
        setupCommands();
        registerListeners();

        builder = new MenuBuilder();
        // parse reads the current config, and ReloadCommand calls it again after reloadConfig.
        configParser = new ConfigParser(this);
        configParser.parse();

        econUtils = new EconomyUtils(this);
        new PurchaseLogUtils(this);
    }

    public void onDisable() {

    }

    /**
     * Returns true only when the Vault plugin is loaded and the services manager has a registered,
     * non-null Economy provider; that provider is stored for getEconomy.
     */
    private boolean setupEconomy() {
        if(getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

        if(rsp == null) {
            return false;
        }

        economy = rsp.getProvider();
        return economy != null;
    }

    private boolean setupTowny() {
        return true;
    }

    /**
     * The same CurrencyBalCommand instance is registered under both bal and balance, so the two
     * names behave identically. Each getCommand call assumes premiumcurrency and store are
     * declared as commands of this plugin.
     */
    private void setupCommands() {
        CurrencyCommand currencyCommand = new CurrencyCommand();
        getCommand("premiumcurrency").setExecutor(currencyCommand);
        getCommand("premiumcurrency").setTabCompleter(currencyCommand);

        CurrencyBalCommand currencyBalCommand = new CurrencyBalCommand();
        CurrencyGiveCommand currencyGiveCommand = new CurrencyGiveCommand();
        CurrencySetCommand currencySetCommand = new CurrencySetCommand();
        ReloadCommand reloadCommand = new ReloadCommand();

        currencyCommand.registerSubCommand("bal", currencyBalCommand);
        currencyCommand.registerSubCommand("balance", currencyBalCommand);
        currencyCommand.registerSubCommand("give", currencyGiveCommand);
        currencyCommand.registerSubCommand("set", currencySetCommand);
        currencyCommand.registerSubCommand("reload", reloadCommand);

        StoreCommand storeCommand = new StoreCommand();
        getCommand("store").setExecutor(storeCommand);
        getCommand("store").setTabCompleter(storeCommand);
    }

    /**
     * Each listener is a new instance bound to this plugin, so Bukkit unregisters them when the
     * plugin is disabled.
     */
    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new InventoryCloseListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(), this);
        getServer().getPluginManager().registerEvents(new AsyncPlayerChatListener(), this);
    }

    public static PremiumCurrency getInstance() {
        return plugin;
    }

    public static MenuBuilder getMenuBuilder() { return builder; }

    public static Economy getEconomy() {
        return economy;
    }

    public static ConfigParser getConfigParser() { return configParser; }

    public static EconomyUtils getEconomyUtils() { return econUtils; }

    public void info(String message) { getLogger().info(message); }

    /**
     * String.valueOf lets any object be logged, including null, which prints as the text null.
     */
    public void info(Object o) {
        getLogger().info(String.valueOf(o));
    }

    public void warning(String message) { getLogger().warning(message); }

    public void warning(Object o) {
        getLogger().warning(String.valueOf(o));
    }

    public void severe(String message) { getLogger().severe(message); }

    public void severe(Object o) {
        getLogger().severe(String.valueOf(o));
    }
}
