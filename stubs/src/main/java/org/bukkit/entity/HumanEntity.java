// Stand-in for org.bukkit.entity.HumanEntity: who clicks and closes inventories.
package org.bukkit.entity;

public interface HumanEntity {
    void closeInventory();
}
