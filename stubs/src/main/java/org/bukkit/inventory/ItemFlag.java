// Stand-in for org.bukkit.inventory.ItemFlag.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
