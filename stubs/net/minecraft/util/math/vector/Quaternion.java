// Stand-in for Minecraft's Quaternion: a rotation that the stand-in drawing never applies.
package net.minecraft.util.math.vector;

public class Quaternion {
}
