// Stand-in for Minecraft's matrix stack: it keeps the stack of entries and does no math.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.add(new Entry());
    }

    public void func_227860_a_() {
        stack.addLast(new Entry());
    }

    public void func_227865_b_() {
        stack.removeLast();
    }

    /**
     * Ignores its arguments, as the two methods below also do, while the game's stack changes the
     * top matrix.
     */
    public void func_227861_a_(double x, double y, double z) {
    }

    public void func_227862_a_(float x, float y, float z) {
    }

    public void func_227863_a_(Quaternion rotation) {
    }

    public Entry func_227866_c_() {
        return stack.getLast();
    }

    public static final class Entry {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
