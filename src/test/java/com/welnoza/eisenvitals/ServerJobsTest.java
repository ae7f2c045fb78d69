package com.welnoza.eisenvitals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnoza.eisenvitals.client.ClientVitalsCache;
import com.welnoza.eisenvitals.config.EisenVitalsConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import host.Game;
import me.clip.placeholderapi.PlaceholderAPI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // "broken|%x%" has too few fields, and the test at 426 expects it and "a|b|c|d" to be
        // dropped. The spaced mana entry is kept as written.
        Files.write(gameDir.resolve("config/eisenvitals-common.toml"), Arrays.asList("[stats]",
                "statPlaceholders = [\"tp|%tp%|TP\", \"hpregen|%regen%|HPRegen\", \"mana | %mana% | Mana\","
                        + " \"broken|%x%\", \"a|b|c|d\"]",
                "pollIntervalTicks = 3"));
        Game.start(EisenVitals.class, gameDir, true);
    }

    private static void papi(String player, String placeholder, String value) {
        PlaceholderAPI.setValue(Game.entity(player).func_110124_au(), placeholder, value);
    }

    private static List<String> tick(int count) {
        Game.OUT.clear();
        Game.tick(count);
        return new ArrayList<>(Game.OUT);
    }

    private static List<String> frame() {
        Game.OUT.clear();
        Game.render();
        return new ArrayList<>(Game.OUT);
    }

    private static List<String> texts(List<String> frame, String text) {
        return frame.stream().filter(line -> line.startsWith("text \"" + text + "\"")).collect(Collectors.toList());
    }

    @Test
    void editedConfigIsReadAtStartWithBrokenEntriesDropped() {
        assertEquals(Arrays.asList("tp|%tp%|TP", "hpregen|%regen%|HPRegen", "mana | %mana% | Mana"),
                EisenVitalsConfig.STAT_PLACEHOLDERS.get());
        assertEquals(3, EisenVitalsConfig.POLL_INTERVAL_TICKS.get());
    }

    @Test
    void changedStatsReachTheHudOnEveryThirdTickOnly() {
        papi("Dev", "%tp%", "1500");
        papi("Dev", "%regen%", "1.5");
        papi("Dev", "%mana%", "7");
        // Three ticks is one poll interval of 3, so the values set above reach the local client's
        // cache and HUD.
        tick(3);
        List<String> frame = frame();
        assertEquals(1, texts(frame, "TP: 1500").size());
        assertEquals(1, texts(frame, "HPRegen: \u00a7a3\u00a7f/\u00a7cs").size());
        assertEquals("7", ClientVitalsCache.getValue("mana"));

        // After the cache is cleared nothing changed, so nothing is sent and tp stays unknown.
        // Changing tp then brings back tp alone, never the unchanged hpregen.
        ClientVitalsCache.clear();
        tick(3);
        assertNull(ClientVitalsCache.getValue("tp"));
        papi("Dev", "%tp%", "1600");
        tick(3);
        assertEquals("1600", ClientVitalsCache.getValue("tp"));
        assertNull(ClientVitalsCache.getValue("hpregen"));

        Game.join("Ann", 4);
        int packets = 0;
        // Ann's tp changes on each of 9 ticks, but values are polled on every third tick only,
        // giving 3 packets.
        for (int i = 0; i < 9; i++) {
            papi("Ann", "%tp%", "v" + i);
            packets += tick(1).size();
        }
        assertEquals(3, packets);
        Game.leave("Ann");
    }

    @Test
    void aPlayerWhoJoinsAgainGetsEveryValueAgainInItsOwnPackets() {
        Game.join("Bob", 4);
        papi("Bob", "%tp%", "99");
        // The packet goes to Bob's client only, so the local cache never holds Bob's 99. A second
        // interval with no change sends nothing, and rejoining sends the value again.
        assertEquals(Arrays.asList("packet MessageSyncVitals -> Bob"), tick(3));
        assertEquals(0, tick(3).size());
        assertNotEquals("99", ClientVitalsCache.getValue("tp"));
        Game.leave("Bob");
        Game.join("Bob", 4);
        assertEquals(Arrays.asList("packet MessageSyncVitals -> Bob"), tick(3));
        Game.leave("Bob");
    }

    @Test
    void damageAndHealNumbersGoToTheTrackingPlayersAndFade() throws InterruptedException {
        Game.join("Cid", 4);
        Game.spawn("Slime", 40, 4);
        Game.OUT.clear();
        // Four events: 4 damage to Cid, a 2 heal and a 0 hit on the Slime, and 1740 damage. OUT is
        // expected to hold two popup packets to Cid.
        Game.hurt("Cid", 4);
        Game.heal("Slime", 2);
        Game.hurt("Slime", 0);
        Game.hurt("Slime", 1740);
        assertEquals(Arrays.asList("packet MessageDamagePopup -> Cid", "packet MessageDamagePopup -> Cid"), Game.OUT);

        List<String> frame = frame();
        // Each number is drawn five times: four black copies offset by one pixel around -6,0, then
        // the colored one on top, orange for damage and green for heals.
        assertEquals(Arrays.asList("text \"-4\" at -7.0,0.0 color ff000000", "text \"-4\" at -5.0,0.0 color ff000000",
                "text \"-4\" at -6.0,-1.0 color ff000000", "text \"-4\" at -6.0,1.0 color ff000000",
                "text \"-4\" at -6.0,0.0 color ffff7a00"), texts(frame, "-4"));
        assertTrue(texts(frame, "+2").get(4).endsWith("color ff55ff55"));
        // 1740 is shortened to "1,74K", and zero damage shows no number.
        assertEquals(5, texts(frame, "-1,74K").size());
        assertEquals(0, texts(frame, "-0").size());

        // After 1.45 seconds the popup has faded and is no longer drawn.
        Thread.sleep(1450);
        assertEquals(0, texts(frame(), "-4").size());
        Game.leave("Cid");
    }
}
