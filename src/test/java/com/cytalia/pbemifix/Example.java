/*
 * Builds a small example world once, in the static initialiser: language entries, items, blocks
 * and entity types with their tags, flower data for six configurable bees, and thirteen recipes.
 * register then does what EMI does on world load. It resets Productive Bees' bee list to the
 * configurable bees, sets Minecraft.m_91087_().f_91073_ to LEVEL, builds an EMI registry over
 * RECIPES with one leftover page already in it, and runs ProductiveBeesEmiPlugin. The registries,
 * recipes and bee list are static and shared by every caller, so each call rebuilds only the list
 * and the EMI registry. names and widgets turn stacks and pages into the strings the tests
 * compare, and main prints them.
 */
package com.cytalia.pbemifix;

import com.cytalia.pbemifix.emi.ProductiveBeesEmiPlugin;

import cy.jdkdigital.productivebees.common.recipe.AdvancedBeehiveRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeBreedingRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeConversionRecipe;
import cy.jdkdigital.productivebees.common.recipe.BeeSpawningRecipe;
import cy.jdkdigital.productivebees.common.recipe.CentrifugeRecipe;
import cy.jdkdigital.productivebees.common.recipe.IncubationRecipe;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredientFactory;
import cy.jdkdigital.productivebees.init.ModEntities;
import cy.jdkdigital.productivebees.setup.BeeReloadListener;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;
import dev.emi.emi.registry.EmiRegistryImpl;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the game's and EMI's part: sets up a small example world as Minecraft and Productive Bees
 * would, runs the plugin as EMI does, and prints what EMI would show.
 */
public final class Example {

    /**
     * register assigns this to Minecraft.m_91087_().f_91073_. JobsTest shows bee stacks drawing as
     * entities while it is set and as spawn-egg items once it is null.
     */
    private static final Level LEVEL = new Level();
    private static final RecipeManager RECIPES = new RecipeManager();
    /**
     * Sets both which bees resetBeeList adds and their order, which the index keeps: Iron through
     * Ender come before Kamikaz and Blue Banded in JobsTest.
     */
    private static final String[] CONFIGURABLE_BEES = {"iron", "gold", "slimy", "magmatic", "zombie", "ender"};

