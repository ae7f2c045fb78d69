// Stand-in for Minecraft's BlockRayTraceResult: the result of a ray traced through blocks.
package net.minecraft.util.math;

public class BlockRayTraceResult extends RayTraceResult {
    public BlockRayTraceResult(Type type) {
        super(type);
    }
}
