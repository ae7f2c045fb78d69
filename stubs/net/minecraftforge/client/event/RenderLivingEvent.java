// Stand-in for Forge's RenderLivingEvent: posted around each living entity rendered in a frame.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * M is unused here, while Forge's event also gives the LivingRenderer, the render buffers and the
 * light value.
 */
public class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;
    private final float partialRenderTick;
    private final MatrixStack matrixStack;

    public RenderLivingEvent(T entity, float partialRenderTick, MatrixStack matrixStack) {
        this.entity = entity;
        this.partialRenderTick = partialRenderTick;
        this.matrixStack = matrixStack;
    }

    public T getEntity() {
        return entity;
    }

    public float getPartialRenderTick() {
        return partialRenderTick;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, float partialRenderTick, MatrixStack matrixStack) {
            super(entity, partialRenderTick, matrixStack);
        }
    }
}
