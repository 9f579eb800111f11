// Stand-in for org.bukkit.inventory.Inventory: a chest's slots.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
