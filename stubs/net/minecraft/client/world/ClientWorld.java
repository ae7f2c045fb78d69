// Stand-in for Minecraft's ClientWorld: the client's view of the integrated server's world.
package net.minecraft.client.world;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ClientWorld extends World {
    /**
     * This shares the server world's entities and blocks, while Minecraft's client world keeps its
     * own.
     */
    public ClientWorld(World server) {
        super(server);
    }

    public Entity func_73045_a(int id) {
        Entity local = Minecraft.func_71410_x().field_71439_g;
        if (local != null && local.func_145782_y() == id) {
            return local;
        }
        for (Entity entity : entities) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }
}
