/*
 * Runs each of the plugin's jobs on the example world and checks what EMI ends up holding: bees
 * restored to Productive Bees' list, leftover pages removed, categories with their workstations,
 * the bee index, and each kind of page. JUnit makes a new instance for each test, so the emi field
 * calls Example.register afresh each time, resetting the bee list first. page finds a recipe by
 * its full id and throws NoSuchElementException when none matches. The expected widget lists come
 * from Example.widgets in placement order, so a layout change means updating them in that order.
 */
package com.cytalia.pbemifix;

import static com.cytalia.pbemifix.Example.names;
import static com.cytalia.pbemifix.Example.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytalia.pbemifix.emi.BeeEmiStack;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredientFactory;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

/** Each job of the plugin, run as EMI runs it on the example world. */
class JobsTest {

    private final EmiRegistryImpl emi = Example.register();

    private EmiRecipe page(String id) {
        return emi.recipes().stream().filter(r -> r.getId().toString().equals(id)).findFirst().orElseThrow();
    }

    @Test
    void restoresTheBeesProductiveBeesDropped() {
        Map<String, ?> list = BeeIngredientFactory.getOrCreateList();
        // Only the six configurable bees were in the list before register. These three come from
        // the entity-type tag bound in Example, while configurable_bee, though in that tag, and
        // zombie, outside it, stay out.
        assertTrue(list.keySet().containsAll(List.of("productivebees:kamikaz", "productivebees:blue_banded_bee", "minecraft:bee")));
        assertFalse(list.containsKey("productivebees:configurable_bee"));
        assertFalse(list.containsKey("minecraft:zombie"));
        assertEquals(0, BeeCacheFix.repair());
    }

    @Test
    void hidesProductiveBeesLeftoversAndKeepsItsOwn() {
        assertTrue(emi.recipes().stream().noneMatch(r -> r.getCategory().getId().m_135827_().equals("productivebees")));
        // Eighteen fits the ten recipes of the centrifuge, breeding, conversion, spawning and
        // incubation kinds plus one bee page for each of the eight indexed bees; the leftover page
        // adds none.
        assertEquals(18, emi.recipes().size());
    }

    @Test
    void registersSixCategoriesWithTheirWorkstations() {
        // List equality makes registration order part of the check. In the map below, Incubation
        // maps to an empty string because it has no workstation, and two stations are joined with
        // ', '.
        assertEquals(List.of("bee", "centrifuge", "breeding", "conversion", "spawning", "incubation"),
                emi.categories.stream().map(c -> c.getId().m_135815_()).toList());
        Map<String, String> stations = emi.categories.stream().collect(Collectors.toMap(c -> c.getName().getString(),
                c -> emi.workstations.getOrDefault(c, List.of()).stream().map(Example::names).collect(Collectors.joining(", "))));
        assertEquals(Map.of("Bee Produce", "Advanced Oak Beehive, Expansion Box", "Centrifuge", "Centrifuge",
                "Bee Breeding", "Breeding Chamber", "Bee Conversion", "Bee Cage",
                "Bee Spawning", "Coarse Dirt Nest, Stone Nest", "Incubation", ""), stations);
    }

    @Test
    void indexesEveryBeeAsABeeStack() {
        List<EmiStack> bees = emi.stacks().stream().filter(s -> s instanceof BeeEmiStack).toList();
        assertEquals(List.of("Iron Bee", "Gold Bee", "Slimy Bee", "Magmatic Bee", "Zombie Bee", "Ender Bee", "Kamikaz Bee",
                "Blue Banded Bee"), bees.stream().map(s -> s.getName().getString()).toList());
        EmiStack iron = bees.get(0);
        assertEquals("Iron Bee", iron.getTooltip().get(0).text().text());
        // All configurable bees share the entity type productivebees:configurable_bee, which is
        // what the iron bee draws. With f_91073_ null, kamikaz, index 6, draws its spawn egg as an
        // item instead. The next register sets f_91073_ again.
        GuiGraphics draw = new GuiGraphics();
        iron.render(draw, 0, 0, 0f, 0);
        Minecraft.m_91087_().f_91073_ = null;
        bees.get(6).render(draw, 0, 0, 0f, 0);
        assertEquals(List.of("entity productivebees:configurable_bee", "item (unbatched) productivebees:spawn_egg_kamikaz"), draw.drawn);
        assertTrue(emi.stacks().stream().noneMatch(s -> names(s).equals("Configurable Bee Spawn Egg")));
    }

