// Stand-in for the host mod's PackDataTable.
package thaumcraft.api.data;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import java.util.function.*;

public class PackDataTable<T> {
	private static final List<PackDataTable<?>> TABLES = new ArrayList<>();
	private final String path;
	private final Function<JsonObject, T> decoder;
	private Consumer<T> validator = t -> {};
	private Map<String, T> rows = Map.of();
	private PackDataTable(String path, Function<JsonObject, T> decoder) { this.path = path; this.decoder = decoder; }
	public static <T> PackDataTable<T> register(String path, boolean synced, Function<JsonObject, T> decoder) {
		PackDataTable<T> table = new PackDataTable<>(path, decoder);
		TABLES.add(table);
		return table;
	}
	public PackDataTable<T> builtins(String ns, String name) {
		String file = "data/" + ns + "/" + path + "/" + name + ".json";
		rows = build(List.of(Map.entry(file, JsonParser.parseReader(new InputStreamReader(PackDataTable.class.getClassLoader().getResourceAsStream(file))))), false);
		return this;
	}
	public PackDataTable<T> validateOnReload(Consumer<T> validator) { this.validator = validator; return this; }
	public Map<String, T> server() { return rows; }
	public static String reloadAll(List<Map<String, JsonElement>> packs) {
		StringJoiner out = new StringJoiner(", ");
		for (PackDataTable<?> t : TABLES) out.add(t.reload(packs) + " rows in " + t.path);
		return out.toString();
	}
	private int reload(List<Map<String, JsonElement>> packs) { return (rows = build(files(packs, path).values(), true)).size(); }
	public static Map<String, Map.Entry<String, JsonElement>> files(List<Map<String, JsonElement>> packs, String dir) {
		Map<String, Map.Entry<String, JsonElement>> out = new LinkedHashMap<>();
		for (Map<String, JsonElement> pack : packs) for (Map.Entry<String, JsonElement> f : pack.entrySet()) {
			String[] p = f.getKey().split("/", 3);
			if (p.length == 3 && p[2].startsWith(dir + "/") && p[2].indexOf('/', dir.length() + 1) < 0)
				out.put(p[1] + ":" + p[2].substring(dir.length() + 1, p[2].length() - 5), f);
		}
		return out;
	}
	private Map<String, T> build(Collection<Map.Entry<String, JsonElement>> files, boolean validate) {
		Map<String, JsonObject> raw = new LinkedHashMap<>();
		Map<String, String> from = new HashMap<>();
		for (Map.Entry<String, JsonElement> f : files) for (JsonElement el : f.getValue().getAsJsonArray()) {
			JsonObject row = el.getAsJsonObject().deepCopy();
			String id = row.has("id") ? row.get("id").getAsString() : "?";
			try {
				if (row.has("modify") && row.get("modify").getAsBoolean()) {
					JsonObject base = raw.get(id);
					if (base == null) throw new IllegalArgumentException("modify: no row " + id);
					row.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
					row = base;
				}
				row.remove("modify");
				raw.put(id, row); from.put(id, f.getKey());
			} catch (RuntimeException e) { drop(id, f.getKey(), e); }
		}
		Map<String, T> out = new LinkedHashMap<>();
		raw.forEach((id, row) -> {
			try { T value = decoder.apply(row); if (validate) validator.accept(value); out.put(id, value); }
			catch (RuntimeException e) { drop(id, from.get(id), e); }
		});
		return Collections.unmodifiableMap(out);
	}
	private void drop(String id, String file, RuntimeException e) { System.out.println("[datapack] " + path + ": dropped row \"" + id + "\" (" + file + "): " + e.getMessage()); }
}
