/*
 * Stores the stat labels and values sent by the server for the client. All methods share one lock
 * through static synchronized methods, so a read never sees the two maps half-updated. updateFrom
 * merges rather than replaces: keys absent from an update keep their earlier label and value until
 * clear is called.
 */
package com.welnoza.eisenvitals.client;

import com.welnoza.eisenvitals.stat.VitalDefinition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClientVitalsCache {

    //key -> label / valor resolvido pelo servidor
    private static final Map<String, String> LABELS = new LinkedHashMap<>();
    private static final Map<String, String> VALUES = new LinkedHashMap<>();

    private ClientVitalsCache() {}

    public static synchronized void updateFrom(List<VitalDefinition> vitals, Map<String, String> values) {
        for (VitalDefinition vital : vitals) {
            LABELS.put(vital.key, vital.label);
            // A key missing from the values map is stored as an empty string, not null.
            VALUES.put(vital.key, values.getOrDefault(vital.key, ""));
        }
    }

    public static synchronized String getValue(String key) {
        return VALUES.get(key);
    }

    //mapa label -> valor, na ordem em que os stats chegaram
    public static synchronized Map<String, String> snapshot() {
        Map<String, String> result = new LinkedHashMap<>();
        // A key put again keeps its first position in the map's order. Two stats with the same
        // label collapse into one entry, holding the value of the later key.
        for (Map.Entry<String, String> entry : LABELS.entrySet()) {
            result.put(entry.getValue(), VALUES.getOrDefault(entry.getKey(), ""));
        }
        return result;
    }

    public static synchronized void clear() {
        LABELS.clear();
        VALUES.clear();
    }
}
