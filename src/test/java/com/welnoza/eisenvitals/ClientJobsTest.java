package com.welnoza.eisenvitals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnoza.eisenvitals.client.HudLayoutConfig;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import host.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {

    /**
     * Has no .png, so it matches the texture line of the empty HUD bar; tests use it to tell
     * whether the HUD was drawn at all.
     */
    private static final String HUD = "texture eisenvitals:textures/gui/hp_bar_empty";

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        Game.start(EisenVitals.class, gameDir, true);
    }

    /**
     * Clears OUT first so the copy holds one frame only; the copy keeps later clears from changing
     * it.
     */
    private static List<String> frame() {
        Game.OUT.clear();
        Game.render();
        return new ArrayList<>(Game.OUT);
    }

    private static boolean drew(List<String> frame, String prefix) {
        return frame.stream().anyMatch(line -> line.startsWith(prefix));
    }

    /**
     * Keeps the HUD bar lines and HUD texts only. The "HP: n (" pattern matches the HUD's "HP: 13
     * (65%)" but not a mob bar's "HP: 13 / 20".
     */
    private static List<String> hud(List<String> frame) {
        return frame.stream().filter(line -> line.contains("hp_bar") || line.matches("text \"(HP: \\d+ \\(|HPRegen|TP).*"))
                .collect(Collectors.toList());
    }

    @Test
    void hudDrawsTheBarCroppedToTheHpFractionAndTheTexts() {
        // Dev has 20 max health, so 7 damage leaves 13, which the HUD shows as 65%.
        Game.hurt("Dev", 7);
        assertEquals(Arrays.asList(
                "texture eisenvitals:textures/gui/hp_bar_empty.png",
                "quad eisenvitals:textures/gui/hp_bar_empty.png x 6.00..246.00",
                "texture eisenvitals:textures/gui/hp_bar_fill.png",
                "quad eisenvitals:textures/gui/hp_bar_fill.png x 71.52..165.37",
                "text \"HPRegen: \u00a7a0\u00a7f/\u00a7cs\" at 107.0,22.0 color 00ffffff",
                "text \"HP: 13 (65%)\" at 109.0,42.0 color 00ffffff",
                "text \"TP: 0\" at 111.0,60.0 color 00ffffff"), hud(frame()));

        Game.hurt("Dev", 20);
        // At no health the fill quad is not drawn at all, while the empty bar still is.
        assertFalse(drew(frame(), "quad eisenvitals:textures/gui/hp_bar_fill"));
        Game.heal("Dev", 20);

        // An overlay event for the HEALTH element draws nothing; only the ALL element that
        // Game.render posts brings up the HUD.
        Game.OUT.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new MatrixStack(), RenderGameOverlayEvent.ElementType.HEALTH));
        assertEquals(0, Game.OUT.size());

        Minecraft mc = Minecraft.func_71410_x();
        // With this option set the HUD is skipped, so the flag is put back before the next check.
        mc.field_71474_y.field_74319_N = true;
        assertEquals(0, hud(frame()).size());
        mc.field_71474_y.field_74319_N = false;

        ClientPlayerEntity player = mc.field_71439_g;
        ClientWorld world = mc.field_71441_e;
        // With no client player or world the HUD draws nothing, and no exception is thrown.
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        assertEquals(0, hud(frame()).size());
        mc.field_71439_g = player;
        mc.field_71441_e = world;
    }

    @Test
    void keysToggleOnTheNextTickAndAnEvenCountChangesNothing() {
        // The Pig stands 3 blocks ahead, so it gets a mob bar while mob bars are on.
        Game.spawn("Pig", 20, 3);
        // Key 72 (H) toggles the HUD, but the frame before the next tick still shows it.
        Game.key(72);
        assertTrue(drew(frame(), HUD));
        Game.tick(1);
        assertFalse(drew(frame(), HUD));
        // H shows the HUD again, while two presses of key 85 (U) in one tick cancel out and leave
        // the mob bars on.
        Game.key(72);
        Game.key(85);
        Game.key(85);
        Game.tick(1);
        List<String> frame = frame();
        assertTrue(drew(frame, HUD));
        assertTrue(drew(frame, "text \"Pig\""));
        // A single U press hides the mob bars; the next press and tick turn them back on for later
        // tests.
        Game.key(85);
        Game.tick(1);
        assertFalse(drew(frame(), "text \"Pig\""));
        Game.key(85);
        Game.tick(1);
    }

    @Test
    void hpbarCommandsAreMatchedTrimmedInAnyCaseAndOthersAreSentOn() {
        // "/hpbar" hides the HUD and the trimmed, upper-case "/HPBAR" shows it again, leaving
        // visibility as it was. A doubled space before "reload", or an unknown word after /hpbar,
        // is not matched and goes to the server.
        Game.OUT.clear();
        Game.chat("/hpbar");
        Game.chat("  /HPBAR ");
        Game.chat("/HpBar Reload");
        Game.chat("/hpbar  reload");
        Game.chat("/hpbar x");
        assertEquals(Arrays.asList(
                "chat: EisenVitals: HUD desativada",
                "chat: EisenVitals: HUD ativada",
                "chat: EisenVitals: layout recarregado de config/eisenvitals-hud.properties",
                "sent: /hpbar  reload",
                "sent: /hpbar x"), Game.OUT);
    }

    @Test
    void anEditedLayoutAppliesOnReloadAndABadValueKeepsTheOneInUse() throws Exception {
        Path file = gameDir.resolve("config/eisenvitals-hud.properties");
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            props.load(in);
        }
        assertEquals("6", props.getProperty("barX"));
        // " 50 " is trimmed and applied, moving the 240-wide bar to 50..290. "1.5" is not accepted
        // for barY, which stays 6.
        props.setProperty("barX", " 50 ");
        props.setProperty("barY", "1.5");
        props.remove("barWidth");
        try (OutputStream out = Files.newOutputStream(file)) {
            props.store(out, null);
        }
        Game.chat("/hpbar reload");
        assertTrue(drew(frame(), "quad eisenvitals:textures/gui/hp_bar_empty.png x 50.00..290.00"));
        assertEquals(6, HudLayoutConfig.barY);

        // Restores barX and reloads directly, so later tests draw the bar at 6 again.
        props.setProperty("barX", "6");
        try (OutputStream out = Files.newOutputStream(file)) {
            props.store(out, null);
        }
        HudLayoutConfig.load();
    }

    @Test
    void mobBarsSkipWhatTheyMustAndDrawOnceAFrame() {
        // Zombie drops to 13 of 20, which its bar shows as "65,0%" with a decimal comma.
        LivingEntity zombie = Game.spawn("Zombie", 20, 4);
        Game.hurt("Zombie", 7);
        Game.join("Bob", 3);
        // Each of these is expected to get no bar: invisible, no health, max health 4, 43 blocks
        // away, and at z 6 with a block set at (0,1,3) on the way from Dev.
        Game.spawn("Ghost", 20, 4).setInvisible(true);
        Game.spawn("Corpse", 20, 4).setHealth(0);
        Game.spawn("Chicken", 4, 4);
        Game.spawn("Far", 20, 43);
        Game.spawn("Hidden", 20, 0).setPosition(new Vector3d(0, 0, 6));
        zombie.field_70170_p.setBlock(0, 1, 3);
        // An armor stand is a living entity but is expected to get no bar.
        Game.add(new ArmorStandEntity(zombie.field_70170_p), 4);

        List<String> frame = frame();
        // The six lines drawn just before the Zombie's name are its bar and texts.
        int at = frame.indexOf("text \"Zombie\" at -18.0,0.0 color 00ffffff");
        assertEquals(Arrays.asList(
                "texture eisenvitals:textures/gui/mob_bar_empty.png",
                "quad eisenvitals:textures/gui/mob_bar_empty.png x -50.00..50.00",
                "texture eisenvitals:textures/gui/mob_bar_fill.png",
                "quad eisenvitals:textures/gui/mob_bar_fill.png x -18.00..15.59",
                "text \"65,0%\" at -15.0,-4.5 color 00ffffff",
                "text \"HP: 13 / 20\" at -33.0,0.0 color 00ffffff"), frame.subList(at - 6, at));
        assertTrue(drew(frame, "text \"Bob\""));
        for (String name : new String[] {"Dev", "Ghost", "Corpse", "Chicken", "Far", "Hidden", "Armor Stand"}) {
            assertFalse(drew(frame, "text \"" + name + "\""), name);
        }

        // Two frames each post the Zombie twice and the local player once. The bar is drawn once
        // per render tick, so the Zombie's name appears twice in all, and Dev never gets a bar.
        Game.OUT.clear();
        for (int i = 0; i < 2; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(zombie, 1F, new MatrixStack()));
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(zombie, 1F, new MatrixStack()));
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(Minecraft.func_71410_x().field_71439_g, 1F, new MatrixStack()));
        }
        assertEquals(2, Game.OUT.stream().filter(line -> line.startsWith("text \"Zombie\"")).count());
        assertFalse(drew(Game.OUT, "text \"Dev\""));
    }
}
