package com.welnoza.eisenvitals.network;

import com.welnoza.eisenvitals.stat.VitalDefinition;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Envia para o cliente a lista de definições + os valores atuais dos indicadores.
 */
public final class VitalsSync {

    private VitalsSync() {
    }

    /** Envia as definições + os valores atuais dos indicadores para o cliente. */
    public static void send(ServerPlayerEntity player,
                            List<VitalDefinition> changed,
                            Map<String, String> allValues) {
        // Only definitions in changed are sent, and with them only their values from allValues;
        // other keys in the map are dropped.
        PacketHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new MessageSyncVitals(changed, allValues));
    }
}
