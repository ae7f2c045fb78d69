// Stand-in for Minecraft's BufferBuilder: it keeps each vertex's x, y, u and v until drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.vector.Matrix4f;

public class BufferBuilder {
    final List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[4];

    public void func_181668_a(int mode, Object format) {
        vertices.clear();
    }

    public BufferBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        vertex[0] = x;
        vertex[1] = y;
        return this;
    }

    public BufferBuilder func_225583_a_(float u, float v) {
        vertex[2] = u;
        vertex[3] = v;
        return this;
    }

    public void func_181675_d() {
        vertices.add(vertex.clone());
    }
}
