// Stand-in for the Minecraft client: the local player, its world, font, options, camera,
// texture manager and entity renderer manager.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public final GameRenderer field_71460_t = new GameRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final EntityRendererManager entityRendererManager = new EntityRendererManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /**
     * This always returns the local player, while Minecraft returns its render view entity, which
     * can be a different entity.
     */
    public Entity func_175606_aa() {
        return field_71439_g;
    }

    public EntityRendererManager func_175598_ae() {
        return entityRendererManager;
    }
}
