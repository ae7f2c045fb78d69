// Stand-in for Minecraft's vertex formats: the name of the one the mod uses.
package net.minecraft.client.renderer.vertex;

public final class DefaultVertexFormats {
    public static final Object field_181707_g = "POSITION_TEX";

    private DefaultVertexFormats() {
    }
}
