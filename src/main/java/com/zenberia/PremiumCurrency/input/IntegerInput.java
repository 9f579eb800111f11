/*
 * Asks for a whole number within an inclusive min-max range, using its own copy of the chat loop.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.callbacks.OnChat;
import com.zenberia.PremiumCurrency.callbacks.OnInputTaken;
import com.zenberia.PremiumCurrency.enums.InputType;
import com.zenberia.PremiumCurrency.listeners.player.AsyncPlayerChatListener;
import com.zenberia.PremiumCurrency.objects.StorePackage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IntegerInput extends Input {

	private int min;
	private int max;
	
	public IntegerInput(String name, String prompt, InputType type, int min, int max) {
		super(name, prompt, type);
		this.min = min;
		this.max = max;
	}

	@Override
	public void takeInput(final Player p, final OnInputTaken callback) {
		// Unlike the base takeInput, the prompt is sent as written, so '&' codes in it are not
		// translated.
		p.sendMessage(getPrompt());
		AsyncPlayerChatListener.addPlayer(p, new OnChat() {
			@Override
			public void onChat(String chat) {
				if (chat.equalsIgnoreCase("cancel")) {
					StorePackage.removePlayerInputting(p);
					p.sendMessage(ChatColor.RED + "Cancelled Transaction");
				} else if (!validateInput(chat)) {
					p.sendMessage("Invalid Input");
					takeInput(p, callback);
				} else {
					// The raw chat is passed on, which matches the base behavior because
					// formatInput is not overridden here.
					callback.onInput(chat);
				}
			}
		});
	}

	@Override
	public boolean validateInput(String input) {
		// Example with min 1 and max 64: "64" passes, "65" and "0" fail, and "abc", " 5" or
		// "2147483648" fail because parseInt throws.
		try {
			int inputInt = Integer.parseInt(input);
			return inputInt >= min && inputInt <= max;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

}
