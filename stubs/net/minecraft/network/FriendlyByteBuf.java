// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer with the game's string, varint and position encodings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;
    public FriendlyByteBuf() {}
    public FriendlyByteBuf(byte[] data) { in = ByteBuffer.wrap(data); }
    public byte[] bytes() { return out.toByteArray(); }
    public FriendlyByteBuf m_130130_(int v) { while ((v & ~0x7F) != 0) { out.write(v & 0x7F | 0x80); v >>>= 7; } out.write(v); return this; }
    public int m_130242_() { int v = 0, s = 0, b; do { b = in.get(); v |= (b & 0x7F) << s; s += 7; if (s > 35) throw new IllegalStateException("VarInt too big"); } while ((b & 0x80) != 0); return v; }
    public FriendlyByteBuf m_130072_(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); out.write(b, 0, b.length); return this;
    }
    public String m_130136_(int max) {
        byte[] b = new byte[m_130242_()]; in.get(b); String s = new String(b, StandardCharsets.UTF_8);
        if (s.length() > max) throw new IllegalStateException("String too long (" + s.length() + " > " + max + ")");
        return s;
    }
    public FriendlyByteBuf writeLong(long v) { out.writeBytes(ByteBuffer.allocate(8).putLong(v).array()); return this; }
    public long readLong() { return in.getLong(); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public FriendlyByteBuf m_130064_(BlockPos p) { return writeLong(p.m_121878_()); }
    public BlockPos m_130135_() { long l = readLong(); return new BlockPos(BlockPos.m_121983_(l), BlockPos.m_122008_(l), BlockPos.m_122015_(l)); }
}
