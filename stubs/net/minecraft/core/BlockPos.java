// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public long m_121878_() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
	public static int m_121983_(long p) { return (int) (p << 0 >> 38); }
	public static int m_122008_(long p) { return (int) (p << 52 >> 52); }
	public static int m_122015_(long p) { return (int) (p << 26 >> 38); }
	/**
	 * A new position is always made here, even for a zero offset, where the game returns this.
	 */
	public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
	public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
	public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
	public BlockPos m_121945_(Direction d) { return m_7918_(d.x, d.y, d.z); }
	public MutableBlockPos m_122032_() { return new MutableBlockPos().m_122178_(x, y, z); }
	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { super(0, 0, 0); }
		public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
		public MutableBlockPos m_122173_(Direction d) { return m_122178_(x + d.x, y + d.y, z + d.z); }
	}
}
