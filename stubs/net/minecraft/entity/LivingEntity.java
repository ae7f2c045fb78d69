// Stand-in for Minecraft's LivingEntity: an entity with health kept within 0..max.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

public class LivingEntity extends Entity {
    /**
     * The maximum is fixed at construction, while Minecraft reads max health from the entity's
     * attributes, which can change.
     */
    private final float maxHealth;
    private float health;

    public LivingEntity(World world, String name, float maxHealth) {
        super(world, name);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    protected LivingEntity(World world, String name, int id, UUID uuid, float maxHealth) {
        super(world, name, id, uuid);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float func_110143_aJ() {
        return health;
    }

    public float func_110138_aP() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0F, Math.min(maxHealth, health));
    }

    public boolean func_233643_dh_() {
        return func_110143_aJ() <= 0F;
    }
}
