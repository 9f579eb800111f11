/*
 * Cancels each click that a player makes in the chest of their open ClickableInventory, then hands
 * the clicked slot's clickable the player and the click type; any other click passes untouched.
 */
package com.zenberia.PremiumCurrency.listeners.inventory;

import com.zenberia.PremiumCurrency.interaction.ClickableInventory;
import com.zenberia.PremiumCurrency.interaction.IClickable;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player))
			return;
		Player p = (Player) event.getWhoClicked();
		ClickableInventory inventory = ClickableInventory.getOpenInventory(p, event.getInventory());
		if (inventory == null)
			return;
		// nothing can be taken out of a store chest
		event.setCancelled(true);
		// Raw slots past the chest's size point into the player's own inventory, so getClickable
		// gives null for them.
		IClickable clickable = inventory.getClickable(event.getRawSlot());
		if (clickable != null)
			clickable.clicked(p, event.getClick());
	}

}
