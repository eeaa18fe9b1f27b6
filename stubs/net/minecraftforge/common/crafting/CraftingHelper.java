// Stand-in for Forge's CraftingHelper: recipe condition types and the test of a recipe's "conditions".
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<String, IConditionSerializer<?>> CONDITIONS = new ConcurrentHashMap<>();

    public static <T extends ICondition> void register(IConditionSerializer<T> serializer) { CONDITIONS.put(serializer.getID().toString(), serializer); }

    // True when every condition passes; throws on a malformed or unknown condition.
    public static boolean conditionsMatch(JsonObject recipe, ICondition.IContext context) {
        JsonElement list = recipe.get("conditions");
        if (list == null) return true;
        if (!list.isJsonArray()) throw new IllegalArgumentException("conditions: expected an array");
        for (JsonElement c : list.getAsJsonArray()) {
            if (!c.isJsonObject() || !c.getAsJsonObject().has("type")) throw new IllegalArgumentException("conditions: each needs a type");
            String type = c.getAsJsonObject().get("type").getAsString();
            IConditionSerializer<?> s = CONDITIONS.get(type.contains(":") ? type : "minecraft:" + type);
            if (s == null) throw new IllegalArgumentException("unknown condition type " + type);
            if (!s.read(c.getAsJsonObject()).test(context)) return false;
        }
        return true;
    }
}
