/*
 * Sends definitions and their text values as a varint count, then key, label and value strings for
 * each definition. decode reads this back in the same order. handle passes the result to the
 * client cache on the game thread.
 */
package com.welnoza.eisenvitals.network;

import com.welnoza.eisenvitals.client.ClientVitalsCache;
import com.welnoza.eisenvitals.stat.VitalDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Servidor → cliente: a lista de definições de indicador (chave e rótulo)
 * + os valores atuais em texto.
 */
public class MessageSyncVitals {

    private final List<VitalDefinition> vitals;
    /** key -> valor em texto. */
    private final Map<String, String> values;

    public MessageSyncVitals(List<VitalDefinition> vitals, Map<String, String> values) {
        this.vitals = vitals;
        this.values = values;
    }

    public static void encode(MessageSyncVitals message, PacketBuffer buf) {
        buf.func_150787_b(message.vitals.size());
        for (VitalDefinition vital : message.vitals) {
            buf.func_180714_a(vital.key);
            buf.func_180714_a(vital.label);
            // A key with no entry in the map is sent as "", so the receiver always gets three
            // strings per definition.
            buf.func_180714_a(message.values.getOrDefault(vital.key, ""));
        }
    }

    public static MessageSyncVitals decode(PacketBuffer buf) {
        int count = buf.func_150792_a();
        List<VitalDefinition> vitals = new ArrayList<>(count);
        // LinkedHashMap keeps values in the order they were sent.
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            String key = buf.func_218666_n();
            String label = buf.func_218666_n();
            String value = buf.func_218666_n();
            // The middle constructor argument is not transmitted, so it is rebuilt as "".
            vitals.add(new VitalDefinition(key, "", label));
            // A repeated key adds a second definition to the list, but its value overwrites the
            // first in the map.
            values.put(key, value);
        }
        return new MessageSyncVitals(vitals, values);
    }

    public static void handle(MessageSyncVitals message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientVitalsCache.updateFrom(message.vitals, message.values));
        ctx.get().setPacketHandled(true);
    }
}