    @Test
    void showsOnePagePerBee() {
        // The flower label is cut to fit beside the slot. Produce slots sit at y 51 with their
        // labels at y 70, each output 54 to the right of the last. '25%' has no amount because {1,
        // 1, 25} has both ends 1. The last line comes from the iron-to-gold conversion recipe.
        assertEquals(List.of("slot Gold Bee at 0,2", "text \"Gold Bee\" at 22,7", "slot Dandelion | Poppy at 0,22",
                "text \"Pollinates: Small Fl...\" at 22,27", "text \"Produces:\" at 0,41",
                "slot Gold Honeycomb (output) at 0,51", "text \"1-3  60%\" at 0,70",
                "slot Gold Nugget (output) at 54,51", "text \"25%\" at 54,70",
                "text \"Converted from Iron Bee ...\" at 0,81"), widgets(page("productivebees_emi_fix:bee/gold")));
        // {2, 2, 100} gives just '2', with no percent at 100. The spawning recipe supplies 'Found
        // in Stone Nest'.
        assertTrue(widgets(page("productivebees_emi_fix:bee/iron")).containsAll(List.of("text \"2\" at 0,70",
                "text \"Pollinates: Block of...\" at 22,27", "text \"Found in Stone Nest - Bi...\" at 0,81")));
        // Slimy has no hive recipe, so its note moves up to y 40 from the gold page's y 81.
        // Kamikaz has no recipe of any kind and gets only a note at y 20.
        assertTrue(widgets(page("productivebees_emi_fix:bee/slimy")).contains("text \"Bred from Iron Bee + Gol...\" at 0,40"));
        assertTrue(widgets(page("productivebees_emi_fix:bee/zombie")).contains("text \"Crafted (Crafting)\" at 0,40"));
        assertTrue(widgets(page("productivebees_emi_fix:bee/kamikaz")).contains("text \"Appears in the world; no...\" at 0,20"));
    }

    @Test
    void showsCentrifugePages() {
        // The input sits at 0,4, the arrow at 40,5, and the outputs from 66,4, 18 apart. No amount
        // or chance text is placed.
        assertEquals(List.of("slot Iron Honeycomb at 0,4", "texture empty_arrow at 40,5", "slot Iron Nugget (output) at 66,4",
                "slot Amber (output) at 84,4"), widgets(page("productivebees:centrifuge/honeycomb_iron")));
    }

    @Test
    void showsBreedingPages() {
        // Each parent has its flower slot under it in its own column, 18 wide. 1200 shows as 60.0
        // seconds.
        assertEquals(List.of("text \"Breed two bees near thei...\" at 0,1", "slot Iron Bee at 0,12", "slot Block of Iron at 0,32",
                "slot Gold Bee at 18,12", "slot Dandelion | Poppy at 18,32", "texture empty_arrow at 44,13",
                "slot Slimy Bee (output) at 70,12", "text \"Time: 60.0 s\" at 0,50"),
                widgets(page("productivebees:bee_breeding/slimy")));
    }

    @Test
    void showsConversionPages() {
        assertEquals(List.of("slot Iron Bee at 0,4", "slot Gold Ingot at 18,4", "texture empty_arrow at 40,5",
                "slot Gold Bee (output) at 66,4", "text \"Chance: 25%\" at 0,28"),
                widgets(page("productivebees:bee_conversion/gold")));
    }

    @Test
    void showsSpawningPages() {
        // The trailing empty biome entry is dropped. With an empty spawn item there is no slot at
        // 18,4; the iron recipe's honey treat fills it.
        assertEquals(List.of("slot Coarse Dirt Nest at 0,4", "texture empty_arrow at 40,5",
                "slot Blue Banded Bee (output) at 66,4", "text \"Biomes: Forest, Taiga\" at 0,28"),
                widgets(page("productivebees:bee_spawning/blue_banded")));
        assertTrue(widgets(page("productivebees:bee_spawning/iron")).contains("slot Honey Treat at 18,4"));
    }

    @Test
    void showsIncubationPages() {
        assertEquals(List.of("slot Egg at 0,4", "slot Honey Treat at 18,4", "texture empty_arrow at 40,5",
                "slot Kamikaz Bee Spawn Egg (output) at 66,4"), widgets(page("productivebees:incubation/kamikaz")));
        // An empty catalyst removes the second input slot but leaves the arrow and output where
        // they were.
        assertEquals(List.of("slot Gold Honeycomb at 0,4", "texture empty_arrow at 40,5", "slot Gold Nugget (output) at 66,4"),
                widgets(page("productivebees:incubation/honeycomb")));
    }
}
