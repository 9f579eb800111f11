/*
 * Accepts a chat reply only when it equals one of a fixed list of choices.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.enums.InputType;

import java.util.List;

public class ChoiceInput extends Input {
	
	private List<String> choices;
	
	public ChoiceInput(String name, String prompt, InputType type, List<String> choices) {
		super(name, prompt, type);
		this.choices = choices;
	}

	@Override
	public boolean validateInput(String input) {
		// The match is case-sensitive, and the reply is passed on unchanged because formatInput is
		// not overridden.
		return choices.contains(input);
	}
	
}
