// Stand-in for what Productive Bees' recipes share: an id, a type, and no crafting result.
package cy.jdkdigital.productivebees.common.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public abstract class BeeRecipe implements Recipe<Object> {

    private final ResourceLocation id;
    private final RecipeType<?> type;

    protected BeeRecipe(ResourceLocation id, RecipeType<?> type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }
}
