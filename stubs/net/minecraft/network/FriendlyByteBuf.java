// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FriendlyByteBuf {
	private final ByteBuffer buf;
	public FriendlyByteBuf() { buf = ByteBuffer.allocate(32767); }
	public FriendlyByteBuf(byte[] data) { buf = ByteBuffer.wrap(data); }
	public byte[] bytes() { return Arrays.copyOf(buf.array(), buf.position()); }
	public void m_130130_(int v) { while ((v & ~0x7F) != 0) { buf.put((byte) (v & 0x7F | 0x80)); v >>>= 7; } buf.put((byte) v); }
	public int m_130242_() { int v = 0, s = 0, b; do { b = buf.get(); v |= (b & 0x7F) << s; s += 7; } while ((b & 0x80) != 0); return v; }
	/**
	 * Both string methods ignore max; Minecraft's FriendlyByteBuf rejects strings longer than the
	 * limit.
	 */
	public void m_130072_(String s, int max) { byte[] b = s.getBytes(UTF_8); m_130130_(b.length); buf.put(b); }
	public String m_130136_(int max) { byte[] b = new byte[m_130242_()]; buf.get(b); return new String(b, UTF_8); }
	public void writeDouble(double v) { buf.putDouble(v); }
	public double readDouble() { return buf.getDouble(); }
	public void m_130064_(BlockPos p) { buf.putLong(p.m_121878_()); }
	public BlockPos m_130135_() { long l = buf.getLong(); return new BlockPos(BlockPos.m_121983_(l), BlockPos.m_122008_(l), BlockPos.m_122015_(l)); }
}
