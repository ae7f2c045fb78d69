// Stand-in for Minecraft's AbstractGui: text drawn with a shadow, recorded by the font.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public abstract class AbstractGui {
    public static void func_238476_c_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        font.func_238421_b_(matrixStack, text, x, y, color);
    }
}
