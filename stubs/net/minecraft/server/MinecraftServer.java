// Stand-in for Minecraft's integrated server: one world and the player list.
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

public class MinecraftServer {
    public final World world = new World();
    private final PlayerList playerList = new PlayerList();

    public PlayerList func_184103_al() {
        return playerList;
    }
}
