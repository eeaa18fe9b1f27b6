// Stand-in for the host mod's PackFields.
package thaumcraft.api.data;

import com.google.gson.*;

public final class PackFields {
	private static JsonPrimitive get(JsonObject row, String field) {
		if (!(row.get(field) instanceof JsonPrimitive p)) throw new IllegalArgumentException(field + ": missing");
		return p;
	}
	public static String id(JsonObject row, String field) { return get(row, field).getAsString(); }
	public static int integer(JsonObject row, String field, int min, int max) {
		JsonPrimitive p = get(row, field);
		int n;
		try { n = p.getAsBigDecimal().intValueExact(); } catch (RuntimeException e) { throw new IllegalArgumentException(field + ": " + p + " is not a whole number"); }
		if (n < min || n > max) throw new IllegalArgumentException(field + ": " + n + " is outside " + min + ".." + max);
		return n;
	}
}
