/*
 * Gives each waiting player's next chat message to that player's callback instead of the public
 * chat. The map is static and shared, and the first constructor call creates it, so a listener
 * must exist before any static method is used. It is a ConcurrentHashMap because the chat event
 * can fire off the main thread.
 */
package com.zenberia.PremiumCurrency.listeners.player;

import com.zenberia.PremiumCurrency.callbacks.OnChat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {
	private static Map<Player, OnChat> waitingForChat;
	
	public AsyncPlayerChatListener() {
		if (waitingForChat == null)
			waitingForChat = new ConcurrentHashMap<>();
	}
	
	@EventHandler
	public void onAsyncChat(AsyncPlayerChatEvent event) {
		// The callback is removed before it runs, so each registration gets one message. Messages
		// from players with no callback pass through untouched.
		OnChat onChat = removePlayer(event.getPlayer());
		if (onChat != null) {
			onChat.onChat(event.getMessage());
			event.setCancelled(true);
		}
	}
	
	public static OnChat getOnChat(Player p) {
		return waitingForChat.get(p);
	}
	
	public static void addPlayer(Player p, OnChat onChat) {
		waitingForChat.put(p, onChat);
	}
	
	public static OnChat removePlayer(Player p) {
		return waitingForChat.remove(p);
	}
	
	public static Map<Player, OnChat> getWaitingForChat() {
		return waitingForChat;
	}
}
