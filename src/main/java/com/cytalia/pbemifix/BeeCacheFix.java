/*
 * Restores bee ingredients that are absent from Productive Bees' ingredient map. repair reads the
 * map once, then walks every registered entity type, skipping types that fail the
 * EntityTypeTags.f_13122_ check, the configurable bee type and types whose registry key string is
 * already a key. Each remaining type gets a new BeeIngredient through addBee. It returns the
 * number added and logs only when that number is above zero.
 */
package com.cytalia.pbemifix;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredientFactory;
import cy.jdkdigital.productivebees.init.ModEntities;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BeeCacheFix {

    private static final Logger LOGGER = LoggerFactory.getLogger("productivebees_emi_fix");

    private BeeCacheFix() {}

    /** @return how many bee ingredients were restored. */
    public static int repair() {
        Map<String, BeeIngredient> list;
        // Any Throwable from reading the map, errors included, turns the whole repair into a no-op
        // that returns 0 and adds nothing.
        try {
            list = BeeIngredientFactory.getOrCreateList();
        } catch (Throwable t) {
            LOGGER.warn("Could not read Productive Bees' ingredient list", t);
            return 0;
        }

        int restored = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (!type.m_204039_(EntityTypeTags.f_13122_)) continue;
            // The configurable bee type is never added here, even when it is missing from the map.
            if (type == ModEntities.CONFIGURABLE_BEE.get()) continue;

            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // Keys are compared in their full namespace:path string form, which is also the form
            // passed to addBee, so existing entries are not replaced and a type without a registry
            // key is skipped.
            if (key == null || list.containsKey(key.toString())) continue;

            BeeIngredientFactory.addBee(key.toString(), new BeeIngredient((EntityType) type));
            restored++;
        }

        if (restored > 0) {
            LOGGER.info("Restored {} bee ingredients Productive Bees dropped (cache built before tags were bound)", restored);
        }
        return restored;
    }
}
