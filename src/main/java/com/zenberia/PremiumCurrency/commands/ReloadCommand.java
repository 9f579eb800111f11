/*
 * Reloads the plugin config from disk, re-runs the config parser, then confirms to the sender.
 */
package com.zenberia.PremiumCurrency.commands;

import com.zenberia.PremiumCurrency.Messages;
import com.zenberia.PremiumCurrency.PremiumCurrency;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ReloadCommand extends BaseCommand {
    @Override
    protected boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args) {
        // reloadConfig must run before parse, or the parser would read the previous values.
        PremiumCurrency.getInstance().reloadConfig();

        PremiumCurrency.getConfigParser().parse();
        sender.sendMessage(Messages.PREFIX + ChatColor.GREEN + "Reloaded Config!");

        return true;
    }
}
