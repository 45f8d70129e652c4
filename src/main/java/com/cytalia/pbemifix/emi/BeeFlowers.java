/*
 * Turns the flower a bee needs, read from its data in BeeReloadListener, into an EMI ingredient.
 * flowerOf is the entry point. It memoises the result per bee type string in CACHE, and on a miss
 * resolve also records the raw descriptor in DESC_CACHE. resolve uses the first field present in a
 * fixed order: an entity-type tag, flowerTag, flowerBlock, flowerFluid, flowerItem, and finally
 * minecraft:flowers as the default. Failures become EmiStack.EMPTY, and that empty result is
 * cached like any other until clear drops both maps.
 */
package com.cytalia.pbemifix.emi;

import cy.jdkdigital.productivebees.common.item.AmberItem;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModTags;
import cy.jdkdigital.productivebees.setup.BeeReloadListener;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * The flower a bee needs, taken from Productive Bees' own bee data.
 */
public final class BeeFlowers {

    /**
     * EMPTY results are stored too. Because a cached value is never null, a bee that failed to
     * resolve is not retried until clear runs.
     */
    private static final Map<String, EmiIngredient> CACHE = new HashMap<>();
    /** The raw flower descriptor per bee, for the description tooltip. */
    private static final Map<String, String> DESC_CACHE = new HashMap<>();

    private BeeFlowers() {}

    /** Drop the caches. */
    public static void clear() {
        CACHE.clear();
        DESC_CACHE.clear();
    }

    /**
     * Returns the cached ingredient, or resolves it and caches it, so resolve runs at most once
     * per bee type key between clears.
     */
    public static EmiIngredient flowerOf(BeeIngredient bee) {
        if (bee == null || bee.getBeeType() == null) return EmiStack.EMPTY;
        String key = bee.getBeeType().toString();
        EmiIngredient cached = CACHE.get(key);
        if (cached != null) return cached;

        EmiIngredient resolved = resolve(key);
        CACHE.put(key, resolved);
        return resolved;
    }

    /**
     * The flower descriptor to show as a tooltip line.
     */
    public static String descriptionOf(BeeIngredient bee) {
        if (bee == null || bee.getBeeType() == null) return null;
        // A bee with no data, or one whose resolve threw before reaching a put, has no descriptor
        // entry, so this returns null for it.
        flowerOf(bee); // makes sure the descriptor is recorded
        return DESC_CACHE.get(bee.getBeeType().toString());
    }

    /**
     * Only the first matching field is used. A bee with both flowerTag and flowerBlock is shown
     * with the tag, and its descriptor is the tag string.
     */
    private static EmiIngredient resolve(String beeTypeKey) {
        try {
            CompoundTag data = BeeReloadListener.INSTANCE.getData(beeTypeKey);
            // With no data the result is EMPTY and no descriptor is recorded, unlike the
            // no-flower-fields case further down.
            if (data == null) return EmiStack.EMPTY;

            // Entity types are checked first: such bees also carry a flowerTag,
            // which the generic tag check below would otherwise take.
            if ("entity_types".equals(data.m_128461_("flowerType")) && data.m_128441_("flowerTag")) {
                String raw = data.m_128461_("flowerTag");
                DESC_CACHE.put(beeTypeKey, raw);
                return fromEntityTag(raw);
            }
            // Reached only when flowerType is not entity_types, or when it is but flowerTag is
            // missing.
            if (data.m_128441_("flowerTag")) {
                String raw = data.m_128461_("flowerTag");
                DESC_CACHE.put(beeTypeKey, raw);
                return fromFlowerTag(raw);
            }
            if (data.m_128441_("flowerBlock")) {
                String raw = data.m_128461_("flowerBlock");
                DESC_CACHE.put(beeTypeKey, raw);
                return fromFlowerBlock(raw);
            }
            // A fluid descriptor is still recorded for the tooltip even though the ingredient is
            // always EMPTY.
            if (data.m_128441_("flowerFluid")) {
                String raw = data.m_128461_("flowerFluid");
                DESC_CACHE.put(beeTypeKey, raw);
                return fromFlowerFluid(raw);
            }
            if (data.m_128441_("flowerItem")) {
                String raw = data.m_128461_("flowerItem");
                DESC_CACHE.put(beeTypeKey, raw);
                return fromFlowerItem(raw);
            }

            // No flower data: use generic minecraft:flowers
            DESC_CACHE.put(beeTypeKey, "minecraft:flowers");
            // Data without any flower field gets the minecraft:flowers default, both as descriptor
            // and as ingredient.
            return fromFlowerTag("minecraft:flowers");
        } catch (Throwable t) {
            // Each descriptor put runs before its resolver, so a resolver that throws leaves the
            // descriptor recorded while the ingredient becomes EMPTY.
            return EmiStack.EMPTY;
        }
    }

