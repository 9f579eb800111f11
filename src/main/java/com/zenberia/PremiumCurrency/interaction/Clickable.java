/*
 * Base class for GUI slot items: it keeps the ItemStack shown in the slot and returns it, and its
 * addedToInventory does nothing. Subclasses supply clicked.
 */
package com.zenberia.PremiumCurrency.interaction;

import org.bukkit.inventory.ItemStack;

public abstract class Clickable implements IClickable {
	
	protected ItemStack item;
	
	public Clickable(ItemStack item) {
		this.item = item;
	}
	
	@Override
	public ItemStack getItemStack() {
		return this.item;
	}

	@Override
	public void addedToInventory(ClickableInventory inv, int slot) {
		
	}
}
