/*
 * Checks the mod when the PlaceholderAPI plugin is absent. It also checks that a poll interval
 * outside the allowed range falls back to its default. The config file is written before boot, so
 * the mod reads it at start.
 */
package com.welnoza.eisenvitals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnoza.eisenvitals.config.EisenVitalsConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import host.Game;
import me.clip.placeholderapi.PlaceholderAPI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoPlaceholderApiTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // 500 is outside the allowed range, so the test expects the default of 10.
        Files.write(gameDir.resolve("config/eisenvitals-common.toml"), Arrays.asList("[stats]", "pollIntervalTicks = 500"));
        Game.start(EisenVitals.class, gameDir, false);
    }

    @Test
    void anIntervalOutOfRangeTakesItsDefault() {
        assertEquals(10, EisenVitalsConfig.POLL_INTERVAL_TICKS.get());
    }

    @Test
    void nothingIsSentAndTheHudShowsZeros() {
        Game.join("Bob", 4);
        // The value exists but cannot be read without the plugin.
        PlaceholderAPI.setValue(Game.entity("Dev").func_110124_au(), "%skript_tp::{player}%", "1500");
        Game.OUT.clear();
        // Thirty ticks cover three poll intervals of 10, yet no packet is sent. The HUD then shows
        // TP 0 and regen 0.
        Game.tick(30);
        assertEquals(0, Game.OUT.size());
        Game.render();
        assertTrue(Game.OUT.contains("text \"TP: 0\" at 111.0,60.0 color 00ffffff"));
        assertTrue(Game.OUT.contains("text \"HPRegen: \u00a7a0\u00a7f/\u00a7cs\" at 107.0,22.0 color 00ffffff"));
    }
}
