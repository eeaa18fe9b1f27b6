package garvolor;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraftforge.data.event.GatherDataEvent;

/** Data generation: the recipes of the two items, each in a normal and an easy variant. */
public final class WarpData {
    public static void gather(GatherDataEvent e) {
        DataGenerator gen = e.getGenerator();
        gen.addProvider(e.includeServer(), new DataProvider() {
            @Override public CompletableFuture<?> m_213708_(CachedOutput out) {
                Path dir = gen.getPackOutput().getOutputFolder().resolve("data/warptheory/recipes");
                return CompletableFuture.allOf(
                    DataProvider.m_253162_(out, shaped("amulet", false, List.of(" N ", "NDN", " N "), "N", "minecraft:gold_nugget", "D", "minecraft:diamond"), dir.resolve("amulet.json")),
                    DataProvider.m_253162_(out, shapeless("amulet", true, "minecraft:gold_ingot", "minecraft:emerald"), dir.resolve("amulet_easy.json")),
                    DataProvider.m_253162_(out, shapeless("something", false, "minecraft:ender_pearl", "minecraft:rotten_flesh", "minecraft:bone"), dir.resolve("something.json")),
                    DataProvider.m_253162_(out, shapeless("something", true, "minecraft:rotten_flesh", "minecraft:bone"), dir.resolve("something_easy.json")));
            }
            @Override public String m_6055_() { return "Recipes: warptheory"; }
        });
    }

    private static JsonObject recipe(String type, String result, boolean easy) {
        JsonObject json = new JsonObject(), out = new JsonObject(), condition = new JsonObject();
        var serializer = new WarpRecipeCondition.Serializer();
        condition.addProperty("type", serializer.getID().toString());
        serializer.write(condition, new WarpRecipeCondition(easy));
        JsonArray conditions = new JsonArray(); conditions.add(condition);
        json.add("conditions", conditions);
        json.addProperty("type", "minecraft:" + type);
        out.addProperty("item", "warptheory:" + result);
        json.add("result", out);
        return json;
    }
    private static JsonObject item(String id) { JsonObject o = new JsonObject(); o.addProperty("item", id); return o; }

    private static JsonObject shaped(String result, boolean easy, List<String> pattern, String... keys) {
        JsonObject json = recipe("crafting_shaped", result, easy), key = new JsonObject();
        JsonArray rows = new JsonArray(); pattern.forEach(rows::add);
        for (int i = 0; i < keys.length; i += 2) key.add(keys[i], item(keys[i + 1]));
        json.add("pattern", rows); json.add("key", key);
        return json;
    }
    private static JsonObject shapeless(String result, boolean easy, String... items) {
        JsonObject json = recipe("crafting_shapeless", result, easy);
        JsonArray ingredients = new JsonArray(); for (String i : items) ingredients.add(item(i));
        json.add("ingredients", ingredients);
        return json;
    }
    private WarpData() {}
}
