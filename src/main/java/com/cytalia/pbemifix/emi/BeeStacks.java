package com.cytalia.pbemifix.emi;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Turns a Productive Bees bee into the EMI stack that should represent it
 */
public final class BeeStacks {


    private static final String PB = "productivebees";

    private BeeStacks() {}

    /** Pulls the lazy ingredient out and converts it. */
    public static EmiStack of(Lazy<BeeIngredient> lazy) {
        // A null supplier gives EMPTY. Otherwise the supplier is asked on every call.
        return lazy == null ? EmiStack.EMPTY : of(lazy.get());
    }

    /** @return the matching stack, or {@link EmiStack#EMPTY} when it cannot be matched. */
    public static EmiStack of(BeeIngredient bee) {
        return BeeEmiStack.of(bee);
    }

    /** The spawn egg stack for a bee, or empty when there is none. */
    public static ItemStack stackOf(BeeIngredient bee) {
        if (bee == null) return ItemStack.f_41583_;
        ResourceLocation type = bee.getBeeType();
        if (type == null) return ItemStack.f_41583_;

        if (bee.isConfigurable()) {
            // Every configurable bee shares this one egg. The bee type goes into its EntityTag
            // NBT, which is what BeeEmiStack's NBT comparison tells apart.
            Item egg = ForgeRegistries.ITEMS.getValue(new ResourceLocation(PB, "spawn_egg_configurable_bee"));
            if (egg == null) return ItemStack.f_41583_;
            ItemStack stack = new ItemStack(egg);
            CompoundTag entityTag = new CompoundTag();
            entityTag.m_128359_("type", type.toString());
            stack.m_41784_().m_128365_("EntityTag", entityTag);
            return stack;
        }

        // The namespace of the type is dropped: a type "x:y" looks up
        // "productivebees:spawn_egg_y".
        Item egg = ForgeRegistries.ITEMS.getValue(new ResourceLocation(PB, "spawn_egg_" + type.m_135815_()));
        return egg == null ? ItemStack.f_41583_ : new ItemStack(egg);
    }
}
