/*
 * A recipe condition that passes only when the wussMode config value equals the condition's easy
 * flag. This lets a datapack ship an easy and a normal variant, with exactly one loading. The
 * serializer turns the flag into and out of an "easy" JSON property.
 */
package garvolor;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class WarpRecipeCondition implements ICondition {
    private final boolean easy;
    public WarpRecipeCondition(boolean easy) { this.easy = easy; }
    /**
     * Must match the serializer's ID so the condition can be looked up when recipes are read.
     */
    @Override public ResourceLocation getID() { return new ResourceLocation("warptheory", "easy_recipes"); }
    @Override public boolean test(IContext ctx) { return WarpConfig.EASY.get() == easy; }
    public static class Serializer implements IConditionSerializer<WarpRecipeCondition> {
        @Override public void write(JsonObject json, WarpRecipeCondition value) { json.addProperty("easy", value.easy); }
        /**
         * The "easy" property is required; if it is missing, get returns null and reading the
         * recipe fails.
         */
        @Override public WarpRecipeCondition read(JsonObject json) { return new WarpRecipeCondition(json.get("easy").getAsBoolean()); }
        @Override public ResourceLocation getID() { return new ResourceLocation("warptheory", "easy_recipes"); }
    }
}
