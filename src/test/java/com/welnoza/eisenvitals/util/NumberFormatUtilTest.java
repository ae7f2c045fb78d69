/*
 * Checks number formatting. Values below 1000 print whole, and larger ones print with two decimals
 * after a comma and a K, M or B suffix. The sign is kept, so 1740 gives "1,74K" and -2500 gives
 * "-2,50K".
 */
package com.welnoza.eisenvitals.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberFormatUtilTest {

    @Test
    void wholeBelowThousandThenTwoDecimalsWithSuffix() {
        assertEquals("999", NumberFormatUtil.format(999));
        assertEquals("1,74K", NumberFormatUtil.format(1740));
        assertEquals("2,50M", NumberFormatUtil.format(2_500_000));
        assertEquals("3,00B", NumberFormatUtil.format(3_000_000_000D));
        assertEquals("-2,50K", NumberFormatUtil.format(-2500));
    }
}
