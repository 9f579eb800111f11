// Stand-in for org.bukkit.entity.EntityType: named by OfflinePlayer's methods; the stand-in has no entities.
package org.bukkit.entity;

public enum EntityType {
}
