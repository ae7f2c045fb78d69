/*
 * Draws a player HUD on top of the finished overlay each frame: an HP bar image with its fill
 * cropped to the current health fraction, plus three centered text lines anchored to that bar. The
 * HP regen line sits above the bar, the HP line sits on it, and the TP line sits below it. Bar
 * position and width, and the text offsets and gaps, are read from HudLayoutConfig on every frame,
 * so layout changes take effect at once. Regen and TP arrive as strings from ClientVitalsCache and
 * are parsed leniently. The static visibility flag is flipped by toggleVisible, which the key
 * binding tick handler calls.
 */
package com.welnoza.eisenvitals.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.opengl.GL11;

/**
 * Draws custom HUD text for HP, HP regen, and TP, plus an HP bar image behind the HP text.
 * <p>
 * Visibility is controlled by the "Toggle EisenVitals HUD" keybind (default H).
 * </p>
 */
public final class HudOverlay {
    /**
     * The empty and fill textures are drawn over the same rectangle, so both images must share one
     * layout for the trough fractions below to line up.
     */
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation("eisenvitals", "textures/gui/hp_bar_empty.png");
    private static final ResourceLocation FILL_TEXTURE = new ResourceLocation("eisenvitals", "textures/gui/hp_bar_fill.png");

    // Height-to-width ratio of the bar textures
    private static final float TEXTURE_ASPECT_RATIO = 0.325F;

    // Horizontal span of the fill trough, as fractions of the bar width
    private static final float TROUGH_X0_FRACTION = 0.273F;
    /**
     * These fractions serve both as screen positions and as U texture coordinates, so the fill
     * image is sampled one to one with no stretching.
     */
    private static final float TROUGH_X1_FRACTION = 0.8746F;

    // HP text center (anchor), as fractions of the bar size
    private static final float HP_TEXT_CENTER_X_FRACTION = 0.58F;
    private static final float HP_TEXT_CENTER_Y_FRACTION = 0.5F;

    /**
     * The section sign starts a formatting code, so each of these strings switches the color of
     * the text that follows it.
     */
    private static final char SECTION = '\u00A7';
    private static final String COLOR_GREEN = SECTION + "a";
    private static final String COLOR_WHITE = SECTION + "f";
    private static final String COLOR_RED = SECTION + "c";

    /**
     * The flag is volatile so a write from the toggle is seen by the next render read without
     * extra locking.
     */
    private static volatile boolean visible = true;

    public static void toggleVisible() {
        visible = !visible;
    }

    public static boolean isVisible() {
        return visible;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // ALL fires once after the whole vanilla overlay has been drawn, so the HUD is drawn once
        // per frame, on top of everything else.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL || !visible) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // There is no player before a world is joined, and every reading below needs one.
        if (mc.field_71439_g == null) {
            return;
        }
        // Hide in F1 mode, matching vanilla HUD behavior where many overlays disappear.
        if (mc.field_71474_y.field_74319_N) {
            return;
        }

        ClientPlayerEntity player = mc.field_71439_g;
        float hp = player.func_110143_aJ();
        float hpMax = player.func_110138_aP();
        // The hpMax guard avoids dividing by zero. The clamp keeps the fill inside the trough even
        // when health exceeds its maximum.
        float hpFraction = hpMax > 0f ? clamp01(hp / hpMax) : 0f;

        // All HUD elements are anchored to the HP bar's position (corner/text centers).
        final int barX = HudLayoutConfig.barX;
        final int barY = HudLayoutConfig.barY;
        final int barWidth = HudLayoutConfig.barWidth;
        // The height follows the texture ratio, so a 200 px wide bar becomes round(65.0) = 65 px
        // tall.
        final int barHeight = Math.round(barWidth * TEXTURE_ASPECT_RATIO);

        MatrixStack matrixStack = event.getMatrixStack();
        drawBarTexture(matrixStack, hpFraction, barX, barY, barWidth, barHeight);

        FontRenderer font = mc.field_71466_p;
        drawHpRegenText(matrixStack, font, barX, barY, barWidth);
        drawHpText(matrixStack, font, hp, hpMax, barX, barY, barWidth, barHeight);
        drawTpText(matrixStack, font, barX, barY, barWidth, barHeight);
    }

    private void drawBarTexture(MatrixStack matrixStack, float hpFraction, int barX, int barY, int barWidth, int barHeight) {
        // 1) Draw empty background
        drawQuad(matrixStack, EMPTY_TEXTURE, barX, barY, barX + barWidth, barY + barHeight, 0f, 0f, 1f, 1f);

        // 2) Draw fill UV cropped so the fill is always clipped to the trough fraction range
        float troughLeftPx = barX + barWidth * TROUGH_X0_FRACTION;
        float troughRightPx = barX + barWidth * TROUGH_X1_FRACTION;
        // Example: barX 10, width 200 and half health give a trough from 64.6 to 184.92 and a fill
        // ending at 64.6 + 120.32 × 0.5 = 124.76.
        float fillEndPx = troughLeftPx + (troughRightPx - troughLeftPx) * hpFraction;

        // The same interpolation in texture space gives U = 0.273 + 0.6016 × 0.5 = 0.5738, so the
        // cropped image matches the cropped rectangle.
        float fillEndU = TROUGH_X0_FRACTION + (TROUGH_X1_FRACTION - TROUGH_X0_FRACTION) * hpFraction;

        // At zero health the fill end equals the trough start, so the zero-width quad is skipped.
        if (fillEndPx > troughLeftPx) {
            drawQuad(matrixStack,
                    FILL_TEXTURE,
                    troughLeftPx,
                    barY,
                    fillEndPx,
                    barY + barHeight,
                    TROUGH_X0_FRACTION,
                    0f,
                    fillEndU,
                    1f
            );
        }
    }

