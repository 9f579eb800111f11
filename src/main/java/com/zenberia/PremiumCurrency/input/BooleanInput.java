/*
 * Asks a yes/no question in chat and turns any accepted word into the string "true" or "false".
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.enums.InputType;

public class BooleanInput extends Input {
	
	public BooleanInput(String name, String prompt, InputType type) {
		super(name, prompt, type);
	}
	
	@Override
	public String formatInput(String input) {
		// Only the yes list is checked, so this relies on validateInput having already rejected
		// other words; e.g. "Y" lowercases to "y" and gives "true", while "No" gives "false".
		return (yes.contains(input.toLowerCase()) ? "true" : "false");
	}

	@Override
	public boolean validateInput(String input) {
		return yes.contains(input.toLowerCase()) || no.contains(input.toLowerCase());
	}	

}
