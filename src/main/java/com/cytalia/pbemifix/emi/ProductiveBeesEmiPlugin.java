/*
 * Registers Productive Bees content with EMI when EMI calls register. First it calls
 * BeeCacheFix.repair, removes recipes whose category id is in the productivebees namespace, and
 * adds six categories with their workstation items. It then replaces the generic configurable-bee
 * egg in the index with per-bee stacks, converts each Productive Bees recipe type into EMI
 * recipes, and logs the counts. Bee info pages combine three sources: produce from advanced
 * beehive recipes, a nesting flower, and obtain notes built from breeding, spawning and conversion
 * recipes and from any recipe whose result is a bee spawn egg. Nearly every read is wrapped in a
 * catch of Throwable, so an unreadable recipe or bee is skipped or logged instead of aborting
 * registration.
 */
package com.cytalia.pbemifix.emi;

import com.cytalia.pbemifix.BeeCacheFix;

import cy.jdkdigital.productivebees.common.recipe.AdvancedBeehiveRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeBreedingRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeConversionRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeSpawningRecipe;
import cy.jdkdigital.productivebees.common.recipe.CentrifugeRecipe;
import cy.jdkdigital.productivebees.common.recipe.IncubationRecipe;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredientFactory;
import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bridges Productive Bees and EMI.
 */
@EmiEntrypoint
public class ProductiveBeesEmiPlugin implements EmiPlugin {

    /**
     * Used only for warnings when a whole step fails and for the two info lines that report
     * counts.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("productivebees_emi_fix");

    /**
     * Bees that no recipe produces, mapped to the translation key of their obtain note.
     */
    private static final Map<String, String> CODE_ONLY_BEES = Map.of(
            "productivebees:kamikaz", "emi.productivebees_emi_fix.obtain.kamikaz");

    /**
     * The steps run in a fixed order: cleanup, then categories, then workstations, then index
     * changes, then recipes. The categories must be registered before the workstations and recipes
     * that refer to them.
     */
    @Override
    public void register(EmiRegistry registry) {
        // Called before any of the steps below read bee data.
        BeeCacheFix.repair();

        hideProductiveBeesJeiLeftovers(registry);

        registry.addCategory(PbCategories.BEE);
        registry.addCategory(PbCategories.CENTRIFUGE);
        registry.addCategory(PbCategories.BREEDING);
        registry.addCategory(PbCategories.CONVERSION);
        registry.addCategory(PbCategories.SPAWNING);
        registry.addCategory(PbCategories.INCUBATION);

        // addWorkstations ignores names that no item is registered under. An entry in these lists
        // that does not resolve is therefore dropped, and registration does not fail.
        addWorkstations(registry, PbCategories.BEE,
                "advanced_oak_beehive", "advanced_spruce_beehive", "advanced_birch_beehive",
                "advanced_jungle_beehive", "advanced_acacia_beehive", "advanced_dark_oak_beehive",
                "expansion_box");
        addWorkstations(registry, PbCategories.CENTRIFUGE, "centrifuge", "powered_centrifuge");
        addWorkstations(registry, PbCategories.BREEDING, "breeding_chamber");
        addWorkstations(registry, PbCategories.INCUBATION, "incubator");
        addWorkstations(registry, PbCategories.CONVERSION, "bee_cage", "sturdy_bee_cage");
        addWorkstations(registry, PbCategories.SPAWNING,
                "coarse_dirt_nest", "stone_nest", "sand_nest", "snow_nest", "gravel_nest",
                "sugar_cane_nest", "slimy_nest", "glowstone_nest", "soul_sand_nest",
                "nether_quartz_nest", "nether_brick_nest", "end_stone_nest", "obsidian_nest");

        // The removal predicate spares BeeEmiStack instances. Because of that, the bee stacks
        // added on the next line under the same id are not removed along with the egg.
        replaceBeeEggsInIndex(registry);
        addBeesToIndex(registry);

        // Each add method returns how many EMI recipes it registered. addBeeInfo runs first and
        // clears BeeFlowers before the breeding step looks flowers up again.
        RecipeManager manager = registry.getRecipeManager();
        int bees = addBeeInfo(registry, manager);
        int centrifuge = addCentrifuge(registry, manager);
        int breeding = addBreeding(registry, manager);
        int conversion = addConversion(registry, manager);
        int spawning = addSpawning(registry, manager);
        int incubation = addIncubation(registry, manager);

        // The first count is the sum of the six per-category counts that follow it.
        LOGGER.info("Registered {} Productive Bees entries with EMI "
                        + "(bees {}, centrifuge {}, breeding {}, conversion {}, spawning {}, incubation {})",
                bees + centrifuge + breeding + conversion + spawning + incubation,
                bees, centrifuge, breeding, conversion, spawning, incubation);
    }

