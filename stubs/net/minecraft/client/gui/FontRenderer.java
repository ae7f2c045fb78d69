// Stand-in for Minecraft's font: line height 9, 6 pixels a character (a section sign and its code
// take none); it records each text drawn, as given, with its position and colour.
package net.minecraft.client.gui;

import java.util.Locale;

import com.mojang.blaze3d.matrix.MatrixStack;
import host.Game;

public class FontRenderer {
    public final int field_78288_b = 9;

    public int func_78256_a(String text) {
        return 6 * text.replaceAll("\u00a7.", "").length();
    }

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        Game.OUT.add(String.format(Locale.ROOT, "text \"%s\" at %.1f,%.1f color %08x", text, x, y, color));
        return Math.round(x) + func_78256_a(text);
    }
}
