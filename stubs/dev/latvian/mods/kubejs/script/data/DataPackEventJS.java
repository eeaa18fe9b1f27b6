// Stand-in for KubeJS's DataPackEventJS.
package dev.latvian.mods.kubejs.script.data;

import com.google.gson.JsonElement;
import java.util.*;

public class DataPackEventJS {
	private final Map<String, JsonElement> files = new TreeMap<>();
	public Map<String, JsonElement> files() { return files; }
}
