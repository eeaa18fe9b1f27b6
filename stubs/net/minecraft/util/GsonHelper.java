// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.*;

public class GsonHelper {
	private static JsonElement field(JsonObject o, String k, boolean ok, String type) {
		JsonElement e = o.get(k);
		if (!ok) throw new IllegalArgumentException("Expected " + k + " to be " + type + ", was " + e);
		return e;
	}
	public static JsonObject m_13841_(JsonObject o, String k, JsonObject def) {
		return o.has(k) ? field(o, k, o.get(k).isJsonObject(), "an object").getAsJsonObject() : def;
	}
	public static boolean m_13855_(JsonObject o, String k, boolean def) {
		return o.has(k) ? field(o, k, o.get(k) instanceof JsonPrimitive p && p.isBoolean(), "a boolean").getAsBoolean() : def;
	}
	public static int m_13824_(JsonObject o, String k, int def) {
		return o.has(k) ? field(o, k, o.get(k) instanceof JsonPrimitive p && p.isNumber(), "an int").getAsInt() : def;
	}
}