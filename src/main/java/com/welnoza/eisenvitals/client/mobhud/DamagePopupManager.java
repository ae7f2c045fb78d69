package com.welnoza.eisenvitals.client.mobhud;

import com.welnoza.eisenvitals.client.HudLayoutConfig;
import com.welnoza.eisenvitals.util.NumberFormatUtil;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Floating damage and heal numbers for the mob HUD. Each number appears above the entity,
 * rises in ease-out and fades from opaque to transparent. Damage shows orange, heals show
 * green, each with a dark outline.
 */
public final class DamagePopupManager {
    private static final long LIFETIME_MS = 1400L;
    private static final float SOLID_FRACTION = 0.60F;  // fully opaque for the first part, then fades
    private static final double RISE_WORLD_UNITS = 0.9D; // how far the popups travel upward

    private static final Random RANDOM = new Random();

    private static final int DAMAGE_COLOR_RGB = 0xFF7A00; // orange
    private static final int HEAL_COLOR_RGB = 0x55FF55;   // green
    private static final int OUTLINE_COLOR_RGB = 0x000000;

    /**
     * Filled by spawn and drained by the render handler; an entry leaves only when its lifetime
     * runs out.
     */
    private static final List<Popup> POPUPS = new ArrayList<>();

    /** Spawns a floating number above the given entity. */
    public static void spawn(int entityId, float amount, boolean heal) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;
        Entity entity = mc.field_71441_e.func_73045_a(entityId);
        // With no world or no such entity, the popup is dropped.
        if (entity == null) return;

        // Small random horizontal jitter so back-to-back hits don't stack exactly.
        double jitterX = (RANDOM.nextDouble() - 0.5D) * 0.6D;
        // Each axis is offset by up to 0.3 either way.
        double jitterZ = (RANDOM.nextDouble() - 0.5D) * 0.6D;
        // The origin is fixed at spawn time, so the number doesn't follow the entity as it moves.
        Vector3d origin = entity.func_213303_ch().func_72441_c(jitterX, entity.func_213302_cg() + 0.2D, jitterZ);
        POPUPS.add(new Popup(origin, amount, heal));
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (POPUPS.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        ActiveRenderInfo camera = mc.field_71460_t.func_215316_n();
        Vector3d camPos = camera.func_216785_c();
        FontRenderer font = mc.field_71466_p;
        MatrixStack matrixStack = event.getMatrixStack();

        float scale = 0.025F * HudLayoutConfig.mobDamagePopupScale;
        long now = System.currentTimeMillis();

        // Iterating backwards lets remove(i) drop an expired entry without skipping the next one.
        for (int i = POPUPS.size() - 1; i >= 0; i--) {
            Popup popup = POPUPS.get(i);
            // Example: 700 ms after spawn, t = 0.5 and eased = 0.75, so the number has risen
            // 0.675.
            float t = (now - popup.spawnTime) / (float) LIFETIME_MS;
            if (t >= 1.0F) {
                POPUPS.remove(i);
                continue;
            }

            // Ease-out rise: fast at first, gently settling.
            float eased = 1.0F - (1.0F - t) * (1.0F - t);
            double y = popup.origin.field_72448_b + eased * RISE_WORLD_UNITS;

            // This push must be matched by the pop at the end of the loop body.
            matrixStack.func_227860_a_();
            // The position is taken relative to the camera position.
            matrixStack.func_227861_a_(popup.origin.field_72450_a - camPos.field_72450_a, y - camPos.field_72448_b,
                    popup.origin.field_72449_c - camPos.field_72449_c);
            // Rotating by the camera orientation keeps the text facing the viewer.
            matrixStack.func_227863_a_(camera.func_227995_f_());
            // Negative X scale flips the glyphs back to readable orientation in this convention.
            matrixStack.func_227862_a_(-scale, -scale, scale);

            String text = (popup.heal ? "+" : "-") + NumberFormatUtil.format(popup.amount);
            // Full opacity for the first ~60%, then a linear fade to transparent.
            float fade = t < SOLID_FRACTION ? 1.0F : 1.0F - (t - SOLID_FRACTION) / (1.0F - SOLID_FRACTION);
            // Example: t = 0.8 gives fade 0.5 and alpha 128.
            int alpha = Math.round(fade * 255.0F);
            int color = popup.heal ? HEAL_COLOR_RGB : DAMAGE_COLOR_RGB;
            // A negative half width centers the text on the origin.
            drawOutlined(matrixStack, font, text, -font.func_78256_a(text) / 2, 0, (alpha << 24) | color, alpha);

            matrixStack.func_227865_b_();
        }
    }

    private void drawOutlined(MatrixStack matrixStack, FontRenderer font, String text,
                              int x, int y, int color, int alpha) {
        // The font renderer draws alpha below 4 fully opaque, so the last faded frames draw nothing.
        if (alpha < 4) return;
        // The outline uses the same alpha, so it fades along with the text.
        int outline = (alpha << 24) | OUTLINE_COLOR_RGB;
        font.func_238421_b_(matrixStack, text, x - 1, y, outline);
        font.func_238421_b_(matrixStack, text, x + 1, y, outline);
        font.func_238421_b_(matrixStack, text, x, y - 1, outline);
        font.func_238421_b_(matrixStack, text, x, y + 1, outline);
        // The colored pass goes last so it covers the four one-pixel outline copies.
        font.func_238421_b_(matrixStack, text, x, y, color);
    }

    private static final class Popup {
        final Vector3d origin;
        final float amount;
        final boolean heal;
        final long spawnTime;

        Popup(Vector3d origin, float amount, boolean heal) {
            this.origin = origin;
            this.amount = amount;
            this.heal = heal;
            // Uses the same wall clock as the render loop's now, which keeps t in step with the
            // popup's real age.
            this.spawnTime = System.currentTimeMillis();
        }
    }
}
