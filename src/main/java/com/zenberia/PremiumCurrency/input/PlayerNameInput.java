/*
 * Accepts chat text only when the server resolves it to a player.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.enums.InputType;

public class PlayerNameInput extends Input {
	
	public PlayerNameInput(String name, String prompt, InputType type) {
		super(name, prompt, type);
	}

	@Override
	public boolean validateInput(String input) {
		// Server.getPlayer finds online players only, so the name of an offline player fails.
		return !(PremiumCurrency.getInstance().getServer().getPlayer(input) == null);
	}	
	
}