    static {
        // Language entries for these three namespaces give getName the display names the tests
        // compare, such as 'Block of Iron'. An IOException is rethrown as IllegalStateException,
        // which fails Example's class initialisation and with it every test that uses Example.
        try {
            for (String namespace : List.of("productivebees_emi_fix", "minecraft", "productivebees")) {
                Component.loadLanguage(namespace);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : List.of("advanced_oak_beehive", "expansion_box", "centrifuge", "breeding_chamber",
                "bee_cage", "coarse_dirt_nest", "stone_nest", "spawn_egg_configurable_bee", "spawn_egg_kamikaz",
                "spawn_egg_blue_banded_bee", "amber", "honeycomb_iron", "honeycomb_gold", "honey_treat")) {
            // These ids carry the productivebees namespace. The vanilla ones in the next loop have
            // none, so id puts them under minecraft.
            ForgeRegistries.ITEMS.register(id("productivebees:" + name), new Item());
        }
        for (String name : List.of("iron_nugget", "gold_nugget", "gold_ingot", "slime_ball", "magma_cream", "egg")) {
            ForgeRegistries.ITEMS.register(id(name), new Item());
        }
        // Blocks are kept by name so that the two tags below can bind them; each block also gets
        // an item under the same id.
        Map<String, Block> blocks = new LinkedHashMap<>();
        for (String name : List.of("iron_block", "dandelion", "poppy", "sunflower")) {
            blocks.put(name, ForgeRegistries.BLOCKS.register(id(name), new Block()));
            ForgeRegistries.ITEMS.register(id(name), new Item());
        }
        // small_flowers holds two of the three flowers and flowers holds all three. The gold bee,
        // tagged small_flowers, shows 'Dandelion | Poppy', while the ender bee, which has no
        // flower data, gets all three under minecraft:flowers in RulesTest.
        ForgeRegistries.BLOCKS.bind(new TagKey<>(id("small_flowers")), blocks.get("dandelion"), blocks.get("poppy"));
        ForgeRegistries.BLOCKS.bind(new TagKey<>(id("flowers")),
                blocks.get("dandelion"), blocks.get("poppy"), blocks.get("sunflower"));

        Map<String, EntityType<?>> types = new LinkedHashMap<>();
        for (String name : List.of("productivebees:configurable_bee", "productivebees:kamikaz",
                "productivebees:blue_banded_bee", "bee", "zombie", "husk")) {
            types.put(name, ForgeRegistries.ENTITY_TYPES.register(id(name), new EntityType<>()));
        }
        // After register the bee list holds kamikaz, blue_banded_bee and minecraft:bee from this
        // tag, but not configurable_bee (JobsTest). The undead tag below feeds the zombie bee's
        // flowers, one amber stack per type, which gives 'Amber | Amber'.
        ForgeRegistries.ENTITY_TYPES.bind(EntityTypeTags.f_13122_, types.get("productivebees:configurable_bee"),
                types.get("productivebees:kamikaz"), types.get("productivebees:blue_banded_bee"), types.get("bee"));
        ForgeRegistries.ENTITY_TYPES.bind(new TagKey<>(id("productivebees:undead")), types.get("zombie"), types.get("husk"));

        // Each value is stored as a string under its key. RulesTest traces each kind: the block,
        // the tag, the item, the fluid (an empty slot), the entity tag, and no data at all for
        // ender.
        beeData("iron", "flowerBlock", "minecraft:iron_block");
        beeData("gold", "flowerTag", "minecraft:small_flowers");
        beeData("slimy", "flowerItem", "minecraft:slime_ball");
        beeData("magmatic", "flowerFluid", "minecraft:lava");
        beeData("zombie", "flowerType", "entity_types", "flowerTag", "productivebees:undead");
        beeData("ender");

        // The three ints read as low amount, high amount and chance percent. {1, 3, 60} shows as
        // '1-3  60%', {1, 1, 25} as '25%' and {2, 2, 100} as '2' on the bee pages in JobsTest.
        // outputs keeps insertion order, which is the slot order.
        RECIPES.add(new AdvancedBeehiveRecipe(id("productivebees:advanced_beehive/iron"), bee("productivebees:iron"),
                Map.of(stack("productivebees:honeycomb_iron", 1), new IntArrayTag(new int[] {2, 2, 100}))));
        RECIPES.add(new AdvancedBeehiveRecipe(id("productivebees:advanced_beehive/gold"), bee("productivebees:gold"),
                outputs(stack("productivebees:honeycomb_gold", 1), new int[] {1, 3, 60},
                        stack("gold_nugget", 1), new int[] {1, 1, 25})));
        RECIPES.add(new CentrifugeRecipe(id("productivebees:centrifuge/honeycomb_iron"),
                Ingredient.of(stack("productivebees:honeycomb_iron", 1)),
                outputs(stack("iron_nugget", 1), new int[] {1, 3, 100}, stack("productivebees:amber", 1), new int[] {1, 1, 5})));
        RECIPES.add(new CentrifugeRecipe(id("productivebees:centrifuge/honeycomb_gold"),
                Ingredient.of(stack("productivebees:honeycomb_gold", 1)),
                outputs(stack("gold_nugget", 1), new int[] {2, 4, 100})));
        // 1200 shows as 'Time: 60.0 s'. The ender recipe has time 0 and parents that enter the bee
        // list only once the plugin runs, and its page is 30 shorter than slimy's.
        RECIPES.add(new BeeBreedingRecipe(id("productivebees:bee_breeding/slimy"),
                List.of(bee("productivebees:iron"), bee("productivebees:gold")), bee("productivebees:slimy"), 1200));
        RECIPES.add(new BeeBreedingRecipe(id("productivebees:bee_breeding/ender"),
                List.of(bee("productivebees:blue_banded_bee"), bee("productivebees:kamikaz")), bee("productivebees:ender"), 0));
        RECIPES.add(new BeeConversionRecipe(id("productivebees:bee_conversion/gold"), bee("productivebees:iron"),
                bee("productivebees:gold"), Ingredient.of(stack("gold_ingot", 1)), 25));
        RECIPES.add(new BeeConversionRecipe(id("productivebees:bee_conversion/magmatic"), bee("productivebees:slimy"),
                bee("productivebees:magmatic"), Ingredient.of(stack("magma_cream", 1)), 100));
        // The trailing ', ' in the biome string stays, yet the page reads 'Biomes: Forest, Taiga'.
        // This recipe's empty spawn item gives no second slot, while the iron recipe's honey treat
        // sits at 18,4.
        RECIPES.add(new BeeSpawningRecipe(id("productivebees:bee_spawning/blue_banded"),
                Ingredient.of(stack("productivebees:coarse_dirt_nest", 1)), List.of(bee("productivebees:blue_banded_bee")),
                "#minecraft:is_forest, #minecraft:is_taiga, ", Ingredient.of()));
        RECIPES.add(new BeeSpawningRecipe(id("productivebees:bee_spawning/iron"),
                Ingredient.of(stack("productivebees:stone_nest", 1)), List.of(bee("productivebees:iron")),
                "#minecraft:is_mountain", Ingredient.of(stack("productivebees:honey_treat", 1))));
        RECIPES.add(new IncubationRecipe(id("productivebees:incubation/kamikaz"), Ingredient.of(stack("egg", 1)),
                Ingredient.of(stack("productivebees:honey_treat", 1)), Ingredient.of(stack("productivebees:spawn_egg_kamikaz", 1))));
        // The empty catalyst leaves only input, arrow and output, and the output stays at 66,4 as
        // on the kamikaz page.
        RECIPES.add(new IncubationRecipe(id("productivebees:incubation/honeycomb"),
                Ingredient.of(stack("productivebees:honeycomb_gold", 1)), Ingredient.of(), Ingredient.of(stack("gold_nugget", 3))));

        // A crafting recipe, of another mod's type, whose result is a Productive Bees spawn egg
        RecipeType<CraftingRecipe> crafting = ForgeRegistries.RECIPE_TYPES.register(id("crafting"), new RecipeType<>());
        // The stack is the configurable bee spawn egg, whose nested 'EntityTag' names
        // productivebees:zombie. The zombie bee page reads 'Crafted (Crafting)' from this recipe,
        // which is registered under a recipe type with id minecraft:crafting.
        ItemStack zombieEgg = stack("productivebees:spawn_egg_configurable_bee", 1);
        CompoundTag entityTag = new CompoundTag();
        entityTag.m_128359_("type", "productivebees:zombie");
        zombieEgg.m_41784_().m_128365_("EntityTag", entityTag);
        RECIPES.add(new CraftingRecipe(id("zombie_bee_egg"), crafting, zombieEgg));
    }

    private Example() {}

    /** A recipe of a type outside Productive Bees. */
    private record CraftingRecipe(ResourceLocation m_6423_, RecipeType<?> m_6671_, ItemStack result) implements Recipe<Object> {
        /**
         * Ignores access and returns the stored stack itself, the same object on every call.
         */
        @Override
        public ItemStack m_8043_(RegistryAccess access) {
            return result;
        }
    }

    /** A page EMI's JEI bridge left behind from Productive Bees' own JEI plugin. */
    private record Leftover(EmiRecipeCategory getCategory, ResourceLocation getId, List<EmiIngredient> getInputs,
                            List<EmiStack> getOutputs, int getDisplayWidth, int getDisplayHeight) implements EmiRecipe {
        /**
         * Places no widgets. JobsTest checks that, after register, no recipe has a category in the
         * productivebees namespace, as this page's category does.
         */
        @Override
        public void addWidgets(WidgetHolder widgets) {
        }
    }

    /**
     * An id without a namespace, such as 'iron_nugget', falls under minecraft.
     */
    public static ResourceLocation id(String id) {
        return new ResourceLocation(id);
    }

    public static ItemStack stack(String item, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(id(item)), count);
    }

