/*
 * Takes plain text within a length range and strips color codes from it once it is accepted.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.enums.InputType;

import org.bukkit.ChatColor;

public class SimpleTextInput extends Input {

	private int minLength;
	private int maxLength;
	
	public SimpleTextInput(String name, String prompt, InputType type, int minLength, int maxLength) {
		super(name, prompt, type);
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	@Override
	public String formatInput(String input) {
		// Stripping runs after validation, so the stored text can be shorter than minLength.
		return ChatColor.stripColor(input);
	}

	@Override
	public boolean validateInput(String input) {
		// Length counts color codes: with minLength 3, "§aab" passes at four characters but
		// becomes "ab" after formatting.
		return input.length() >= minLength && input.length() <= maxLength;
	}

}