    /**
     * Removes every recipe whose category id lies in the "productivebees" namespace.
     */
    private static void hideProductiveBeesJeiLeftovers(EmiRegistry registry) {
        // A recipe whose category cannot be read counts as not matching. One broken recipe
        // therefore cannot stop the removal of the others.
        registry.removeRecipes(recipe -> {
            try {
                EmiRecipeCategory category = recipe.getCategory();
                return category != null && category.getId() != null
                        && "productivebees".equals(category.getId().m_135827_());
            } catch (Throwable ignored) {
                return false;
            }
        });
    }

    /** One info page per bee - produce, nesting flower and obtain notes. @return pages added. */
    private int addBeeInfo(EmiRegistry registry, RecipeManager manager) {
        // Resets BeeFlowers before any flowerOf lookup in this run. Both the pages here and
        // addBreeding later read flowers through it.
        BeeFlowers.clear();
        // Keys are bee type ids as strings, in the same form as the CODE_ONLY_BEES keys. When
        // several beehive recipes exist for one bee, their produce is appended to a single list.
        Map<String, List<BeeProduce>> produceByBee = new HashMap<>();
        for (AdvancedBeehiveRecipe recipe : byType(manager, ModRecipeTypes.ADVANCED_BEEHIVE_TYPE.get())) {
            try {
                // beeKey returns null when the bee cannot be resolved, and such recipes contribute
                // nothing.
                String key = beeKey(recipe.ingredient);
                if (key == null) {
                    continue;
                }
                List<BeeProduce> list = BeeProduce.listOf(recipe.getRecipeOutputs(),
                        ProductiveBeesEmiPlugin::nbtAware);
                if (!list.isEmpty()) {
                    produceByBee.computeIfAbsent(key, k -> new ArrayList<>()).addAll(list);
                }
            } catch (Throwable ignored) {
              // skip a recipe that cannot be read
            }
        }
        // Each list gets one note per breeding, spawning or conversion recipe that produces the
        // bee.
        Map<String, List<Component>> obtainByBee = buildObtainNotes(manager);
        // bees whose spawn egg is the result of some other recipe
        addForeignCraftNotes(manager, obtainByBee);

        // n counts only the pages actually added. Bees skipped as empty are not counted.
        int n = 0;
        // An exception here ends the whole loop. Pages added before it stay registered, and n
        // reflects them.
        try {
            for (BeeIngredient bee : BeeIngredientFactory.getOrCreateList().values()) {
                EmiStack stack = BeeStacks.of(bee);
                if (stack.isEmpty() || bee.getBeeType() == null) {
                    continue;
                }
                String key = bee.getBeeType().toString();
                // The copy is needed because getOrDefault can return the immutable List.of(), and
                // adding the code-only note to that would throw. The copy also keeps the shared
                // map's lists unchanged.
                List<Component> notes = new ArrayList<>(
                        obtainByBee.getOrDefault(key, List.of()));
                String codeOnly = CODE_ONLY_BEES.get(key);
                if (codeOnly != null) {
                    notes.add(Component.m_237115_(codeOnly));
                }
                List<BeeProduce> produce = produceByBee.getOrDefault(key, List.of());
                // Can be null or empty. The check below treats both as "no flower".
                EmiIngredient flower = BeeFlowers.flowerOf(bee);

                // skip bees with nothing to show
                if (produce.isEmpty() && (flower == null || flower.isEmpty()) && notes.isEmpty()) {
                    continue;
                }
                // The page id uses the productivebees_emi_fix namespace with a "bee/" prefix. Any
                // '/' in the appended part becomes '_', so "a/b" yields "bee/a_b".
                registry.addRecipe(new BeeInfoEmiRecipe(PbCategories.BEE,
                        new ResourceLocation("productivebees_emi_fix",
                                "bee/" + bee.getBeeType().m_135815_().replace('/', '_')),
                        stack, beeDisplayName(bee), flower, flowerLabel(bee), produce, notes));
                n++;
            }
        } catch (Throwable t) {
            LOGGER.warn("Could not build the bee pages", t);
        }
        return n;
    }

