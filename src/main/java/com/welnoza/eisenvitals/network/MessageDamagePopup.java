/*
 * Carries one popup as an entity id, an amount and a heal flag. encode writes a varint, a float
 * and a boolean, and decode reads them back in that order, so the two must stay in step.
 */
package com.welnoza.eisenvitals.network;

import com.welnoza.eisenvitals.client.mobhud.DamagePopupManager;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Servidor → cliente: um número de dano/cura a exibir em cima da entidade X.
 */
public class MessageDamagePopup {

    private final int entityId;
    private final float amount;
    private final boolean heal;

    public MessageDamagePopup(int entityId, float amount, boolean heal) {
        this.entityId = entityId;
        this.amount = amount;
        this.heal = heal;
    }

    public static void encode(MessageDamagePopup message, PacketBuffer buf) {
        buf.func_150787_b(message.entityId);
        buf.writeFloat(message.amount);
        buf.writeBoolean(message.heal);
    }

    public static MessageDamagePopup decode(PacketBuffer buf) {
        return new MessageDamagePopup(buf.func_150792_a(), buf.readFloat(), buf.readBoolean());
    }

    public static void handle(MessageDamagePopup message, Supplier<NetworkEvent.Context> ctx) {
        // The spawn is queued onto the game thread instead of running on the network thread.
        ctx.get().enqueueWork(() -> DamagePopupManager.spawn(message.entityId, message.amount, message.heal));
        ctx.get().setPacketHandled(true);
    }
}
