// Stand-in for org.bukkit.inventory.InventoryView: the chest a player has open, above their own inventory.
package org.bukkit.inventory;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract String getTitle();
}