    /** bee -> ways to obtain it, from the mod's own breeding/spawning/conversion recipes. */
    private Map<String, List<Component>> buildObtainNotes(RecipeManager manager) {
        // Notes are added in recipe order, so breeding notes come before spawning and conversion
        // notes for the same bee.
        Map<String, List<Component>> out = new HashMap<>();
        for (BeeBreedingRecipe recipe : byType(manager, ModRecipeTypes.BEE_BREEDING_TYPE.get())) {
            String child = beeKey(recipe.offspring);
            if (child == null) {
                continue;
            }
            // Parents that cannot be resolved are left out. Two named parents A and B produce the
            // text "A + B".
            List<String> parents = new ArrayList<>();
            for (Lazy<BeeIngredient> parent : recipe.ingredients) {
                Component name = beeName(parent);
                if (name != null) {
                    parents.add(name.getString());
                }
            }
            // A recipe with no resolvable parent adds no note at all.
            if (!parents.isEmpty()) {
                out.computeIfAbsent(child, k -> new ArrayList<>()).add(
                        Component.m_237110_("emi.productivebees_emi_fix.obtain.breeding",
                                String.join(" + ", parents)));
            }
        }
        for (BeeSpawningRecipe recipe : byType(manager, ModRecipeTypes.BEE_SPAWNING_TYPE.get())) {
            // The nest is named after the first stack its ingredient accepts. Without a name, the
            // recipe adds no notes.
            String nest = firstItemName(recipe.ingredient);
            Component biome = biomeNote(recipe.biomes);
            for (Lazy<BeeIngredient> lazy : recipe.output) {
                String key = beeKey(lazy);
                if (key != null && nest != null) {
                    // The biome text is appended after " - ", for example "Nest - Forest". When
                    // biomeNote finds nothing readable, the nest name stands alone.
                    String line = biome == null ? nest : nest + " - " + biome.getString();
                    out.computeIfAbsent(key, k -> new ArrayList<>()).add(
                            Component.m_237110_("emi.productivebees_emi_fix.obtain.nest", line));
                }
            }
        }
        for (BeeConversionRecipe recipe : byType(manager, ModRecipeTypes.BEE_CONVERSION_TYPE.get())) {
            String key = beeKey(recipe.result);
            Component source = beeName(recipe.source);
            if (key != null && source != null) {
                // A missing item name is shown as "?" rather than dropping the note.
                String item = firstItemName(recipe.item);
                out.computeIfAbsent(key, k -> new ArrayList<>()).add(
                        Component.m_237110_("emi.productivebees_emi_fix.obtain.conversion",
                                source.getString(), item == null ? "?" : item));
            }
        }
        return out;
    }

