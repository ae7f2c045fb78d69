// Stand-in for Minecraft's PlayerEntity: a living entity with 20 HP and the UUID of its account.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    protected PlayerEntity(World world, String name, int id, UUID uuid) {
        super(world, name, id, uuid, 20F);
    }
}
