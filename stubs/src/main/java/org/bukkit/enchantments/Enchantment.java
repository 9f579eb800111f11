// Stand-in for org.bukkit.enchantments.Enchantment: the enchantment PremiumCurrency makes items shine with.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment();

    protected Enchantment() {
    }
}