    /**
     * Scans every recipe of every type for results that are Productive Bees spawn eggs. It adds a
     * "crafted" note only for bees that have no obtain note yet.
     */
    private void addForeignCraftNotes(RecipeManager manager,
            Map<String, List<Component>> out) {
        try {
            // If this chain throws, for example when there is no client level, the outer catch
            // logs once and no notes are added.
            RegistryAccess access = Minecraft.m_91087_().f_91073_.m_9598_();
            // Maps bee key to the readable name of the first recipe type that makes its egg. A
            // null value means the type had no id.
            Map<String, String> byEgg = new HashMap<>();
            for (Recipe<?> recipe : manager.m_44051_()) {
                try {
                    ItemStack result = recipe.m_8043_(access);
                    if (result == null || result.m_41619_()) {
                        continue;
                    }
                    ResourceLocation item = ForgeRegistries.ITEMS.getKey(result.m_41720_());
                    // Only items in the productivebees namespace whose id text starts with
                    // "spawn_egg_" are treated as bee eggs. beeKeyOfEgg relies on that prefix.
                    if (item == null || !"productivebees".equals(item.m_135827_())
                            || !item.m_135815_().startsWith("spawn_egg_")) {
                        continue;
                    }
                    String key = beeKeyOfEgg(result, item);
                    // Bees already covered by the mod's own recipes are skipped, and so are bees
                    // already found. For each bee, only the first matching recipe counts.
                    if (key == null || out.containsKey(key) || byEgg.containsKey(key)) {
                        continue;
                    }
                    ResourceLocation type = ForgeRegistries.RECIPE_TYPES.getKey(recipe.m_6671_());
                    // The type id text is title-cased with underscores turned into spaces, so
                    // "crafting_shaped" becomes "Crafting Shaped".
                    byEgg.put(key, type == null ? null
                            : titleCase(type.m_135815_().replace('_', ' ')));
                } catch (Throwable ignored) {
                    // one odd recipe mustn't lose the others
                }
            }
            // Entries are written into out only after the scan. This keeps the containsKey check
            // above from seeing this pass's own additions.
            for (Map.Entry<String, String> entry : byEgg.entrySet()) {
                out.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(
                        entry.getValue() == null
                                ? Component.m_237115_("emi.productivebees_emi_fix.obtain.crafted")
                                : Component.m_237110_("emi.productivebees_emi_fix.obtain.crafted_in",
                                entry.getValue()));
            }
        } catch (Throwable t) {
            LOGGER.warn("Could not scan other mods' recipes for bees", t);
        }
    }

    /** the bee behind a spawn egg - the egg's own entity tag, or the egg's item id. */
    private static String beeKeyOfEgg(ItemStack egg, ResourceLocation item) {
        try {
            // The egg's EntityTag "type" is preferred when present and not blank. A missing tag, a
            // blank type or an exception falls through to the item id.
            if (egg.m_41782_() && egg.m_41783_().m_128441_("EntityTag")) {
                String type = egg.m_41783_().m_128469_("EntityTag").m_128461_("type");
                if (!type.isBlank()) {
                    return type;
                }
            }
        } catch (Throwable ignored) {
            // fall through to the item id
        }
        // Safe only because the caller has already checked the "spawn_egg_" prefix. For example,
        // "spawn_egg_foo" yields "productivebees:foo".
        String path = item.m_135815_().substring("spawn_egg_".length());
        // An id that is just "spawn_egg_" leaves a blank suffix and gives null.
        return path.isBlank() ? null : "productivebees:" + path;
    }

    // -- Recipe conversions, one method per recipe-type field on ModRecipeTypes --

