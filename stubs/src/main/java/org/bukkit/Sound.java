// Stand-in for org.bukkit.Sound: the sounds PremiumCurrency plays.
package org.bukkit;

public enum Sound {
    ENTITY_ARROW_HIT_PLAYER,
    ENTITY_VILLAGER_NO
}
