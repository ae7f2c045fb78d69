// Stand-in for Minecraft's Matrix4f: a matrix that the stand-in drawing never multiplies.
package net.minecraft.util.math.vector;

public class Matrix4f {
}
