// Stand-in for the Bukkit side of the hybrid server: its plugin manager, and a Bukkit player for
// each player online on the Forge side.
package org.bukkit;

import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public OfflinePlayer getPlayer(UUID id) {
        for (ServerPlayerEntity player : ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v()) {
            if (player.func_110124_au().equals(id)) {
                return player::func_110124_au;
            }
        }
        return null;
    }
}
