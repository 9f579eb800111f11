/*
 * A Clickable whose clicked method does nothing, used for slots that only display an item, such as
 * the purchase preview.
 */
package com.zenberia.PremiumCurrency.interaction;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DecorationStack extends Clickable {

	public DecorationStack(ItemStack item) {
		super(item);
	}

	@Override
	public void clicked(Player p, ClickType c) {
		
	}

}
