// Stand-in for org.bukkit.inventory.InventoryHolder: what owns an inventory (PremiumCurrency's chests have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
