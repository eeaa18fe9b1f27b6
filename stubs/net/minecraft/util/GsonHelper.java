// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.JsonObject;

public class GsonHelper {
	/**
	 * Wrongly typed values fall to Gson's own conversion here, while the game's helper throws
	 * JsonSyntaxException for them.
	 */
	public static JsonObject m_13841_(JsonObject o, String k, JsonObject def) { return o.has(k) ? o.getAsJsonObject(k) : def; }
	public static boolean m_13855_(JsonObject o, String k, boolean def) { return o.has(k) ? o.get(k).getAsBoolean() : def; }
	public static int m_13824_(JsonObject o, String k, int def) { return o.has(k) ? o.get(k).getAsInt() : def; }
}
