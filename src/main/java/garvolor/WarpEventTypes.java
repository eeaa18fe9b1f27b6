/*
 * Maps behavior ids to start/tick handlers for warp events. Every built-in event's behavior id is
 * registered at class load, and each one forwards to WarpEvents. A separate scripted map, swapped
 * in whole by replaceScripts, is checked first on lookup.
 */
package garvolor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;

public final class WarpEventTypes {
    public interface Behavior {
        boolean start(ServerPlayer player, WarpRules.Event event);
        /**
         * The default tick returns true, which is what a start-only behavior uses.
         */
        default boolean tick(ServerPlayer player, WarpRules.Event event) { return true; }
    }
    private static final Map<String, Behavior> BEHAVIORS = new LinkedHashMap<>();
    /**
     * volatile and replaced as a whole immutable copy, so readers see either the old map or the
     * new one, never a half-built one.
     */
    private static volatile Map<String, Behavior> scripted = Map.of();
    static {
        // If two events share a behavior id, register throws and class initialization fails.
        for (var e : WarpRules.EVENTS) register(e.behavior(), new Behavior() {
            @Override public boolean start(ServerPlayer p, WarpRules.Event d) { return WarpEvents.startBuiltin(p, d); }
            @Override public boolean tick(ServerPlayer p, WarpRules.Event d) { return WarpEvents.tickBuiltin(p, d); }
        });
    }
    public static synchronized void register(String id, Behavior behavior) { if (BEHAVIORS.putIfAbsent(id, Objects.requireNonNull(behavior)) != null) throw new IllegalArgumentException("Duplicate warp behavior " + id); }
    /**
     * Returns the scripted behavior if there is one, otherwise the built-in, and null if neither
     * exists.
     */
    public static synchronized Behavior get(String id) { return scripted.getOrDefault(id, BEHAVIORS.get(id)); }
    /** Replaces all scripted behaviors at once; scripted behaviors take priority over built-ins. */
    public static void replaceScripts(Map<String, Behavior> callbacks) { scripted = Map.copyOf(callbacks); }
    private WarpEventTypes() {}
}
