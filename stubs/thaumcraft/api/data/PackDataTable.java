// Stand-in for the host mod's PackDataTable: rows keyed by id, from the builtins file, then from every pack on reload.
package thaumcraft.api.data;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.*;

public class PackDataTable<T> {
    private static final List<PackDataTable<?>> TABLES = new ArrayList<>();
    private final String path;
    private final Function<JsonObject, T> decoder;
    private Consumer<T> validator = t -> {};
    private volatile Map<String, T> rows = Map.of();

    private PackDataTable(String path, Function<JsonObject, T> decoder) { this.path = path; this.decoder = decoder; }

    public static synchronized <T> PackDataTable<T> register(String path, boolean synced, Function<JsonObject, T> decoder) {
        PackDataTable<T> table = new PackDataTable<>(path, decoder);
        TABLES.add(table);
        return table;
    }

    public PackDataTable<T> builtins(String ns, String name) {
        String file = "data/" + ns + "/" + path + "/" + name + ".json";
        try (InputStream in = PackDataTable.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("Missing builtins " + file);
            rows = build(List.of(Map.entry(file, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)))), false);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public PackDataTable<T> validateOnReload(Consumer<T> validator) { this.validator = validator; return this; }
    public Map<String, T> server() { return rows; }

    // A pack maps "data/<ns>/...json" to its JSON; returns "N rows in <path>" for each table.
    public static synchronized String reloadAll(List<Map<String, JsonElement>> packs) {
        StringJoiner out = new StringJoiner(", ");
        for (PackDataTable<?> t : TABLES) out.add(t.reload(packs) + " rows in " + t.path);
        return out.toString();
    }

    private int reload(List<Map<String, JsonElement>> packs) { return (rows = build(files(packs, path).values(), true)).size(); }

    // "<ns>:<name>" -> (file, JSON) of data/<ns>/<dir>/<name>.json; a later pack's file of the same id replaces it in place.
    public static Map<String, Map.Entry<String, JsonElement>> files(List<Map<String, JsonElement>> packs, String dir) {
        Map<String, Map.Entry<String, JsonElement>> out = new LinkedHashMap<>();
        String mid = "/" + dir + "/";
        for (Map<String, JsonElement> pack : packs) for (Map.Entry<String, JsonElement> f : pack.entrySet()) {
            String k = f.getKey();
            int s = k.indexOf('/', 5);
            if (k.startsWith("data/") && k.endsWith(".json") && s > 5 && k.startsWith(mid, s)) out.put(k.substring(5, s) + ":" + k.substring(s + mid.length(), k.length() - 5), f);
        }
        return out;
    }

    private Map<String, T> build(Collection<Map.Entry<String, JsonElement>> files, boolean validate) {
        Map<String, JsonObject> raw = new LinkedHashMap<>();
        Map<String, String> from = new HashMap<>();
        for (Map.Entry<String, JsonElement> f : files) {
            if (!f.getValue().isJsonArray()) { drop(null, f.getKey(), "not a JSON array of rows"); continue; }
            int n = 0;
            for (JsonElement el : f.getValue().getAsJsonArray()) {
                String id = "#" + ++n;
                try {
                    if (!el.isJsonObject()) throw new IllegalArgumentException("row is not an object");
                    JsonObject row = el.getAsJsonObject().deepCopy(), base;
                    id = PackFields.id(row, "id");
                    if (row.get("modify") instanceof JsonPrimitive p && p.isBoolean() && p.getAsBoolean()) {
                        if ((base = raw.get(id)) == null) throw new IllegalArgumentException("modify: no row " + id + " to modify");
                        row.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
                        row = base;
                    }
                    row.remove("modify");
                    raw.put(id, row);
                    from.put(id, f.getKey());
                } catch (RuntimeException e) { drop(id, f.getKey(), e); }
            }
        }
        Map<String, T> out = new LinkedHashMap<>();
        raw.forEach((id, row) -> {
            try {
                T value = decoder.apply(row);
                if (validate) validator.accept(value);
                out.put(id, value);
            } catch (RuntimeException e) { drop(id, from.get(id), e); }
        });
        return Collections.unmodifiableMap(out);
    }

    private void drop(String id, String file, Object why) {
        String reason = why instanceof Throwable e ? Objects.requireNonNullElse(e.getMessage(), e.getClass().getSimpleName()) : why.toString();
        System.out.println("[datapack] " + path + (id == null ? ": skipped file (" : ": dropped row \"" + id + "\" (") + file + "): " + reason);
    }
}
