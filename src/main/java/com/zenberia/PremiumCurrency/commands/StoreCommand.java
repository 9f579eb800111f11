/*
 * Opens the store menu for a player sender who holds the store permission; console senders and
 * players without the permission get an error message instead.
 */
package com.zenberia.PremiumCurrency.commands;

import com.zenberia.PremiumCurrency.Messages;
import com.zenberia.PremiumCurrency.PremiumCurrency;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StoreCommand extends BaseCommand {
    @Override
    protected boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if(player.hasPermission("thrivecurrency.store")) {
                // The menu itself is built by the shared MenuBuilder created in onEnable, and true
                // is returned only on this path.
                PremiumCurrency.getMenuBuilder().openStore(player);
                return true;
            } else {
                sender.sendMessage(Messages.NO_PERMISSION_MESSAGE);
            }
        } else {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players!");
        }
        return false;
    }
}
