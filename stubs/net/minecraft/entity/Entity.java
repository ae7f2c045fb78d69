// Stand-in for Minecraft's Entity: id, UUID, world, position, height, name and visibility.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class Entity {
    private static int lastId;

    public World field_70170_p;
    private final int id;
    private final UUID uuid;
    private final String name;
    private Vector3d position = new Vector3d(0, 0, 0);
    private boolean invisible;

    public Entity(World world, String name) {
        this(world, name, nextId(), UUID.randomUUID());
    }

    protected Entity(World world, String name, int id, UUID uuid) {
        this.field_70170_p = world;
        this.name = name;
        this.id = id;
        this.uuid = uuid;
    }

    protected static int nextId() {
        return ++lastId;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public int func_145782_y() {
        return id;
    }

    public Vector3d func_213303_ch() {
        return position;
    }

    public void setPosition(Vector3d position) {
        this.position = position;
    }

    /**
     * The height is fixed at 1.8 here, while Minecraft takes each entity type's height.
     */
    public float func_213302_cg() {
        return 1.8F;
    }

    /**
     * This ignores partialTicks and puts the eyes at 0.85 of the height for every entity, while
     * Minecraft interpolates and uses each type's own eye height.
     */
    public Vector3d func_174824_e(float partialTicks) {
        return position.func_72441_c(0, func_213302_cg() * 0.85F, 0);
    }

    public double func_70068_e(Entity other) {
        double dx = position.field_72450_a - other.position.field_72450_a;
        double dy = position.field_72448_b - other.position.field_72448_b;
        double dz = position.field_72449_c - other.position.field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_82150_aj() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    /** Only a player with a client here shows the message. */
    public void func_145747_a(ITextComponent message, UUID sender) {
    }
}
