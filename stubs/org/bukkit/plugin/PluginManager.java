// Stand-in for Bukkit's PluginManager: the plugins the game installed, by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private final Map<String, Object> plugins = new HashMap<>();

    public Object getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(String name, Object plugin) {
        plugins.put(name, plugin);
    }
}
