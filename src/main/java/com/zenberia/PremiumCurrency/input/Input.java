/*
 * Base for asking a player for one value in chat and passing it on once it passes checks.
 * takeInput sends the prompt and registers a chat handler. Each reply then either cancels,
 * re-prompts or hands formatInput's result to the callback. Subclasses supply validateInput and
 * may override formatInput or takeInput. Validation always sees the raw chat text, and formatting
 * runs only after it passes.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.callbacks.OnChat;
import com.zenberia.PremiumCurrency.callbacks.OnInputTaken;
import com.zenberia.PremiumCurrency.enums.InputType;
import com.zenberia.PremiumCurrency.listeners.player.AsyncPlayerChatListener;
import com.zenberia.PremiumCurrency.objects.StorePackage;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public abstract class Input {

	/**
	 * Words accepted for boolean answers, which BooleanInput compares after lowercasing.
	 */
	protected static final List<String> yes = Arrays.asList("true", "t", "yes", "y");
	protected static final List<String> no = Arrays.asList("false", "f", "no", "n");
	/**
	 * The sixteen color codes; the format array below lists four styles and leaves MAGIC out so
	 * subclasses can allow it separately.
	 */
	protected static final ChatColor[] colors = {ChatColor.AQUA, ChatColor.BLACK, ChatColor.BLUE, ChatColor.DARK_AQUA,
			ChatColor.DARK_BLUE, ChatColor.DARK_GRAY, ChatColor.DARK_GREEN, ChatColor.DARK_PURPLE, ChatColor.DARK_RED,
			ChatColor.GOLD, ChatColor.GRAY, ChatColor.GREEN, ChatColor.LIGHT_PURPLE, ChatColor.RED, ChatColor.WHITE,
			ChatColor.YELLOW};
	protected static final ChatColor[] format = {ChatColor.BOLD, ChatColor.ITALIC, ChatColor.STRIKETHROUGH, ChatColor.UNDERLINE};
	private String name;
	private String prompt;
	private InputType type;
	
	public Input(String name, String prompt, InputType type) {
		this.name = name;
		this.prompt = prompt;
		this.type = type;
	}

	public String getName() {
		return name;
	}
	
	public String getPrompt() {
		return prompt;
	}
	
	public InputType getType() {
		return type;
	}
	
	/**
	 * Returns the text unchanged by default; subclasses override it to clean or convert text that
	 * validateInput has already accepted.
	 */
	public String formatInput(String input) {
		return input;
	}
	
	public void takeInput(final Player p, final OnInputTaken callback) {
		// '&' codes in the prompt are turned into section-sign codes before sending, e.g.
		// "&aName?" shows in green.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prompt));
		AsyncPlayerChatListener.addPlayer(p, new OnChat() {
			@Override
			public void onChat(String chat) {
				// Checked before validation, so "cancel" in any letter case ends input even where
				// it would count as a valid answer.
				if (chat.equalsIgnoreCase("cancel")) {
					StorePackage.removePlayerInputting(p);
					p.sendMessage(ChatColor.RED + "Cancelled Transaction");
				} else if (!validateInput(chat)) {
					p.sendMessage("Invalid Input");
					// Re-prompting calls takeInput again, which resends the prompt and registers a
					// new handler for the next message.
					takeInput(p, callback);
				} else {
					callback.onInput(formatInput(chat));
				}
			}
		});
	}
	
	public abstract boolean validateInput(String input);
	
}
