// Stand-in for EMI's registry: records what plugins register, and leaves out what their removals match, as EMI does once all have run.
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;

public class EmiRegistryImpl implements EmiRegistry {

    public final List<EmiRecipeCategory> categories = new ArrayList<>();
    public final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
    private final RecipeManager recipeManager;
    private final List<EmiRecipe> recipes = new ArrayList<>();
    private final List<EmiStack> stacks = new ArrayList<>();
    private final List<Predicate<EmiRecipe>> recipeRemovals = new ArrayList<>();
    private final List<Predicate<EmiStack>> stackRemovals = new ArrayList<>();

    /** The index starts with a stack of every item, as EMI's does. */
    public EmiRegistryImpl(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            stacks.add(EmiStack.of(new ItemStack(item)));
        }
    }

    public List<EmiRecipe> recipes() {
        return kept(recipes, recipeRemovals);
    }

    public List<EmiStack> stacks() {
        return kept(stacks, stackRemovals);
    }

    private static <T> List<T> kept(List<T> all, List<Predicate<T>> removals) {
        return all.stream().filter(t -> removals.stream().noneMatch(p -> p.test(t))).toList();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    @Override
    public void addCategory(EmiRecipeCategory category) {
        categories.add(category);
    }

    @Override
    public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
        workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
    }

    @Override
    public void addRecipe(EmiRecipe recipe) {
        recipes.add(recipe);
    }

    @Override
    public void removeRecipes(Predicate<EmiRecipe> predicate) {
        recipeRemovals.add(predicate);
    }

    @Override
    public void addEmiStack(EmiStack stack) {
        stacks.add(stack);
    }

    @Override
    public void removeEmiStacks(Predicate<EmiStack> predicate) {
        stackRemovals.add(predicate);
    }
}
