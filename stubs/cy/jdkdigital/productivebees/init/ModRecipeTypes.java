// Stand-in for Productive Bees' ModRecipeTypes: its six recipe types, registered under productivebees ids.
package cy.jdkdigital.productivebees.init;

import cy.jdkdigital.productivebees.common.recipe.AdvancedBeehiveRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeBreedingRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeConversionRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeSpawningRecipe;
import cy.jdkdigital.productivebees.common.recipe.CentrifugeRecipe;
import cy.jdkdigital.productivebees.common.recipe.IncubationRecipe;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModRecipeTypes {

    public static final Supplier<RecipeType<AdvancedBeehiveRecipe>> ADVANCED_BEEHIVE_TYPE = register("advanced_beehive");
    public static final Supplier<RecipeType<CentrifugeRecipe>> CENTRIFUGE_TYPE = register("centrifuge");
    public static final Supplier<RecipeType<BeeBreedingRecipe>> BEE_BREEDING_TYPE = register("bee_breeding");
    public static final Supplier<RecipeType<BeeConversionRecipe>> BEE_CONVERSION_TYPE = register("bee_conversion");
    public static final Supplier<RecipeType<BeeSpawningRecipe>> BEE_SPAWNING_TYPE = register("bee_spawning");
    public static final Supplier<RecipeType<IncubationRecipe>> INCUBATION_TYPE = register("incubation");

    private ModRecipeTypes() {}

    private static <T extends Recipe<?>> Supplier<RecipeType<T>> register(String name) {
        // Registers the type as soon as the class loads, at any time; Forge refuses direct
        // registrations once its registries are frozen.
        RecipeType<T> type = ForgeRegistries.RECIPE_TYPES.register(new ResourceLocation("productivebees", name), new RecipeType<>());
        return () -> type;
    }
}
