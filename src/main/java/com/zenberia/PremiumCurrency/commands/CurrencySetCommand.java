/*
 * Sets an online player's premium currency balance to a given whole number. It is guarded by the
 * set permission and, when the config asks for it, refuses player senders. Exactly two arguments
 * are expected, a player name and the amount, and the change itself is done by
 * EconomyUtils.setCurrency.
 */
package com.zenberia.PremiumCurrency.commands;

import com.zenberia.PremiumCurrency.Messages;
import com.zenberia.PremiumCurrency.PremiumCurrency;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CurrencySetCommand extends BaseCommand {
    @Override
    protected boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args) {
        if(!sender.hasPermission("thrivecurrency.set")) {
            sender.sendMessage(Messages.NO_PERMISSION_MESSAGE);
        } else {
            if(PremiumCurrency.getConfigParser().isConsoleOnly() && sender instanceof Player) {
                sender.sendMessage(Messages.CONSOLE_ONLY);
                return false;
            } else {
                if(args.length == 2) {
                    try {
                        int amount = Integer.parseInt(args[1]);
                        // Negative values are turned into a parse failure so they share the
                        // INVALID_NUMBER message. Zero is accepted, so an amount of 0 requests a
                        // balance of zero, while -5 or 2.5 is rejected.
                        if(amount < 0) throw new NumberFormatException();

                        // getPlayer finds online players only, so an offline name gives
                        // PLAYER_NOT_FOUND.
                        Player target = PremiumCurrency.getInstance().getServer().getPlayer(args[0]);
                        if(target != null) {
                            PremiumCurrency.getEconomyUtils().setCurrency(sender, target, amount);
                        } else {
                            sender.sendMessage(Messages.PLAYER_NOT_FOUND);
                        }
                    } catch(NumberFormatException e) {
                        sender.sendMessage(Messages.INVALID_NUMBER);
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Usage: /" + rootCommand.getName() + " set <player> <amount>");
                }
            }
        }
        // All paths return false, success included.
        return false;
    }

    @Override
    public List<String> getTabCompletions(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length == 2) {
            ArrayList<String> result = new ArrayList<>();
            for(Player p : PremiumCurrency.getInstance().getServer().getOnlinePlayers()) {
                result.add(p.getName());
            }
            return result;
        } else {
            return null;
        }
    }
}
