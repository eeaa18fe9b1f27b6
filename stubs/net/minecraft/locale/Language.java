// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;

public class Language {
	private static final Map<String, String> TABLE = new HashMap<>();
	private static final Set<String> LOADED = new HashSet<>();
	/**
	 * The en_us.json for the key's second segment is loaded on first use, while the game loads the
	 * chosen language with its resources.
	 */
	public static synchronized String m_6834_(String key) {
		String[] p = key.split("\\.");
		var in = p.length > 1 && LOADED.add(p[1]) ? Language.class.getClassLoader().getResourceAsStream("assets/" + p[1] + "/lang/en_us.json") : null;
		if (in != null) JsonParser.parseReader(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
		return TABLE.getOrDefault(key, key);
	}
}
