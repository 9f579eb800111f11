/*
 * Contract for a GUI slot item: handle a player's click, supply its displayed ItemStack, and be
 * told when it is placed in a slot.
 */
package com.zenberia.PremiumCurrency.interaction;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public interface IClickable {
	void clicked(Player p, ClickType c);
	
	ItemStack getItemStack();
	
	void addedToInventory(ClickableInventory inv, int slot);
}
