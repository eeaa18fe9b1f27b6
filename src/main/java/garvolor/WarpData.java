package garvolor;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraftforge.data.event.GatherDataEvent;

/** Data generation: the recipes of the two items, each in a normal and an easy (cheaper) variant. */
public final class WarpData {
    public static void gather(GatherDataEvent e) {
        DataGenerator gen = e.getGenerator();
        gen.addProvider(e.includeServer(), new DataProvider() {
            @Override public CompletableFuture<?> m_213708_(CachedOutput out) {
                Path dir = gen.getPackOutput().getOutputFolder().resolve("data/warptheory/recipes");
                return CompletableFuture.allOf(
                    DataProvider.m_253162_(out, recipe(false, "shaped", "amulet", "pattern:[' N ','NDN',' N '],key:{N:{item:'minecraft:gold_nugget'},D:{item:'minecraft:diamond'}}"), dir.resolve("amulet.json")),
                    DataProvider.m_253162_(out, recipe(true, "shapeless", "amulet", "ingredients:[{item:'minecraft:gold_ingot'},{item:'minecraft:emerald'}]"), dir.resolve("amulet_easy.json")),
                    DataProvider.m_253162_(out, recipe(false, "shapeless", "something", "ingredients:[{item:'minecraft:ender_pearl'},{item:'minecraft:rotten_flesh'},{item:'minecraft:bone'}]"), dir.resolve("something.json")),
                    DataProvider.m_253162_(out, recipe(true, "shapeless", "something", "ingredients:[{item:'minecraft:rotten_flesh'},{item:'minecraft:bone'}]"), dir.resolve("something_easy.json")));
            }
            @Override public String m_6055_() { return "Recipes: warptheory"; }
        });
    }

    /** A crafting recipe whose one condition is warptheory:easy_recipes with the given flag. */
    private static JsonObject recipe(boolean easy, String type, String result, String body) {
        JsonObject json = new JsonObject(), condition = new JsonObject();
        var serializer = new WarpRecipeCondition.Serializer();
        condition.addProperty("type", serializer.getID().toString());
        serializer.write(condition, new WarpRecipeCondition(easy));
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        json.add("conditions", conditions);
        json.addProperty("type", "minecraft:crafting_" + type);
        JsonParser.parseString("{" + body + ",result:{item:'warptheory:" + result + "'}}").getAsJsonObject().entrySet().forEach(x -> json.add(x.getKey(), x.getValue()));
        return json;
    }
    private WarpData() {}
}