    private int addCentrifuge(EmiRegistry registry, RecipeManager manager) {
        int n = 0;
        for (CentrifugeRecipe recipe : byType(manager, ModRecipeTypes.CENTRIFUGE_TYPE.get())) {
            EmiIngredient input = nbtAware(recipe.ingredient);
            // Only the map's keys become outputs. The IntArrayTag values are not used, so the
            // recipe shows no amounts or chances.
            List<EmiStack> outputs = outputsOf(recipe.getRecipeOutputs());
            // A centrifuge recipe with no non-empty output is skipped and not counted.
            if (outputs.isEmpty()) {
                continue;
            }
            registry.addRecipe(new SimpleBeeRecipe(PbCategories.CENTRIFUGE, recipe.m_6423_(),
                    List.of(input), outputs, null));
            n++;
        }
        return n;
    }

    private int addBreeding(EmiRegistry registry, RecipeManager manager) {
        int n = 0;
        for (BeeBreedingRecipe recipe : byType(manager, ModRecipeTypes.BEE_BREEDING_TYPE.get())) {
            // Parents whose stack is empty are dropped from the input list.
            List<EmiIngredient> parents = new ArrayList<>();
            for (Lazy<BeeIngredient> parent : recipe.ingredients) {
                EmiStack stack = BeeStacks.of(parent);
                if (!stack.isEmpty()) {
                    parents.add(stack);
                }
            }
            EmiStack child = BeeStacks.of(recipe.offspring);
            if (parents.isEmpty() || child.isEmpty()) {
                continue;
            }
            // each parent's flower, in the recipe's parent order
            List<EmiIngredient> parentFlowers = new ArrayList<>();
            for (Lazy<BeeIngredient> parent : recipe.ingredients) {
                parentFlowers.add(parent == null ? null : BeeFlowers.flowerOf(parent.get()));
            }
            registry.addRecipe(new BreedingEmiRecipe(PbCategories.BREEDING, recipe.m_6423_(),
                    parents, child, parentFlowers, breedingTime(recipe)));
            n++;
        }
        return n;
    }

    /** The breed time in seconds, from the recipe's own ticks; null when it has none. */
    private static Component breedingTime(BeeBreedingRecipe recipe) {
        try {
            // Ticks are converted at 20 per second, so 2400 ticks becomes "120.0". Locale.ROOT
            // keeps the decimal separator a '.' whatever the user's locale.
            int ticks = recipe.getProcessingTime();
            // Zero or negative times, and any exception while reading the time, give null.
            if (ticks <= 0) {
                return null;
            }
            return Component.m_237110_("emi.productivebees_emi_fix.time",
                    String.format(Locale.ROOT, "%.1f", ticks / 20.0));
        } catch (Throwable ignored) {
            return null;
        }
    }

    private int addConversion(EmiRegistry registry, RecipeManager manager) {
        int n = 0;
        for (BeeConversionRecipe recipe : byType(manager, ModRecipeTypes.BEE_CONVERSION_TYPE.get())) {
            EmiStack source = BeeStacks.of(recipe.source);
            EmiStack result = BeeStacks.of(recipe.result);
            if (source.isEmpty() || result.isEmpty()) {
                continue;
            }
            // The source bee comes first, then the conversion item. A null item ingredient becomes
            // EmiStack.EMPTY.
            List<EmiIngredient> inputs = List.of(source, nbtAware(recipe.item));
            // The chance value is passed unchanged as the translation argument.
            Component note = Component.m_237110_("emi.productivebees_emi_fix.chance", recipe.chance);
            registry.addRecipe(new SimpleBeeRecipe(PbCategories.CONVERSION, recipe.m_6423_(),
                    inputs, List.of(result), note));
            n++;
        }
        return n;
    }

