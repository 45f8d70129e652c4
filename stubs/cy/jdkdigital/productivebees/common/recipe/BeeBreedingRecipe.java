// Stand-in for Productive Bees' BeeBreedingRecipe: two parents and their offspring.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.Lazy;

public class BeeBreedingRecipe extends BeeRecipe {

    public final List<Lazy<BeeIngredient>> ingredients;
    public final Lazy<BeeIngredient> offspring;
    private final int processingTime;

    public BeeBreedingRecipe(ResourceLocation id, List<Lazy<BeeIngredient>> ingredients, Lazy<BeeIngredient> offspring, int processingTime) {
        super(id, ModRecipeTypes.BEE_BREEDING_TYPE.get());
        this.ingredients = ingredients;
        this.offspring = offspring;
        this.processingTime = processingTime;
    }

    public int getProcessingTime() {
        return processingTime;
    }
}
