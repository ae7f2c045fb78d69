// Stand-in for Forge's LivingHurtEvent: posted by the server before the entity's health changes.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    private final float amount;

    public LivingHurtEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
}
