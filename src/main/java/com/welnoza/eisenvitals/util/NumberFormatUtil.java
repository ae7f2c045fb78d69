package com.welnoza.eisenvitals.util;

import java.util.Locale;

/**
 * Formata numeros: abaixo de mil sao inteiros;
 * a partir de mil abreviam com K/M/B e mantem SEMPRE exatamente 2 casas decimais
 * (ex: 1740 -> "1,74K" | duplo zero vira "...,00M").
 * A virgula e o separador decimal.
 */
public final class NumberFormatUtil {

    private static final double THOUSAND = 1_000D;
    private static final double MILLION = 1_000_000D;
    private static final double BILLION = 1_000_000_000D;

    private NumberFormatUtil() {
    }

    public static String format(double value) {
        double abs = Math.abs(value);

        // Largest unit first, and comparing the absolute value gives negatives the same suffix,
        // e.g. -2500 becomes "-2,50K". Each unit starts half a last digit early, so a value that
        // rounds up to the next unit takes it: 999999 becomes "1,00M".
        if (abs >= BILLION - 5_000D) {
            return formatSuffixed(value / BILLION, "B");
        }
        if (abs >= MILLION - 5D) {
            return formatSuffixed(value / MILLION, "M");
        }
        if (abs >= THOUSAND) {
            return formatSuffixed(value / THOUSAND, "K");
        }
        return String.valueOf(Math.round(value));
    }

    private static String formatSuffixed(double value, String suffix) {
        // Locale.US forces '.' as the decimal point, so the comma swap works under any default
        // locale; 1740 gives "1,74K".
        String number = String.format(Locale.US, "%.2f", value);
        return number.replace('.', ',') + suffix;
    }
}
