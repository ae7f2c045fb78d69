/*
 * Checks parsing of one stat entry of the form key|placeholder|label. Each field is trimmed, and
 * bars past the second stay in the label. An entry with fewer than three fields is rejected.
 */
package com.welnoza.eisenvitals.stat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class VitalDefinitionTest {

    @Test
    void fieldsAreTrimmedAndTheLabelKeepsItsBars() {
        VitalDefinition vital = VitalDefinition.parse(" tp | %skript_tp::{player}% | T|P ");
        assertEquals("tp", vital.key);
        assertEquals("%skript_tp::{player}%", vital.placeholder);
        assertEquals("T|P", vital.label);
    }

    @Test
    void tooFewFieldsAreRejected() {
        // Only two fields, so the label is missing and parse throws.
        assertThrows(IllegalArgumentException.class, () -> VitalDefinition.parse("tp|%tp%"));
    }
}
