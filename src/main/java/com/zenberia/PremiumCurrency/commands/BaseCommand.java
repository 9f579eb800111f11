package com.zenberia.PremiumCurrency.commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * A command that hands its first argument's sub-command the rest,
 * or handles the arguments itself when none is named
 */
public abstract class BaseCommand implements CommandExecutor, TabCompleter {
    private Map<String, BaseCommand> subCommands = new HashMap<>();

    public void registerSubCommand(String name, BaseCommand command) {
        subCommands.put(name.toLowerCase(), command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length > 0 && subCommands.containsKey(args[0].toLowerCase())) {
            return subCommands.get(args[0].toLowerCase()).onCommand(sender, command, label, Arrays.copyOfRange(args, 1, args.length));
        }
        return onNoRemainingArgs(sender, command, label, args);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // the sub-command gets the arguments as typed, its own name first
        if(args.length > 0 && subCommands.containsKey(args[0].toLowerCase())) {
            return subCommands.get(args[0].toLowerCase()).getTabCompletions(sender, command, label, args);
        }
        return getTabCompletions(sender, command, label, args);
    }

    protected abstract boolean onNoRemainingArgs(CommandSender sender, Command rootCommand, String label, String[] args);

    /**
     * @return the completions, or null to let the server offer player names
     */
    public List<String> getTabCompletions(CommandSender sender, Command cmd, String label, String[] args) {
        return null;
    }
}