    private int addSpawning(EmiRegistry registry, RecipeManager manager) {
        int n = 0;
        for (BeeSpawningRecipe recipe : byType(manager, ModRecipeTypes.BEE_SPAWNING_TYPE.get())) {
            List<EmiStack> bees = new ArrayList<>();
            for (Lazy<BeeIngredient> out : recipe.output) {
                EmiStack stack = BeeStacks.of(out);
                if (!stack.isEmpty()) {
                    bees.add(stack);
                }
            }
            if (bees.isEmpty()) {
                continue;
            }
            List<EmiIngredient> inputs = new ArrayList<>();
            // The nest ingredient is always the first input.
            inputs.add(nbtAware(recipe.ingredient));
            // the spawn item is only listed when the recipe has one
            if (recipe.spawnItem != null && !recipe.spawnItem.m_43947_()) {
                inputs.add(nbtAware(recipe.spawnItem));
            }
            registry.addRecipe(new SimpleBeeRecipe(PbCategories.SPAWNING, recipe.m_6423_(),
                    inputs, bees, biomeNote(recipe.biomes)));
            n++;
        }
        return n;
    }

    private int addIncubation(EmiRegistry registry, RecipeManager manager) {
        int n = 0;
        for (IncubationRecipe recipe : byType(manager, ModRecipeTypes.INCUBATION_TYPE.get())) {
            EmiIngredient input = nbtAware(recipe.input);
            // The catalyst is optional. It is listed only when it is not empty.
            EmiIngredient catalyst = nbtAware(recipe.catalyst);

            List<EmiStack> outputs = new ArrayList<>();
            // Each non-empty stack the result accepts becomes its own output, rather than one
            // combined ingredient.
            for (ItemStack stack : recipe.result.m_43908_()) {
                if (!stack.m_41619_()) {
                    outputs.add(nbtAware(stack));
                }
            }
            // The recipe is skipped when it has no input or every result stack is empty.
            if (input.isEmpty() || outputs.isEmpty()) {
                continue;
            }
            List<EmiIngredient> inputs = new ArrayList<>();
            inputs.add(input);
            if (!catalyst.isEmpty()) {
                inputs.add(catalyst);
            }
            registry.addRecipe(new SimpleBeeRecipe(PbCategories.INCUBATION,
                    recipe.m_6423_(), inputs, outputs, null));
            n++;
        }
        return n;
    }

    /**
     * Adds every Productive Bees bee to EMI's item index, so it is searchable.
     */
    private void addBeesToIndex(EmiRegistry registry) {
        int added = 0;
        // One exception stops the loop. Bees added before it stay in the index and are still
        // counted in the log line.
        try {
            for (BeeIngredient bee : BeeIngredientFactory.getOrCreateList().values()) {
                EmiStack stack = BeeEmiStack.of(bee);
                if (!stack.isEmpty()) {
                    registry.addEmiStack(stack);
                    added++;
                }
            }
        } catch (Throwable t) {
            LOGGER.warn("Could not add bees to the EMI index", t);
        }
        LOGGER.info("Added {} bees to the EMI index", added);
    }

    /**
     * Removes the generic "Configurable Bee" spawn egg from the index, keeping the bee
     * stacks this plugin adds under the same id.
     */
    private void replaceBeeEggsInIndex(EmiRegistry registry) {
        try {
            ResourceLocation configurableEgg = new ResourceLocation("productivebees", "spawn_egg_configurable_bee");
            // The match requires both the configurable-egg id and a stack that is not a
            // BeeEmiStack.
            registry.removeEmiStacks(stack -> configurableEgg.equals(stack.getId())
                    && !(stack instanceof BeeEmiStack));
        } catch (Throwable t) {
            LOGGER.warn("Could not clean up the configurable bee eggs", t);
        }
    }

    /**
     * The bee's nesting flower as text for the page header - named after the flower stack
     * when there is exactly one, otherwise from the flower's description; null without one.
     */
    private static Component flowerLabel(BeeIngredient bee) {
        // Without a flower description the label is null, even if flowerOf would return a flower.
        String raw = BeeFlowers.descriptionOf(bee);
        if (raw == null || raw.isBlank()) {
            return null;
        }
        EmiIngredient flower = BeeFlowers.flowerOf(bee);
        try {
            List<EmiStack> stacks = flower == null ? List.of() : flower.getEmiStacks();
            // Exactly one non-empty stack gives that stack's name. More stacks, none, or an
            // exception fall back to prettyId of the description.
            if (stacks.size() == 1 && !stacks.get(0).isEmpty()) {
                return Component.m_237110_("emi.productivebees_emi_fix.pollinates_named",
                        stacks.get(0).getName().getString());
            }
        } catch (Throwable ignored) {
            // fall back to the description below
        }
        return Component.m_237110_("emi.productivebees_emi_fix.pollinates_named", prettyId(raw));
    }