    private void drawQuad(MatrixStack matrixStack,
                          ResourceLocation texture,
                          float x0,
                          float y0,
                          float x1,
                          float y1,
                          float u0,
                          float v0,
                          float u1,
                          float v1) {
        // The texture is bound and blending is enabled so the PNG alpha shows through. The tint is
        // reset to opaque white so the texture colors are not changed by earlier draws.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        RenderSystem.enableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.color4f(1f, 1f, 1f, 1f);

        // Vertices are transformed by the event's current pose, so they honor any transforms
        // already pushed on the stack.
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Four vertices with position and texture: bottom-left, bottom-right, top-right, top-left,
        // each with the matching corner of the UV rectangle.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_227888_a_(matrix, x0, y1, 0f).func_225583_a_(u0, v1).func_181675_d();
        buffer.func_227888_a_(matrix, x1, y1, 0f).func_225583_a_(u1, v1).func_181675_d();
        buffer.func_227888_a_(matrix, x1, y0, 0f).func_225583_a_(u1, v0).func_181675_d();
        buffer.func_227888_a_(matrix, x0, y0, 0f).func_225583_a_(u0, v0).func_181675_d();
        tessellator.func_78381_a();

        // Blending is turned off again so later HUD draws start without it.
        RenderSystem.disableBlend();
    }

    private void drawHpText(MatrixStack matrixStack,
                           FontRenderer font,
                           float hp,
                           float hpMax,
                           int barX,
                           int barY,
                           int barWidth,
                           int barHeight) {
        String text;
        if (hpMax > 0f) {
            // The percent uses the raw, unclamped ratio, so 7 of 20 shows 35%.
            long percent = Math.round((hp / hpMax) * 100.0);
            text = "HP: " + formatNumber(hp) + " (" + percent + "%)";
        } else {
            text = "HP: " + formatNumber(hp);
        }

        int centerX = barX + Math.round(barWidth * HP_TEXT_CENTER_X_FRACTION);
        int centerY = barY + Math.round(barHeight * HP_TEXT_CENTER_Y_FRACTION);

        // Subtracting half the font height vertically centers the line on the bar before the
        // configured offset is applied.
        int y = centerY - font.field_78288_b / 2 + HudLayoutConfig.hpTextYOffset;
        drawCentered(matrixStack, font, text, centerX, y, 0xFFFFFF);
    }

    private void drawHpRegenText(MatrixStack matrixStack, FontRenderer font, int barX, int barY, int barWidth) {
        String raw = ClientVitalsCache.getValue("hpregen");
        Double regen = parseDouble(raw);
        // The cached value is doubled before display, so "0.5" shows as 1. A missing or
        // non-numeric value shows 0.
        String valueText = regen != null ? formatNumber(regen * 2.0) : "0";
        String line = "HPRegen: " + (COLOR_GREEN + valueText) + (COLOR_WHITE + "/") + (COLOR_RED + "s");

        int centerX = barX + (barWidth / 2) + HudLayoutConfig.hpRegenTextOffsetX;
        // The line's bottom edge sits hpRegenTextGap pixels above the bar's top edge.
        int y = barY - HudLayoutConfig.hpRegenTextGap - font.field_78288_b;
        drawCentered(matrixStack, font, line, centerX, y, 0xFFFFFF);
    }

    private void drawTpText(MatrixStack matrixStack, FontRenderer font, int barX, int barY, int barWidth, int barHeight) {
        String tpRaw = ClientVitalsCache.getValue("tp");
        String text;
        if (tpRaw == null) {
            text = "TP: 0";
        } else {
            Double tp = parseDouble(tpRaw);
            // A value that doesn't parse as a number is shown as its raw text. Only a missing
            // value falls back to 0.
            text = "TP: " + (tp != null ? formatNumber(tp) : tpRaw);
        }

        int centerX = barX + barWidth / 2;
        int y = barY + barHeight + HudLayoutConfig.tpTextGap;
        drawCentered(matrixStack, font, text, centerX, y, 0xFFFFFF);
    }

    private void drawCentered(MatrixStack matrixStack, FontRenderer font, String text, int centerX, int y, int color) {
        // Integer division of the measured width can shift odd-width text one pixel left of true
        // center.
        int x = centerX - font.func_78256_a(text) / 2;
        AbstractGui.func_238476_c_(matrixStack, font, text, x, y, color);
    }

    private static float clamp01(float value) {
        if (value < 0f) return 0f;
        if (value > 1f) return 1f;
        return value;
    }

    private static Double parseDouble(String raw) {
        if (raw == null) return null;
        try {
            return Double.parseDouble(raw.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String formatNumber(double value) {
        // Whole values print without decimals, so 3.0 gives "3". Infinities fail the check and go
        // to String.format, because a long cast would clamp them.
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        // One decimal is shown, so 2.46 gives "2.5". String.format uses the default locale, so the
        // separator may be a comma.
        return String.format("%.1f", value);
    }
}
