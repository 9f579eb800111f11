/*
 * Root executor for the premiumcurrency command; PremiumCurrency registers the bal, balance, give,
 * set and reload subcommands on it. Its own handler prints a fixed help list to senders holding
 * the help permission and a no-permission message to everyone else.
 */
package com.zenberia.PremiumCurrency.commands;

import com.zenberia.PremiumCurrency.Messages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencyCommand extends BaseCommand {
    @Override
    protected boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args) {
        // Returns true only when the help was sent.
        if(sender.hasPermission("thrivecurrency.help")) {
            sendHelp(sender);
            return true;
        } else {
            sender.sendMessage(Messages.NO_PERMISSION_MESSAGE);
            return false;
        }
    }

    /**
     * The help text is fixed, so a subcommand registered elsewhere appears here only if its line
     * is added by hand.
     */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "=-=-=-=-=" + ChatColor.RED + " PremiumCurrency Help " + ChatColor.GOLD + "=-=-=-=-=");

        sender.sendMessage(ChatColor.GREEN + "/store" + ChatColor.RESET + " - " + ChatColor.BLUE + "Open the premium currency store");
        sender.sendMessage(ChatColor.GREEN + "/premiumcurrency balance/bal [player]" + ChatColor.RESET + " - " + ChatColor.BLUE + "View a player's balance");
        sender.sendMessage(ChatColor.GREEN + "/premiumcurrency give <player> <amount>" + ChatColor.RESET + " - " + ChatColor.BLUE + "Give premium currency to the specified player");
        sender.sendMessage(ChatColor.GREEN + "/premiumcurrency set <player> <amount>" + ChatColor.RESET + " - " + ChatColor.BLUE + "Set a player's premium currency balance");
        sender.sendMessage(ChatColor.GREEN + "/premiumcurrency reload" + ChatColor.RESET + " - " + ChatColor.BLUE + "Reloads the plugin");
    }
}
