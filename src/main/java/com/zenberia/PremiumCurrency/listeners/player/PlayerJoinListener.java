/*
 * Makes sure each joining player has an account in the economy from PremiumCurrency.getEconomy().
 * An account is created only when hasAccount reports none, using a player built from the joining
 * player's UUID.
 */
package com.zenberia.PremiumCurrency.listeners.player;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.factories.OfflinePlayerFactory;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Economy econ = PremiumCurrency.getEconomy();
		if (econ.hasAccount(new OfflinePlayerFactory().createOfflinePlayer(e.getPlayer().getUniqueId())) == false) {
			econ.createPlayerAccount(new OfflinePlayerFactory().createOfflinePlayer(e.getPlayer().getUniqueId()));
		}
	}

}
