// Stand-in for the PlaceholderAPI plugin object that Bukkit's plugin manager holds.
package me.clip.placeholderapi;

public class PlaceholderAPIPlugin {
}
