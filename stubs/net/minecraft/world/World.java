// Stand-in for Minecraft's World: its entities and its solid blocks, which a ray can hit.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

public class World {
    public final boolean field_72995_K;
    public final List<Entity> entities;
    private final Set<List<Integer>> solidBlocks;

    public World() {
        this(false, new ArrayList<>(), new HashSet<>());
    }

    protected World(World shared) {
        this(true, shared.entities, shared.solidBlocks);
    }

    private World(boolean remote, List<Entity> entities, Set<List<Integer>> solidBlocks) {
        this.field_72995_K = remote;
        this.entities = entities;
        this.solidBlocks = solidBlocks;
    }

    public void setBlock(int x, int y, int z) {
        solidBlocks.add(Arrays.asList(x, y, z));
    }

    /** Walks the segment in steps of 1/16 block and stops at the first solid block. */
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d from = context.startVec;
        Vector3d to = context.endVec;
        double dx = to.field_72450_a - from.field_72450_a;
        double dy = to.field_72448_b - from.field_72448_b;
        double dz = to.field_72449_c - from.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 16) + 1;
        // Sampling can miss a block corner the segment clips for less than 1/16 block, which
        // Minecraft's exact block-by-block traversal catches.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            List<Integer> block = Arrays.asList((int) Math.floor(from.field_72450_a + dx * t),
                    (int) Math.floor(from.field_72448_b + dy * t), (int) Math.floor(from.field_72449_c + dz * t));
            // Every solid block counts as a full cube here, while Minecraft tests each block's
            // collision shape.
            if (solidBlocks.contains(block)) {
                return new BlockRayTraceResult(RayTraceResult.Type.BLOCK);
            }
        }
        return new BlockRayTraceResult(RayTraceResult.Type.MISS);
    }
}
