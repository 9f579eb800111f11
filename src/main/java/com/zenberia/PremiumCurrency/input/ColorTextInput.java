/*
 * Takes free text within a length range and removes the color, format or magic codes that this
 * instance disallows.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.enums.InputType;

import org.bukkit.ChatColor;

public class ColorTextInput extends Input {

	private int minLength;
	private int maxLength;
	private boolean isColorAllowed;
	private boolean isFormatAllowed;
	private boolean isMagicAllowed;

	public ColorTextInput(String name, String prompt, InputType type, int minLength, int maxLength,
						  boolean isColorAllowed, boolean isFormatAllowed, boolean isMagicAllowed) {
		super(name, prompt, type);
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.isColorAllowed = isColorAllowed;
		this.isFormatAllowed = isFormatAllowed;
		this.isMagicAllowed = isMagicAllowed;
	}

	@Override
	public String formatInput(String input) {
		String result = input;
		if (!isColorAllowed) {
			for (ChatColor color: colors) {
				// Removes only the section sign followed by the lowercase character that getChar
				// returns, so an uppercase variant of a code stays in the text.
				result = result.replaceAll("\u00a7" + color.getChar(), "");
			}
		}
		if (!isFormatAllowed) {
			for (ChatColor color: format) {
				result = result.replaceAll("\u00a7" + color.getChar(), "");
			}
		}
		if (!isMagicAllowed) {
			// MAGIC is not in the format array, so it is removed only by this step.
			result = result.replaceAll("\u00a7" + ChatColor.MAGIC.getChar(), "");
		}
		return result;
	}

	@Override
	public boolean validateInput(String input) {
		// Length is measured on the raw text before codes are removed: with minLength 4, "§lHi"
		// passes at four characters, though only "Hi" remains when bold is disallowed.
		return input.length() >= minLength && input.length() <= maxLength;
	}

}
