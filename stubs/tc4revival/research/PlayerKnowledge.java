// Stand-in for the host mod's PlayerKnowledge: a player's aspects and three kinds of warp.
package tc4revival.research;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

public class PlayerKnowledge {
    public enum WarpKind { PERMANENT, STICKY, TEMPORARY }
    private final Map<WarpKind, Integer> warp = new EnumMap<>(WarpKind.class);
    public final Map<String, Integer> aspects = new LinkedHashMap<>();
    public int warpCounter;
    public static PlayerKnowledge firstLogin(List<String> catalog, IntUnaryOperator random) {
        PlayerKnowledge k = new PlayerKnowledge();
        catalog.forEach(a -> k.aspects.put(a, 1 + random.applyAsInt(5)));
        return k;
    }
    public PlayerKnowledge copy() { PlayerKnowledge k = new PlayerKnowledge(); k.warp.putAll(warp); k.aspects.putAll(aspects); k.warpCounter = warpCounter; return k; }
    public int warp(WarpKind kind) { return warp.getOrDefault(kind, 0); }
    public void setWarp(WarpKind kind, int n) { warp.put(kind, Math.max(0, n)); }
    public int totalWarp() { return warp.values().stream().mapToInt(Integer::intValue).sum(); }
    public void setWarpCounter(int n) { warpCounter = n; }
}