    /** "#minecraft:small_flowers" -> "Small Flowers". */
    private static String prettyId(String raw) {
        // Removes a leading '#' and everything up to the first colon. For example,
        // "#minecraft:small_flowers" becomes "small_flowers", then "small flowers", then "Small
        // Flowers".
        String t = raw.startsWith("#") ? raw.substring(1) : raw;
        int colon = t.indexOf(':');
        if (colon >= 0) {
            t = t.substring(colon + 1);
        }
        return titleCase(t.replace('_', ' '));
    }

    /** "soft deepslate" -> "Soft Deepslate". */
    private static String titleCase(String text) {
        StringBuilder pretty = new StringBuilder();
        // Splitting on single spaces yields empty words for runs of spaces. Those are skipped, so
        // "soft  deepslate" becomes "Soft Deepslate". Only the first letter of each word is
        // changed; the rest is kept as it is.
        for (String word : text.split(" ")) {
            if (!word.isEmpty()) {
                if (pretty.length() > 0) {
                    pretty.append(' ');
                }
                pretty.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return pretty.toString();
    }

    /**
     * A recipe's comma-separated biome list (e.g. "#minecraft:is_forest") as a readable note
     * ("Forest"), or null when nothing readable remains.
     */
    private static Component biomeNote(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        // Each comma-separated token is trimmed, loses a leading '#', everything up to the first
        // colon, and an "is_" prefix, and is then title-cased. For example, "#minecraft:is_forest,
        // #minecraft:is_hill" becomes "Forest, Hill".
        for (String token : raw.split(",")) {
            String t = token.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (t.startsWith("#")) {
                t = t.substring(1);
            }
            int colon = t.indexOf(':');
            if (colon >= 0) {
                t = t.substring(colon + 1);
            }
            if (t.startsWith("is_")) {
                t = t.substring(3);
            }
            t = titleCase(t.replace('_', ' ').trim());
            // Tokens that reduce to nothing, such as a bare "is_", are dropped. If all tokens are
            // dropped, the result is null.
            if (!t.isEmpty()) {
                parts.add(t);
            }
        }
        if (parts.isEmpty()) {
            return null;
        }
        return Component.m_237110_("emi.productivebees_emi_fix.biomes", String.join(", ", parts));
    }

    /** The bee behind a lazy ingredient, as a stable key (its type id). */
    private static String beeKey(Lazy<BeeIngredient> lazy) {
        try {
            // A null lazy, an unresolved bee, a bee without a type, or an exception all give null.
            // Callers use null to mean "skip".
            BeeIngredient bee = lazy == null ? null : lazy.get();
            return bee == null || bee.getBeeType() == null ? null : bee.getBeeType().toString();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** A bee's display name, or null when the bee cannot be resolved. */
    private static Component beeName(Lazy<BeeIngredient> lazy) {
        try {
            BeeIngredient bee = lazy == null ? null : lazy.get();
            return bee == null ? null : beeDisplayName(bee);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Component beeDisplayName(BeeIngredient bee) {
        // prefer the entity's translation when one exists
        try {
            ResourceLocation type = bee.getBeeType();
            if (type != null) {
                // The translation key is built from the bee type as
                // "entity.productivebees.<type>_bee".
                String key = "entity.productivebees." + type.m_135815_() + "_bee";
                Component translated = Component.m_237115_(key);
                // Text equal to the key itself is treated as having no translation, and the bee
                // stack's name is used instead.
                if (!key.equals(translated.getString())) {
                    return translated;
                }
            }
        } catch (Throwable ignored) {
            // fall back to the bee stack's name below
        }
        ItemStack stack = BeeStacks.stackOf(bee);
        // When the bee has no stack either, the name is the literal "?".
        return stack.m_41619_() ? Component.m_237113_("?") : stack.m_41786_();
    }

    /** The readable name of the first stack an ingredient accepts, or null. */
    private static String firstItemName(Ingredient ingredient) {
        try {
            // A null or empty ingredient gives null, and so does any exception.
            if (ingredient == null || ingredient.m_43947_()) {
                return null;
            }
            ItemStack[] items = ingredient.m_43908_();
            return items.length == 0 ? null : items[0].m_41786_().getString();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * All recipes of a recipe type, or an empty list when the type is missing or its
     * recipes cannot be read.
     */
    private static <T extends Recipe<?>> List<T> byType(RecipeManager manager, RecipeType<T> type) {
        // A null type, for example one not registered, gives an empty list, so the caller's loop
        // simply adds nothing.
        if (type == null) {
            return List.of();
        }
        try {
            // The recipes are copied into a new list. A failure to read them is logged with the
            // type and yields an empty list.
            return new ArrayList<>(manager.m_44013_(type));
        } catch (Throwable t) {
            LOGGER.warn("Could not read recipes of type {}", type, t);
            return List.of();
        }
    }

    /**
     * A stack as an EMI stack, compared by NBT when the stack carries a tag.
     */
    private static EmiStack nbtAware(ItemStack stack) {
        EmiStack emi = EmiStack.of(stack);
        // Stacks that carry a tag are compared by NBT, so tagged variants of the same item stay
        // distinct. Untagged stacks keep EMI's default comparison.
        return stack.m_41782_() ? emi.comparison(Comparison.compareNbt()) : emi;
    }

    /**
     * An ingredient slot. Multiple stacks accepted by one slot become one EmiIngredient,
     * single stacks keep their own comparison via {@link #nbtAware}
     */
    private static EmiIngredient nbtAware(Ingredient ingredient) {
        // A null ingredient and one that accepts no stacks both become EmiStack.EMPTY, which
        // callers test with isEmpty.
        if (ingredient == null) {
            return EmiStack.EMPTY;
        }
        ItemStack[] items = ingredient.m_43908_();
        if (items.length == 0) {
            return EmiStack.EMPTY;
        }
        // A single accepted stack is returned as that stack, keeping its NBT comparison rather
        // than being wrapped in a list.
        if (items.length == 1) {
            return nbtAware(items[0]);
        }
        List<EmiIngredient> list = new ArrayList<>();
        for (ItemStack item : items) {
            list.add(nbtAware(item));
        }
        // Several accepted stacks become one ingredient, and each member keeps its own NBT-aware
        // comparison.
        return EmiIngredient.of(list);
    }

    /**
     * A null map gives an empty list. Null or empty keys are skipped, and the output order follows
     * the map's iteration order.
     */
    private static List<EmiStack> outputsOf(Map<ItemStack, IntArrayTag> map) {
        List<EmiStack> out = new ArrayList<>();
        if (map == null) {
            return out;
        }
        for (Map.Entry<ItemStack, IntArrayTag> entry : map.entrySet()) {
            ItemStack stack = entry.getKey();
            if (stack != null && !stack.m_41619_()) {
                out.add(nbtAware(stack));
            }
        }
        return out;
    }

    /** Adds workstations by their item id, skipping anything that is not registered. */
    private static void addWorkstations(EmiRegistry registry, EmiRecipeCategory category, String... items) {
        for (String name : items) {
            // Names are looked up under the productivebees namespace, and null lookups are
            // skipped, so an unknown name adds no workstation.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("productivebees", name));
            if (item != null) {
                registry.addWorkstation(category, EmiStack.of(new ItemStack(item)));
            }
        }
    }
}
