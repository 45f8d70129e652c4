/*
 * Defines six EMI recipe categories, each with an id in the productivebees_emi_fix namespace and
 * an icon taken from a productivebees item, all built once when the class first loads.
 */
package com.cytalia.pbemifix.emi;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PbCategories {
    /**
     * These initializers run the registry lookup during class initialization, so each icon
     * reflects the items registered at the moment this class is first touched.
     */
    public static final EmiRecipeCategory BEE = category("bee", "advanced_oak_beehive");
    public static final EmiRecipeCategory CENTRIFUGE = category("centrifuge", "centrifuge");
    public static final EmiRecipeCategory BREEDING = category("breeding", "breeding_chamber");
    public static final EmiRecipeCategory CONVERSION = category("conversion", "bee_cage");
    public static final EmiRecipeCategory SPAWNING = category("spawning", "coarse_dirt_nest");
    public static final EmiRecipeCategory INCUBATION = category("incubation", "incubator");

    private PbCategories() {
    }

    private static EmiRecipeCategory category(String name, String iconItem) {
        ResourceLocation id = new ResourceLocation("productivebees_emi_fix", name);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("productivebees", iconItem));
        // A null lookup result falls back to EmiStack.EMPTY, giving an iconless category instead
        // of failing.
        EmiStack icon = item == null ? EmiStack.EMPTY : EmiStack.of(new ItemStack(item));
        return new EmiRecipeCategory(id, icon);
    }
}
