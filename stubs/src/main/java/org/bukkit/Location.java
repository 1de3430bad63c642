// Stands in for Bukkit's location of a player.
package org.bukkit;
public class Location {}
