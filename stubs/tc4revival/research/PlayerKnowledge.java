// Stand-in for the host mod's PlayerKnowledge.
package tc4revival.research;

import java.util.*;
import java.util.function.IntUnaryOperator;

public class PlayerKnowledge {
	public enum WarpKind { PERMANENT, STICKY, TEMPORARY }
	private final Map<WarpKind, Integer> warp = new EnumMap<>(WarpKind.class);
	public int warpCounter;
	public static PlayerKnowledge firstLogin(List<String> catalog, IntUnaryOperator random) { return new PlayerKnowledge(); }
	public PlayerKnowledge copy() { PlayerKnowledge k = new PlayerKnowledge(); k.warp.putAll(warp); k.warpCounter = warpCounter; return k; }
	public int warp(WarpKind kind) { return warp.getOrDefault(kind, 0); }
	public void setWarp(WarpKind kind, int n) { warp.put(kind, Math.max(0, n)); }
	public int totalWarp() { return warp.values().stream().mapToInt(Integer::intValue).sum(); }
	public void setWarpCounter(int n) { warpCounter = n; }
}
