// Stand-in for Forge's LivingHealEvent: posted by the server before the entity's health changes.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;

public class LivingHealEvent extends LivingEvent {
    private final float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
}
