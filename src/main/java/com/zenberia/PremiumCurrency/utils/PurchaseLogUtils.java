/*
 * Stores and counts store-package purchases in a YAML file, logs.yml, in the plugin's data folder.
 * Each purchase becomes a section at category.package.UUID.timestamp. Every call reloads the file
 * from disk and each write saves the whole configuration back, so the constructor must run first
 * to set the shared static plugin used to find the file.
 */
package com.zenberia.PremiumCurrency.utils;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.objects.StorePackage;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PurchaseLogUtils {
    private static PremiumCurrency plugin;
    public PurchaseLogUtils(PremiumCurrency plugin){
        PurchaseLogUtils.plugin = plugin;
    }

    public static int getTimesPurchased(OfflinePlayer player, StorePackage pack){
        FileConfiguration logs = getPurchaseLogs();
        String path = pack.getCategory().getName() + "." + pack.getName() + "." + player.getUniqueId();
        // Each timestamp key under this path is one purchase, so two purchases give a count of 2
        // and a player with no section gives 0.
        if(logs.getConfigurationSection(path) == null)
            return 0;
        return logs.getConfigurationSection(path).getKeys(false).size();
    }


    public static void addPurchase(OfflinePlayer p, StorePackage pack, HashMap<String,String> inputValues, boolean usingPremium){
        FileConfiguration purchaseLogs = PurchaseLogUtils.getPurchaseLogs();
        Date now = new Date();
        //<category>.<package>.<UUID>.<date in long ms>
        ConfigurationSection purchaseSection = purchaseLogs.createSection(pack.getCategory().getName() + "." + pack.getName() + "." + p.getUniqueId() + "." + String.valueOf(now.getTime()));
        // Premium balances come through getBalance, which truncates, so 12.7 is logged as 12.0.
        // Regular balances keep their fraction. The new balance is computed from the price, not
        // read back from the economy.
        if(usingPremium) {
            double balance = PremiumCurrency.getEconomyUtils().getBalance(p);
            purchaseSection.set("old-balance", balance);
            purchaseSection.set("new-balance" , (balance - pack.getPremiumPrice()));
        }else{
            double balance = PremiumCurrency.getEconomy().getBalance(p);
            purchaseSection.set("old-balance", balance);
            purchaseSection.set("new-balance" , (balance - pack.getRegularPrice()));
        }
        // Input values go into the same section as the balances, so an input key named old-balance
        // would overwrite the logged balance.
        for(Map.Entry<String,String> entry : inputValues.entrySet()){
            purchaseSection.set(entry.getKey(), entry.getValue());
        }

        PurchaseLogUtils.saveLogs(purchaseLogs);
    }

    public static void saveLogs(FileConfiguration config){
        File logFile = new File(plugin.getDataFolder(),"logs.yml");
        try {
            config.save(logFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FileConfiguration getPurchaseLogs(){
        File logFile = new File(plugin.getDataFolder(), "logs.yml");
        // Creating the folder and an empty file first lets the first load succeed with no
        // purchases.
        if(!logFile.exists()){
            logFile.getParentFile().mkdirs();
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileConfiguration logs = new YamlConfiguration();
        try {
            logs.load(logFile);
            return logs;
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            // Callers get null when loading fails.
            return null;
        }
    }

}
