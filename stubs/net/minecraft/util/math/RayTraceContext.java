// Stand-in for Minecraft's RayTraceContext: the segment to trace through the world's blocks.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    public enum BlockMode { COLLIDER }

    public enum FluidMode { NONE }

    public final Vector3d startVec;
    public final Vector3d endVec;

    public RayTraceContext(Vector3d startVec, Vector3d endVec, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.startVec = startVec;
        this.endVec = endVec;
    }
}
