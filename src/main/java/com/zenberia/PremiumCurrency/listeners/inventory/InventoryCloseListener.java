/*
 * Passes each close of a player's inventory to ClickableInventory.inventoryClosed, which ignores
 * chests it is not tracking and otherwise runs their closed listeners and, if set, shows the
 * previous menu on the next tick.
 */
package com.zenberia.PremiumCurrency.listeners.inventory;

import com.zenberia.PremiumCurrency.interaction.ClickableInventory;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryCloseListener implements Listener {

	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		if (event.getPlayer() instanceof Player)
			ClickableInventory.inventoryClosed((Player) event.getPlayer(), event.getInventory());
	}

}
