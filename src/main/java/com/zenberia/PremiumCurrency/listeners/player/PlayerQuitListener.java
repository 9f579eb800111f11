/*
 * Drops a quitting player's pending chat callback, so it cannot fire later and the shared map
 * holds no reference to that Player.
 */
package com.zenberia.PremiumCurrency.listeners.player;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		AsyncPlayerChatListener.removePlayer(event.getPlayer());
	}
	
}
