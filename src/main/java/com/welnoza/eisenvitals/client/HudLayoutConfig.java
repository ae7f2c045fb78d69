package com.welnoza.eisenvitals.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Keeps the HUD and mob health-bar layout numbers as volatile static fields and persists them in
 * config/eisenvitals-hud.properties. load overlays values from the file onto the current fields,
 * keeping the current value for any key that is missing or not a number. If the file does not
 * exist, load writes the current values out instead. save writes every field. I/O errors in either
 * direction are ignored. Because the fields are volatile, a reload on one thread is visible to any
 * thread that reads them later.
 */
public final class HudLayoutConfig {

    /**
     * These initializers are what a fresh file is written with, and what missing keys fall back to
     * on the first load.
     */
    public static volatile int barX = 6;
    public static volatile int barY = 6;
    public static volatile int barWidth = 240;
    public static volatile int tpTextGap = -24;
    public static volatile int hpTextYOffset = 1;
    public static volatile int hpRegenTextGap = -25;
    public static volatile int hpRegenTextOffsetX = 17;

    //mob bar
    public static volatile int mobBarWidthPx = 100;
    public static volatile float mobBarScale = 1.0f;
    public static volatile float mobTextScale = 0.65f;
    public static volatile int mobBarMaxDistance = 42;
    public static volatile float mobBarVerticalOffset = 0.7f;
    public static volatile int mobNameTextGap = 2;
    public static volatile int mobHpTextGap = -7;
    public static volatile int mobPercentTextYOffset = 3;
    public static volatile float mobDamagePopupScale = 1.6f;
    //vida maxima minima pra uma entidade receber a barra de vida
    public static volatile float mobBarMinMaxHealth = 20.0f;
    //deslocamento vertical extra da barra quando a entidade e um jogador
    public static volatile float mobBarPlayerVerticalOffsetBonus = 0.3f;
    //escala da barra de vida quando a entidade e um jogador
    public static volatile float mobBarPlayerScale = 0.85f;

    private HudLayoutConfig() {}

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("eisenvitals-hud.properties");
    }

    public static void load() {
        Path path = file();
        // On first run the current values are saved and the method returns without reading
        // anything, so the fields keep their defaults.
        if (!Files.exists(path)) {
            //cria um default pra quem quiser editar depois descobrir que o arquivo existe
            save();
            return;
        }

        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(path)) {
            props.load(in);
        } catch (IOException e) {
            // A read error returns before any assignment, leaving every field as it was.
            return;
        }

        // Each key falls back to its current value, so a reload changes only keys that are present
        // and valid. For example, "barWidth=abc" leaves 240, and "barWidth= 300 " gives 300,
        // because Properties strips leading space and trim removes trailing space.
        barX = parseInt(props, "barX", barX);
        barY = parseInt(props, "barY", barY);
        barWidth = parseInt(props, "barWidth", barWidth);
        tpTextGap = parseInt(props, "tpTextGap", tpTextGap);
        hpTextYOffset = parseInt(props, "hpTextYOffset", hpTextYOffset);
        hpRegenTextGap = parseInt(props, "hpRegenTextGap", hpRegenTextGap);
        hpRegenTextOffsetX = parseInt(props, "hpRegenTextOffsetX", hpRegenTextOffsetX);
        mobBarWidthPx = parseInt(props, "mobBarWidthPx", mobBarWidthPx);
        // Float keys take any form Float.parseFloat accepts, such as "1.5" or "1.5f". No range is
        // checked, so zero or negative scales are accepted as written.
        mobBarScale = parseFloat(props, "mobBarScale", mobBarScale);
        mobTextScale = parseFloat(props, "mobTextScale", mobTextScale);
        mobBarMaxDistance = parseInt(props, "mobBarMaxDistance", mobBarMaxDistance);
        mobBarVerticalOffset = parseFloat(props, "mobBarVerticalOffset", mobBarVerticalOffset);
        mobNameTextGap = parseInt(props, "mobNameTextGap", mobNameTextGap);
        mobHpTextGap = parseInt(props, "mobHpTextGap", mobHpTextGap);
        mobPercentTextYOffset = parseInt(props, "mobPercentTextYOffset", mobPercentTextYOffset);
        mobDamagePopupScale = parseFloat(props, "mobDamagePopupScale", mobDamagePopupScale);
        // With no range check, a negative or zero minimum is stored as given.
        mobBarMinMaxHealth = parseFloat(props, "mobBarMinMaxHealth", mobBarMinMaxHealth);
        mobBarPlayerVerticalOffsetBonus = parseFloat(props, "mobBarPlayerVerticalOffsetBonus", mobBarPlayerVerticalOffsetBonus);
        mobBarPlayerScale = parseFloat(props, "mobBarPlayerScale", mobBarPlayerScale);
    }

    /**
     * save writes the current in-memory values, so calling it after load rewrites the file with
     * any keys that were missing added and malformed ones normalized.
     */
    public static void save() {
        Properties props = new Properties();
        props.setProperty("barX", String.valueOf(barX));
        props.setProperty("barY", String.valueOf(barY));
        props.setProperty("barWidth", String.valueOf(barWidth));
        props.setProperty("tpTextGap", String.valueOf(tpTextGap));
        props.setProperty("hpTextYOffset", String.valueOf(hpTextYOffset));
        props.setProperty("hpRegenTextGap", String.valueOf(hpRegenTextGap));
        props.setProperty("hpRegenTextOffsetX", String.valueOf(hpRegenTextOffsetX));
        props.setProperty("mobBarWidthPx", String.valueOf(mobBarWidthPx));
        props.setProperty("mobBarScale", String.valueOf(mobBarScale));
        props.setProperty("mobTextScale", String.valueOf(mobTextScale));
        props.setProperty("mobBarMaxDistance", String.valueOf(mobBarMaxDistance));
        props.setProperty("mobBarVerticalOffset", String.valueOf(mobBarVerticalOffset));
        props.setProperty("mobNameTextGap", String.valueOf(mobNameTextGap));
        props.setProperty("mobHpTextGap", String.valueOf(mobHpTextGap));
        props.setProperty("mobPercentTextYOffset", String.valueOf(mobPercentTextYOffset));
        props.setProperty("mobDamagePopupScale", String.valueOf(mobDamagePopupScale));
        props.setProperty("mobBarMinMaxHealth", String.valueOf(mobBarMinMaxHealth));
        props.setProperty("mobBarPlayerVerticalOffsetBonus", String.valueOf(mobBarPlayerVerticalOffsetBonus));
        props.setProperty("mobBarPlayerScale", String.valueOf(mobBarPlayerScale));

        // The file is created or truncated. If the config directory cannot be written, the
        // IOException is swallowed and nothing is reported.
        try (OutputStream out = Files.newOutputStream(file())) {
            props.store(out, "EisenVitals - layout da HUD. Edite e digite /hpbar reload no jogo pra aplicar sem reiniciar.");
        } catch (IOException e) {
            //best effort
        }
    }

    /**
     * Returns the fallback for an absent key or malformed text. Values are otherwise used
     * unchanged, negatives included, as in the default tpTextGap of -24.
     */
    private static int parseInt(Properties props, String key, int fallback) {
        String raw = props.getProperty(key);
        if (raw == null) return fallback;
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Works like parseInt, but a value "NaN" also parses and would be stored.
     */
    private static float parseFloat(Properties props, String key, float fallback) {
        String raw = props.getProperty(key);
        if (raw == null) return fallback;
        try {
            return Float.parseFloat(raw.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
