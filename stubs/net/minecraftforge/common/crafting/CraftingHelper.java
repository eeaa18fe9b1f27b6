// Stand-in for Forge's CraftingHelper.
package net.minecraftforge.common.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraftforge.common.crafting.conditions.*;

public class CraftingHelper {
	private static final Map<String, IConditionSerializer<?>> CONDITIONS = new HashMap<>();
	public static <T extends ICondition> void register(IConditionSerializer<T> serializer) { CONDITIONS.put(serializer.getID().toString(), serializer); }
	public static boolean conditionsMatch(JsonObject recipe) {
		if (!recipe.has("conditions")) return true;
		for (JsonElement c : recipe.getAsJsonArray("conditions")) {
			IConditionSerializer<?> s = CONDITIONS.get(c.getAsJsonObject().get("type").getAsString());
			if (s == null) throw new IllegalArgumentException("unknown condition type " + c.getAsJsonObject().get("type"));
			// Conditions are tested with a null context, not the game's condition context.
			if (!s.read(c.getAsJsonObject()).test(null)) return false;
		}
		return true;
	}
}
