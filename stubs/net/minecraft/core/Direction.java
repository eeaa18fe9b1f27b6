// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
	final int x, y, z;
	Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	/**
	 * Negative input wraps by floorMod here, so -1 gives EAST, while the game takes the absolute
	 * remainder and gives UP.
	 */
	public static Direction m_122376_(int i) { return values()[Math.floorMod(i, 6)]; }
	public Direction m_122424_() { return values()[ordinal() ^ 1]; }
}
