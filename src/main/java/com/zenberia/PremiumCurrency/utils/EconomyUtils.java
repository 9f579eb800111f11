package com.zenberia.PremiumCurrency.utils;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.factories.OfflinePlayerFactory;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Wraps the Vault economy; every call looks the player up again as an offline player by UUID.
 */
public class EconomyUtils {

    PremiumCurrency plugin;
    public EconomyUtils(PremiumCurrency plugin) {this.plugin = plugin;}

    /**
     * Gives currency to player, negative numbers to take
     * @param sender entity to which will be messaged with result
     * @param target player that will receive or lose currency
     * @param amount positive numbers give currency to player, negative numbers will take it
     */
    public void giveCurrency(CommandSender sender, Player target, double amount){
        // Zero matches neither branch, so nothing changes and no message is sent.
        if(amount < 0){
            // Withdrawals take a positive amount, so an amount of -50 withdraws 50.
            EconomyResponse resp = PremiumCurrency.getEconomy().withdrawPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),-amount);
            if(resp.type == EconomyResponse.ResponseType.SUCCESS) {
                sender.sendMessage(ChatColor.GREEN + "You took " + PremiumCurrency.getConfigParser().formatCurrency(-amount) + " from " + target.getName());
            } else{
                // On failure only the sender sees the economy's error; the target is not told.
                sender.sendMessage(resp.errorMessage);
            }
        }else if(amount > 0){
            EconomyResponse resp = PremiumCurrency.getEconomy().depositPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),amount);
            if(resp.type == EconomyResponse.ResponseType.SUCCESS) {
                sender.sendMessage(ChatColor.GREEN + "You gave " + target.getName() + " " + PremiumCurrency.getConfigParser().formatCurrency(amount));
                // Only deposits notify the target; withdrawals are reported to the sender alone.
                target.sendMessage(ChatColor.GREEN + "You recieved " + PremiumCurrency.getConfigParser().formatCurrency(amount));
            }else {
                sender.sendMessage(resp.errorMessage);
            }
        }
    }

    /**
     * Sender-less variant: the withdrawal result is ignored, and the target hears only of a
     * successful deposit.
     */
    public void giveCurrency(Player target, double amount){
        if(amount < 0){
            PremiumCurrency.getEconomy().withdrawPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),-amount);
        }else if(amount > 0){
            EconomyResponse resp = PremiumCurrency.getEconomy().depositPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),amount);
            if(resp.type == EconomyResponse.ResponseType.SUCCESS) {
                target.sendMessage(ChatColor.GREEN + "You recieved " + PremiumCurrency.getConfigParser().formatCurrency(amount));
            }
        }
    }

    /**
     * Sets players balance to amount
     * @param sender to message result to
     * @param target player to set balance of
     * @param amount amount to set player to
     */
    public void setCurrency(CommandSender sender, Player target, int amount){
        // The new balance is reached by moving the difference. With a balance of 30 and an amount
        // of 100, it deposits 70. With a balance of 120, it withdraws 20. An equal balance is left
        // untouched.
        double balance = PremiumCurrency.getEconomy().getBalance(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()));
        if(balance > amount)
            PremiumCurrency.getEconomy().withdrawPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),balance-amount);
        else if(balance < amount)
            PremiumCurrency.getEconomy().depositPlayer(new OfflinePlayerFactory().createOfflinePlayer(target.getUniqueId()),amount-balance);
        sender.sendMessage(ChatColor.GREEN + "You set " + target.getName() + "'s balance to " + PremiumCurrency.getConfigParser().formatCurrency(amount));
        target.sendMessage(ChatColor.GREEN + "Your balance was set to " + PremiumCurrency.getConfigParser().formatCurrency(amount));
    }

    /**
     * Returns players current balance
     * @param p player to get the balance of
     * @return the balance, truncated to a whole number
     */
    public int getBalance(OfflinePlayer p){
        // The cast drops the fraction toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
        return (int) PremiumCurrency.getEconomy().getBalance(new OfflinePlayerFactory().createOfflinePlayer(p.getUniqueId()));
    }
}
