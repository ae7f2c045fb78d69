// Stand-in for Minecraft's RayTraceResult: what a traced ray hit.
package net.minecraft.util.math;

public abstract class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    private final Type type;

    protected RayTraceResult(Type type) {
        this.type = type;
    }

    public Type func_216346_c() {
        return type;
    }
}
