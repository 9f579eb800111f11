package com.zenberia.PremiumCurrency.interaction;

import com.zenberia.PremiumCurrency.PremiumCurrency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A chest GUI whose slots hold clickables
 */
public class ClickableInventory {
	
	// The ClickableInventory each player has open
	private static Map<Player, ClickableInventory> openInventories = new HashMap<>();
	
	private String title;
	private ClickableInventory previous;
	private IClickable[] slots;
	private List<InventoryClosed> closedListeners = new ArrayList<>();
	private Inventory inventory;
	
	public ClickableInventory(int size, String title, ClickableInventory previous) {
		this.title = title;
		this.previous = previous;
		this.slots = new IClickable[size];
	}
	
	public void setSlot(IClickable clickable, int slot) {
		slots[slot] = clickable;
		clickable.addedToInventory(this, slot);
	}
	
	// Puts the clickable in the first empty slot
	public void addSlot(IClickable clickable) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				setSlot(clickable, i);
				return;
			}
		}
	}
	
	public IClickable getClickable(int slot) {
		return slot >= 0 && slot < slots.length ? slots[slot] : null;
	}
	
	public void showInventory(Player p) {
		inventory = Bukkit.createInventory(null, slots.length, title);
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null)
				inventory.setItem(i, slots[i].getItemStack());
		p.openInventory(inventory);
		openInventories.put(p, this);
	}
	
	public void addClosedListener(InventoryClosed listener) {
		closedListeners.add(listener);
	}
	
	// The player's open ClickableInventory, if the given inventory is its chest
	public static ClickableInventory getOpenInventory(Player p, Inventory inventory) {
		ClickableInventory open = openInventories.get(p);
		return open != null && open.inventory == inventory ? open : null;
	}
	
	// Closes the player's inventory without running its closed listeners
	public static void forceCloseInventory(Player p) {
		openInventories.remove(p);
		p.closeInventory();
	}
	
	// The player closed the inventory any other way: run its listeners and go back to the previous one
	public static void inventoryClosed(final Player p, Inventory inventory) {
		final ClickableInventory closed = getOpenInventory(p, inventory);
		if (closed == null)
			return;
		openInventories.remove(p);
		for (InventoryClosed listener : closed.closedListeners)
			listener.inventoryClosed();
		if (closed.previous != null) {
			Bukkit.getScheduler().runTask(PremiumCurrency.getInstance(), new Runnable() {
				@Override
				public void run() {
					closed.previous.showInventory(p);
				}
			});
		}
	}
}
