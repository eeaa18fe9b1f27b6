// Stand-in for the host mod's PackFields: required, checked fields of a datapack row.
package thaumcraft.api.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

public final class PackFields {
    private static JsonElement get(JsonObject row, String field, boolean number) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) throw new IllegalArgumentException(field + ": missing");
        if (!e.isJsonPrimitive() || (number ? !e.getAsJsonPrimitive().isNumber() : !e.getAsJsonPrimitive().isString()))
            throw new IllegalArgumentException(field + ": expected " + (number ? "a whole number" : "a string id"));
        return e;
    }

    public static String id(JsonObject row, String field) {
        String id = get(row, field, false).getAsString();
        if (!id.matches("[a-z0-9_.-]+(:[a-z0-9_./-]+)?")) throw new IllegalArgumentException(field + ": invalid id \"" + id + "\"");
        return id;
    }

    public static int integer(JsonObject row, String field, int min, int max) {
        BigDecimal v = get(row, field, true).getAsBigDecimal();
        if (v.stripTrailingZeros().scale() > 0) throw new IllegalArgumentException(field + ": " + v + " is not a whole number");
        if (v.compareTo(BigDecimal.valueOf(min)) < 0 || v.compareTo(BigDecimal.valueOf(max)) > 0) throw new IllegalArgumentException(field + ": " + v + " is outside " + min + ".." + max);
        return v.intValueExact();
    }
}
