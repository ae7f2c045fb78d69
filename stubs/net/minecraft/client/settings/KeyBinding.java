// Stand-in for Minecraft's KeyBinding: a GLFW key code and its queue of presses.
package net.minecraft.client.settings;

public class KeyBinding {
    private final int key;
    private int presses;

    public KeyBinding(String description, int key, String category) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void press() {
        presses++;
    }

    public boolean func_151468_f() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
