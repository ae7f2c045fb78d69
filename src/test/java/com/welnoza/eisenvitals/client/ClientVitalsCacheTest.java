/*
 * Checks that updating the client cache from a definition list and a value map stores an empty
 * string for a defined stat with no value. Such a stat is stored as empty, not left unknown.
 */
package com.welnoza.eisenvitals.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welnoza.eisenvitals.stat.VitalDefinition;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ClientVitalsCacheTest {

    @Test
    void aStatMissingFromTheValuesIsStoredEmpty() {
        ClientVitalsCache.updateFrom(
                Arrays.asList(new VitalDefinition("tp", "", "TP"), new VitalDefinition("mana", "", "Mana")),
                Collections.singletonMap("tp", "1500"));
        assertEquals("1500", ClientVitalsCache.getValue("tp"));
        assertEquals("", ClientVitalsCache.getValue("mana"));
    }
}
