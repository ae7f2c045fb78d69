// Stand-in for Minecraft's TextureManager: binding records the texture, looked up as
// assets/<namespace>/<path> on the class path, or an error when it is missing.
package net.minecraft.client.renderer.texture;

import host.Game;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) {
        bound = texture;
        String file = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        Game.OUT.add((getClass().getClassLoader().getResource(file) != null ? "texture " : "error: missing texture ") + texture);
    }

    public ResourceLocation bound() {
        return bound;
    }
}
