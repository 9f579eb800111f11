// Stand-in for org.bukkit.Location: the stand-in has no world, so a location holds nothing.
package org.bukkit;

public class Location {
}
