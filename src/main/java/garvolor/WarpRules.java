/*
 * Decodes data-pack warp event definitions into immutable Event values and holds the pure
 * arithmetic that spends warp on them. purgeQueue repeatedly calls choose with the remaining
 * amount and subtracts each picked event's cost, with callers supplying the random index operator.
 * remove drains temporary, then sticky, then permanent warp and returns the new values, and
 * severityKey buckets a total into one of four keys.
 */
package garvolor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.IntUnaryOperator;

import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;

import thaumcraft.api.data.PackDataTable;
import thaumcraft.api.data.PackFields;

public class WarpRules {

    /**
     * params is deep-copied on construction and again in params(), so no caller can alter an
     * event's parameters.
     */
    public static class Event {
        private final String id;
        private final int severity;
        private final boolean global;
        private final String behavior;
        private final boolean enabled;
        private final int order;
        private final JsonObject params;
        public Event(String id, int severity, boolean global, String behavior, boolean enabled,
                int order, JsonObject params) {
            this.id = id;
            this.severity = severity;
            this.global = global;
            this.behavior = behavior;
            this.enabled = enabled;
            this.order = order;
            this.params = params.deepCopy();
        }
        public String id() { return id; }
        public int severity() { return severity; }
        public boolean global() { return global; }
        public String behavior() { return behavior; }
        public boolean enabled() { return enabled; }
        public int order() { return order; }
        public Event(String id, int severity, boolean global) {
            this(id, severity, global, id, true, Integer.MAX_VALUE, new JsonObject());
        }
        public JsonObject params() { return params.deepCopy(); }
        /**
         * Ceiling of severity / 10: severity 25 gives (25 + 9) / 10 = 3, and severity 10 gives 1.
         */
        public int cost() { return (severity + 9) / 10; }
        public Event withSeverity(int value) {
            return new Event(id, value, global, behavior, enabled, order, params);
        }
        /**
         * Without a count param the roll is 1, and equal bounds skip the random draw.
         */
        public int roll(RandomSource random) {
            if (!params.has("count")) return 1;
            JsonArray range = params.getAsJsonArray("count");
            int min = range.get(0).getAsInt(), max = range.get(1).getAsInt();
            return min == max ? min : min + random.m_188503_(max - min + 1);
        }
    }

    private static final PackDataTable<Event> TABLE = PackDataTable.register(
        "warptheory/events", false, WarpRules::decode
    ).builtins("warptheory", "defaults").validateOnReload(event -> {
        // Only enabled events must name a behavior that WarpEventTypes knows; disabled rows may
        // name anything and still load.
        if (event.enabled() && WarpEventTypes.get(event.behavior()) == null)
            throw new IllegalArgumentException("behavior: unknown " + event.behavior());
    });

    private static Event decode(JsonObject row) {
        String id = PackFields.id(row, "id");
        // These names are keys in the per-player WarpTheory tag, whose other keys are event ids
        // used as counters, so an event with such an id would collide with that state.
        if (Set.of("queue", "fallReturn", "fallUntil").contains(id))
            throw new IllegalArgumentException("Reserved state id " + id);
        JsonObject params = GsonHelper.m_13841_(row, "params", new JsonObject());
        if (params.has("count")) {
            JsonArray range = params.getAsJsonArray("count");
            if (range.size() != 2) throw new IllegalArgumentException("params.count must be [min,max]");
            // Each bound must be a JSON number with a whole value in 1..100000, and equal bounds
            // are allowed.
            for (JsonElement n : range) {
                if (!n.isJsonPrimitive() || !n.getAsJsonPrimitive().isNumber() ||
                    n.getAsBigDecimal().intValueExact() < 1 || n.getAsInt() > 100_000)
                    throw new IllegalArgumentException("params.count must be within 1..100000");
            }
            if (range.get(1).getAsInt() < range.get(0).getAsInt())
                throw new IllegalArgumentException("params.count has reversed bounds");
        }
        return new Event(id, PackFields.integer(row, "severity", 1, 100_000),
            GsonHelper.m_13855_(row, "global", false), PackFields.id(row, "behavior"),
            GsonHelper.m_13855_(row, "enabled", true), GsonHelper.m_13824_(row, "order", Integer.MAX_VALUE), params);
    }

    /**
     * Ties in order break by id, so events left at Integer.MAX_VALUE come last in alphabetical
     * order; the list is rebuilt on every call.
     */
    private static List<Event> activeEvents() {
        return TABLE.server().values().stream()
            .sorted(Comparator.comparingInt(Event::order).thenComparing(Event::id)).toList();
    }

    /**
     * Live view of the server table: size reads the table directly, but get, iterator and
     * spliterator each build a newly sorted list, so an iterator walk sorts once where an indexed
     * loop sorts once per element.
     */
    public static final List<Event> EVENTS = new AbstractList<>() {
        public int size() { return TABLE.server().size(); }
        public Event get(int index) { return activeEvents().get(index); }
        public Iterator<Event> iterator() { return activeEvents().iterator(); }
        public Spliterator<Event> spliterator() { return activeEvents().spliterator(); }
    };

    public static Event find(String id) { return TABLE.server().get(id); }

    /**
     * random must return an index below the size it receives; null means no event has a severity
     * at or below the given value.
     */
    public static Event choose(int severity, Collection<Event> enabled, IntUnaryOperator random) {
        List<Event> possible = enabled.stream().filter(e -> e.severity() <= severity).toList();
        return possible.isEmpty() ? null : possible.get(random.applyAsInt(possible.size()));
    }

    // Takes from temporary first, then sticky; any rest reduces permanent warp scaled by the multiplier.
    public static int[] remove(int permanent, int sticky, int temporary, int amount,
            int multiplier, boolean allowPermanent) {
        int n = Math.max(0, amount), t;
        t = Math.min(temporary, n); temporary -= t; n -= t;
        t = Math.min(sticky, n); sticky -= t; n -= t;
        // Example: permanent 5, sticky 4, temporary 3, amount 20 and multiplier 2 leave n = 13
        // after both tiers, and permanent loses 13 / 2 = 6, clamped to 0. The division floors, and
        // a multiplier below 1 counts as 1.
        if (allowPermanent && n > 0)
            permanent = Math.max(0, permanent - (int)Math.min(Integer.MAX_VALUE, (long)n / Math.max(1, multiplier)));
        return new int[] { permanent, sticky, temporary };
    }

    public static List<String> purgeQueue(int amount, Collection<Event> enabled, IntUnaryOperator random) {
        ArrayList<String> queue = new ArrayList<>();
        // With amount 30 and a chosen severity-25 event, n drops by its cost of 3 to 27. The loop
        // ends when n reaches 0 or nothing fits, and ids may repeat.
        for (int n = Math.max(0, amount), e; n > 0; n -= e) {
            Event event = choose(n, enabled, random);
            if (event == null) break;
            queue.add(event.id()); e = event.cost();
        }
        return queue;
    }

    /**
     * Up to 10 is minor, 11..25 average, 26..50 major and above 50 deadly.
     */
    public static String severityKey(int total) {
        return total <= 10 ? "minorwarp" : total <= 25 ? "averagewarp"
            : total <= 50 ? "majorwarp" : "deadlywarp";
    }
}
