// Stand-in for Minecraft's camera: it sits at the eyes of the camera's entity.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;

public class ActiveRenderInfo {
    public Vector3d func_216785_c() {
        return Minecraft.func_71410_x().func_175606_aa().func_174824_e(1F);
    }

    public Quaternion func_227995_f_() {
        return new Quaternion();
    }
}
