// Stand-in for org.bukkit.event.inventory.ClickType: the clicks the stand-in's console can make.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    RIGHT,
    SHIFT_RIGHT
}
