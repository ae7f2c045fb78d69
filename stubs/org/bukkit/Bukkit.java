// Stand-in for Bukkit's Bukkit: the hybrid server, null until the game sets it.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server bukkitServer) {
        server = bukkitServer;
    }
}
