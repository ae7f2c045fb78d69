// Stand-in for Minecraft's Tessellator: drawing records each quad with the bound texture and its x span.
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Locale;

import host.Game;
import net.minecraft.client.Minecraft;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /**
     * This draws nothing, unlike Minecraft; it logs each group of four vertices as a quad with the
     * bound texture, then clears them.
     */
    public void func_78381_a() {
        List<float[]> vertices = buffer.vertices;
        for (int i = 0; i + 3 < vertices.size(); i += 4) {
            float left = Float.MAX_VALUE;
            float right = -Float.MAX_VALUE;
            for (float[] vertex : vertices.subList(i, i + 4)) {
                left = Math.min(left, vertex[0]);
                right = Math.max(right, vertex[0]);
            }
            Game.OUT.add(String.format(Locale.ROOT, "quad %s x %.2f..%.2f",
                    Minecraft.func_71410_x().func_110434_K().bound(), left, right));
        }
        vertices.clear();
    }
}
