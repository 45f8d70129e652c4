// Stand-in for Productive Bees' AmberItem: amber holding an entity.
package cy.jdkdigital.productivebees.common.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class AmberItem extends Item {

    public static ItemStack getFakeAmberItem(EntityType<?> type) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("productivebees", "amber")));
        CompoundTag entity = new CompoundTag();
        entity.m_128359_("entity", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
        stack.m_41784_().m_128365_("EntityData", entity);
        return stack;
    }
}