    /** A bee as Productive Bees' recipes refer to it: looked up in its list when first needed. */
    public static Lazy<BeeIngredient> bee(String beeId) {
        // The lookup waits until a recipe first reads the bee, which is after register has rebuilt
        // the list and the plugin has added bees such as kamikaz. Lazy keeps that first value, so
        // a later resetBeeList does not change what a recipe holds.
        return Lazy.of(() -> BeeIngredientFactory.getOrCreateList().get(beeId));
    }

    /** Sets a configurable bee's data: pairs of key and value. */
    public static void beeData(String bee, String... entries) {
        CompoundTag data = new CompoundTag();
        for (int i = 0; i < entries.length; i += 2) {
            data.m_128359_(entries[i], entries[i + 1]);
        }
        BeeReloadListener.INSTANCE.setData("productivebees:" + bee, data);
    }

    /**
     * Arguments alternate ItemStack and int[], and anything else throws ClassCastException.
     * LinkedHashMap keeps pairs in order, so Gold Honeycomb sits at 0,51 before Gold Nugget at
     * 54,51.
     */
    private static Map<ItemStack, IntArrayTag> outputs(Object... stacksAndValues) {
        Map<ItemStack, IntArrayTag> map = new LinkedHashMap<>();
        for (int i = 0; i < stacksAndValues.length; i += 2) {
            map.put((ItemStack) stacksAndValues[i], new IntArrayTag((int[]) stacksAndValues[i + 1]));
        }
        return map;
    }

