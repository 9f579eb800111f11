/*
 * Builds a placeholder OfflinePlayer for a UUID whose only real behavior is a name derived from
 * that UUID. Every other getter returns a fixed default of false, 0 or null. Every setter and
 * statistic mutator does nothing, so the object keeps no state beyond the captured uuid, and
 * changes made through it are lost.
 */
package com.zenberia.PremiumCurrency.factories;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class OfflinePlayerFactory {

	public OfflinePlayer createOfflinePlayer(UUID uuid) {
		// Each call returns a new anonymous instance, and equals is not overridden, so two objects
		// made from the same uuid are still distinct.
		return new OfflinePlayer() {
			// Returns null rather than a map of fields.
			public Map<String, Object> serialize() {
				return null;
			}

			public boolean isOp() {
				return false;
			}

			public void setOp(boolean arg0) {
			}

			public void setWhitelisted(boolean arg0) {
			}

			public boolean isWhitelisted() {
				return false;
			}

			// With isOnline false and getPlayer null, callers see a player who is never online.
			public boolean isOnline() {
				return false;
			}

			public boolean isBanned() {
				return false;
			}

			public boolean hasPlayedBefore() {
				return false;
			}

			@Override
			public UUID getUniqueId() {
				return null;
			}

			public Player getPlayer() {
				return null;
			}

			// Appends a fixed suffix to the UUID's string form, e.g.
			// 00000000-0000-0000-0000-000000000001 becomes
			// "00000000-0000-0000-0000-000000000001-premiumcurrency"; a null uuid makes this throw
			// NullPointerException.
			public String getName() {
				return uuid.toString() + "-premiumcurrency";
			}

			public long getLastPlayed() {
				return 0;
			}

			public long getFirstPlayed() {
				return 0;
			}

			public Location getBedSpawnLocation() {
				return null;
			}

			// The statistic methods from here down accept any arguments, never throw despite their
			// throws clauses, and record nothing, while every getStatistic read returns 0.
			public void decrementStatistic(Statistic arg0) throws IllegalArgumentException {
			}

			public void decrementStatistic(Statistic arg0, int arg1) throws IllegalArgumentException {
			}

			public void decrementStatistic(Statistic arg0, Material arg1) throws IllegalArgumentException {
			}

			public void decrementStatistic(Statistic arg0, EntityType arg1) throws IllegalArgumentException {
			}

			public void decrementStatistic(Statistic arg0, Material arg1, int arg2) throws IllegalArgumentException {
			}

			public void decrementStatistic(Statistic arg0, EntityType arg1, int arg2) {
			}

			public int getStatistic(Statistic arg0) throws IllegalArgumentException {
				return 0;
			}

			public int getStatistic(Statistic arg0, Material arg1) throws IllegalArgumentException {
				return 0;
			}

			public int getStatistic(Statistic arg0, EntityType arg1) throws IllegalArgumentException {
				return 0;
			}

			public void incrementStatistic(Statistic arg0) throws IllegalArgumentException {
			}

			public void incrementStatistic(Statistic arg0, int arg1) throws IllegalArgumentException {
			}

			public void incrementStatistic(Statistic arg0, Material arg1) throws IllegalArgumentException {
			}

			public void incrementStatistic(Statistic arg0, EntityType arg1) throws IllegalArgumentException {
			}

			public void incrementStatistic(Statistic arg0, Material arg1, int arg2) throws IllegalArgumentException {
			}

			public void incrementStatistic(Statistic arg0, EntityType arg1, int arg2) throws IllegalArgumentException {
			}

			public void setStatistic(Statistic arg0, int arg1) throws IllegalArgumentException {
			}

			public void setStatistic(Statistic arg0, Material arg1, int arg2) throws IllegalArgumentException {
			}

			public void setStatistic(Statistic arg0, EntityType arg1, int arg2) {
			}
			
		};
	}
}
