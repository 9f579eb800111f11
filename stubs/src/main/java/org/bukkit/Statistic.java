// Stand-in for org.bukkit.Statistic: named by OfflinePlayer's methods; the stand-in keeps no statistics.
package org.bukkit;

public enum Statistic {
}
