// Stand-in for Minecraft's PacketBuffer: VarInts, strings, floats and booleans on a netty ByteBuf.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    /** 7 bits a byte, low bits first, the high bit set while more bytes follow. */
    public PacketBuffer func_150787_b(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /**
     * This has no five-byte limit, while Minecraft throws on a longer VarInt.
     */
    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            next = buf.readByte();
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        return value;
    }

    public PacketBuffer func_180714_a(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        func_150787_b(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /**
     * This checks no length limit, while Minecraft rejects strings over 32767 characters.
     */
    public String func_218666_n() {
        byte[] bytes = new byte[func_150792_a()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public ByteBuf writeFloat(float value) {
        return buf.writeFloat(value);
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}
