/*
 * Adds a data provider during data generation that writes four shapeless recipe files, a normal
 * and an easy variant of each of the two items. recipe builds each recipe as a Gson tree: a fixed
 * skeleton, a condition filled in by WarpRecipeCondition's serializer with the easy flag, then one
 * ingredient per item name. The provider's run joins the four writes, so generation finishes only
 * when all files are saved.
 */
package garvolor;

import java.util.concurrent.CompletableFuture;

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
        // The provider is added only when server data is requested.
        gen.addProvider(e.includeServer(), new DataProvider() {
            @Override public CompletableFuture<?> m_213708_(CachedOutput out) {
                // allOf completes once all four writes complete and completes exceptionally if any
                // write fails.
                return CompletableFuture.allOf(
                    recipe(out, gen, "amulet", false, "gold_nugget", "gold_nugget", "gold_nugget", "gold_nugget", "diamond"),
                    recipe(out, gen, "amulet", true, "gold_ingot", "emerald"),
                    recipe(out, gen, "something", false, "ender_pearl", "rotten_flesh", "bone"),
                    recipe(out, gen, "something", true, "rotten_flesh", "bone"));
            }
            @Override public String m_6055_() { return "Recipes: warptheory"; }
        });
    }

    /** A shapeless recipe whose one condition is warptheory:easy_recipes with the given flag. */
    private static CompletableFuture<?> recipe(CachedOutput out, DataGenerator gen, String result, boolean easy, String... items) {
        // JsonParser.parseString is lenient, which lets the skeleton use unquoted keys and single
        // quotes; the empty condition object is filled in below.
        JsonObject json = JsonParser.parseString("{conditions:[{}],type:'minecraft:crafting_shapeless',ingredients:[],result:{item:'warptheory:" + result + "'}}").getAsJsonObject();
        var serializer = new WarpRecipeCondition.Serializer();
        JsonObject condition = json.getAsJsonArray("conditions").get(0).getAsJsonObject();
        // Gson keeps insertion order, so type is written before the serializer's fields; the test
        // compares these files byte for byte.
        condition.addProperty("type", serializer.getID().toString());
        serializer.write(condition, new WarpRecipeCondition(easy));
        // Repeated names become separate ingredients: the normal amulet needs four gold nuggets
        // and a diamond.
        for (String item : items) json.getAsJsonArray("ingredients").add(JsonParser.parseString("{item:'minecraft:" + item + "'}"));
        return DataProvider.m_253162_(out, json, gen.getPackOutput().getOutputFolder().resolve("data/warptheory/recipes/" + result + (easy ? "_easy" : "") + ".json"));
    }
    private WarpData() {}
}
