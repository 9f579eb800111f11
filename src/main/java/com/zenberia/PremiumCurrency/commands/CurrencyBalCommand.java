/*
 * Shows a premium currency balance. With exactly one argument it looks up that online player,
 * which needs the bal.others permission. Otherwise it shows the sender's own balance, which needs
 * the bal permission and a player sender. The amount comes from the Vault economy and is formatted
 * by the config parser.
 */
package com.zenberia.PremiumCurrency.commands;

import com.zenberia.PremiumCurrency.Messages;
import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.factories.OfflinePlayerFactory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CurrencyBalCommand extends BaseCommand {
    @Override
    protected boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args) {
        // Any other count, whether zero or two or more arguments, falls to the own-balance branch.
        if(args.length == 1) {
            if(!sender.hasPermission("thrivecurrency.bal.others")) {
                sender.sendMessage(Messages.NO_PERMISSION_MESSAGE);
                return false;
            }

            Player target = PremiumCurrency.getInstance().getServer().getPlayer(args[0]);
            if(target != null) {
                sendBalance(sender, target);
                return true;
            } else {
                sender.sendMessage(Messages.PLAYER_NOT_FOUND);
            }
        } else {
            if(!sender.hasPermission("thrivecurrency.bal")) {
                sender.sendMessage(Messages.NO_PERMISSION_MESSAGE);
                return false;
            }

            if(sender instanceof Player) {
                Player player = (Player) sender;
                sendBalance(sender, player);
                return true;
            } else {
                sender.sendMessage(Messages.MUST_SPECIFY_PLAYER);
            }
        }
        return false;
    }

    private void sendBalance(CommandSender sender, Player p) {
        // The balance is queried by UUID through an offline-player object rather than through the
        // online Player itself.
        double bal = PremiumCurrency.getEconomy().getBalance(new OfflinePlayerFactory().createOfflinePlayer(p.getUniqueId()));
        sender.sendMessage(Messages.PREFIX + p.getDisplayName() + "'s balance is " + PremiumCurrency.getConfigParser().formatCurrency(bal));
    }
}