    /** Productive Bees' list as it builds it before tags are bound: the configurable bees only. */
    public static void resetBeeList() {
        // Clearing first means each register starts from the same six bees, whatever the plugin
        // added on an earlier run.
        BeeIngredientFactory.getOrCreateList().clear();
        for (String bee : CONFIGURABLE_BEES) {
            BeeIngredientFactory.addBee("productivebees:" + bee,
                    new BeeIngredient(ModEntities.CONFIGURABLE_BEE.get(), id("productivebees:" + bee), true));
        }
    }

    /** Runs the plugin as EMI does once a world is loaded, with a leftover Productive Bees page already in. */
    public static EmiRegistryImpl register() {
        // The list reset and the level come before the plugin runs. The leftover page, a
        // centrifuge page under id productivebees:jei/centrifuge, is added before it as well, so
        // the plugin sees it among the recipes.
        resetBeeList();
        Minecraft.m_91087_().f_91073_ = LEVEL;
        EmiRegistryImpl emi = new EmiRegistryImpl(RECIPES);
        EmiRecipeCategory jei = new EmiRecipeCategory(id("productivebees:centrifuge"), EmiStack.EMPTY);
        emi.addRecipe(new Leftover(jei, id("productivebees:jei/centrifuge"), List.of(), List.of(), 100, 50));
        new ProductiveBeesEmiPlugin().register(emi);
        return emi;
    }

    /**
     * An empty ingredient prints as '(empty)'; otherwise stack names are joined with ' | ', as in
     * 'Dandelion | Poppy'.
     */
    public static String names(EmiIngredient ingredient) {
        if (ingredient.isEmpty()) return "(empty)";
        return ingredient.getEmiStacks().stream().map(s -> s.getName().getString()).collect(Collectors.joining(" | "));
    }

    /** Each widget a recipe places, as "slot NAMES at X,Y", "text "TEXT" at X,Y" or "texture NAME at X,Y". */
    public static List<String> widgets(EmiRecipe recipe) {
        WidgetHolder holder = new WidgetHolder();
        recipe.addWidgets(holder);
        return holder.placed.stream().map(p -> {
            String what = p.widget() instanceof SlotWidget slot
                    ? "slot " + names(slot.ingredient) + (slot.recipe == null ? "" : " (output)")
                    : p.widget() instanceof Component text ? "text \"" + text.getString() + "\""
                    : "texture " + ((EmiTexture) p.widget()).name();
            return what + " at " + p.x() + "," + p.y();
        }).toList();
    }

    /**
     * Prints categories with their workstations ('none' if there are none), then every indexed
     * stack drawn with LEVEL set, then each category's pages with their widgets.
     */
    public static void main(String[] args) {
        EmiRegistryImpl emi = register();

        System.out.println("== Categories");
        for (EmiRecipeCategory category : emi.categories) {
            List<EmiIngredient> stations = emi.workstations.getOrDefault(category, List.of());
            System.out.println(category.getName().getString() + " (" + category.getId() + "), workstations: "
                    + (stations.isEmpty() ? "none" : stations.stream().map(Example::names).collect(Collectors.joining(", "))));
        }

        System.out.println("\n== Index, drawn with a level loaded");
        for (EmiStack stack : emi.stacks()) {
            // A fresh GuiGraphics for each stack keeps drawn to that stack's calls only.
            GuiGraphics draw = new GuiGraphics();
            stack.render(draw, 0, 0, 0f, 0);
            System.out.println(stack.getName().getString() + " | tooltip: "
                    + stack.getTooltip().get(0).text().text() + " | drew: " + String.join(", ", draw.drawn));
        }

        for (EmiRecipeCategory category : emi.categories) {
            System.out.println("\n== " + category.getName().getString());
            for (EmiRecipe recipe : emi.recipes()) {
                // Pages are matched to categories by identity, not by id.
                if (recipe.getCategory() != category) continue;
                System.out.println(recipe.getId() + " (" + recipe.getDisplayWidth() + "x" + recipe.getDisplayHeight() + ")");
                widgets(recipe).forEach(w -> System.out.println("    " + w));
            }
        }
    }
}