    /* ---- flower resolvers, each reading one data field ---- */

    private static EmiIngredient fromFlowerTag(String raw) {
        // The same id is looked up as both a block tag and an item tag, and the two lists are
        // joined in that order without removing duplicates.
        ResourceLocation id = safeId(raw);
        if (id == null) return EmiStack.EMPTY;

        // Resolve the flower tag to the blocks and items it holds.
        List<EmiIngredient> stacks = new ArrayList<>();
        stacks.addAll(blocksInTag(ModTags.getBlockTag(id)));
        stacks.addAll(itemsInTag(ModTags.getItemTag(id)));
        // Several stacks become one ingredient that matches any of them. Nothing found gives EMPTY
        // rather than an empty list ingredient.
        return stacks.isEmpty() ? EmiStack.EMPTY : EmiIngredient.of(stacks);
    }

    /**
     * A flower block, shown as its item.
     */
    private static EmiIngredient fromFlowerBlock(String raw) {
        ResourceLocation id = safeId(raw);
        if (id == null) return EmiStack.EMPTY;

        Block block = ForgeRegistries.BLOCKS.getValue(id);
        // Both a registry miss and the Blocks.f_50016_ value mean there is no flower to show.
        if (block == null || block == Blocks.f_50016_) return EmiStack.EMPTY;

        ItemStack stack = new ItemStack(block);
        // A block with no item form yields an empty stack, which is reported as EMPTY.
        return stack.m_41619_() ? EmiStack.EMPTY : EmiStack.of(stack);
    }

    private static EmiIngredient fromFlowerItem(String raw) {
        ResourceLocation id = safeId(raw);
        if (id == null) return EmiStack.EMPTY;

        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) return EmiStack.EMPTY;

        ItemStack stack = new ItemStack(item);
        return stack.m_41619_() ? EmiStack.EMPTY : EmiStack.of(stack);
    }

    private static EmiIngredient fromFlowerFluid(String raw) {
        // Fluid flowers are not shown
        return EmiStack.EMPTY;
    }

    /**
     * Each entity type in the tag is shown as the fake amber item that AmberItem builds for it. A
     * null or empty amber is skipped.
     */
    private static EmiIngredient fromEntityTag(String raw) {
        ResourceLocation id = safeId(raw);
        if (id == null) return EmiStack.EMPTY;

        TagKey<EntityType<?>> tag = ModTags.getEntityTag(id);

        // Each entity type in the tag is shown as an amber item holding it.
        List<EmiIngredient> stacks = new ArrayList<>();
        // A failure partway through the loop keeps the ambers already collected rather than
        // discarding them.
        try {
            for (Holder<EntityType<?>> holder : BuiltInRegistries.f_256780_.m_206058_(tag)) {
                EntityType<?> type = holder.m_203334_();
                ItemStack amber = AmberItem.getFakeAmberItem(type);
                if (amber != null && !amber.m_41619_()) {
                    stacks.add(EmiStack.of(amber));
                }
            }
        } catch (Throwable ignored) {}
        return stacks.isEmpty() ? EmiStack.EMPTY : EmiIngredient.of(stacks);
    }

    /**
     * Returns null for null, blank or malformed ids; for example, uppercase letters make the
     * ResourceLocation constructor throw. A raw string without a colon takes the minecraft
     * namespace.
     */
    private static ResourceLocation safeId(String raw) {
        if (raw == null || raw.isBlank()) return null;
        try {
            return new ResourceLocation(raw);
        } catch (Throwable t) {
            return null;
        }
    }

    private static List<EmiIngredient> blocksInTag(TagKey<Block> tag) {
        List<EmiIngredient> out = new ArrayList<>();
        try {
            ITagManager<Block> tags = ForgeRegistries.BLOCKS.tags();
            // If the registry has no tag manager or the tag name is unknown, the result is an
            // empty list. Without this check, getTag would be called on a tag that does not exist.
            if (tags == null || !tags.isKnownTagName(tag)) return out;

            for (Block block : tags.getTag(tag)) {
                ItemStack stack = new ItemStack(block);
                // Blocks with no item form produce empty stacks and are left out.
                if (!stack.m_41619_()) out.add(EmiStack.of(stack));
            }
        } catch (Throwable ignored) {}
        return out;
    }

    private static List<EmiIngredient> itemsInTag(TagKey<Item> tag) {
        List<EmiIngredient> out = new ArrayList<>();
        try {
            ITagManager<Item> tags = ForgeRegistries.ITEMS.tags();
            if (tags == null || !tags.isKnownTagName(tag)) return out;

            for (Item item : tags.getTag(tag)) {
                ItemStack stack = new ItemStack(item);
                if (!stack.m_41619_()) out.add(EmiStack.of(stack));
            }
        } catch (Throwable ignored) {}
        return out;
    }
}
