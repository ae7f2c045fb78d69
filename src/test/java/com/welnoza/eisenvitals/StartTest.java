/*
 * Checks a first start in an empty folder. Both config files are written, and the common config
 * holds its defaults. "/hpbar" typed in chat is handled by the mod instead of being sent, and the
 * H key toggles the HUD after a tick.
 */
package com.welnoza.eisenvitals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnoza.eisenvitals.client.HudOverlay;
import com.welnoza.eisenvitals.config.EisenVitalsConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import host.Game;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        Game.start(EisenVitals.class, gameDir, true);
    }

    @Test
    void firstStartWritesTheConfigsAndReadsTheDefaults() {
        assertTrue(Files.exists(gameDir.resolve("config/eisenvitals-common.toml")));
        assertTrue(Files.exists(gameDir.resolve("config/eisenvitals-hud.properties")));
        // With no file present, the poll interval is 10 and the stat list holds tp and hpregen.
        assertEquals(10, EisenVitalsConfig.POLL_INTERVAL_TICKS.get());
        assertEquals(Arrays.asList("tp|%skript_tp::{player}%|TP", "hpregen|%skript_regen.{player}%|HPRegen"),
                EisenVitalsConfig.STAT_PLACEHOLDERS.get());
    }

    @Test
    void hpbarInChatIsCancelledAndHReachesTheToggle() {
        Game.OUT.clear();
        Game.chat("/hpbar");
        // Only the mod's chat line appears; there is no "sent:" line, so the message was
        // cancelled.
        assertEquals(Collections.singletonList("chat: EisenVitals: HUD desativada"), Game.OUT);
        assertFalse(HudOverlay.isVisible());
        // 72 is H; the toggle applies on the next client tick.
        Game.key(72);
        Game.tick(1);
        assertTrue(HudOverlay.isVisible());
    }
}
