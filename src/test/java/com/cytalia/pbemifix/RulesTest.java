/*
 * Checks the rules the pages rest on, one helper at a time. It covers how BeeProduce reads an
 * output's values, which flowers BeeFlowers picks for each kind of bee data, how Text.fit cuts a
 * label, and the heights the pages get on the example world.
 */
package com.cytalia.pbemifix;

import static com.cytalia.pbemifix.Example.beeData;
import static com.cytalia.pbemifix.Example.id;
import static com.cytalia.pbemifix.Example.names;
import static com.cytalia.pbemifix.Example.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cytalia.pbemifix.emi.BeeFlowers;
import com.cytalia.pbemifix.emi.BeeProduce;
import com.cytalia.pbemifix.emi.Text;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModEntities;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.IntArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The rules the pages rest on. */
class RulesTest {

    /**
     * With no values the tag is null. The result is 'dropped' when listOf gives nothing, otherwise
     * the first entry's amount label in quotes and whether it is guaranteed.
     */
    private static String produce(ItemStack stack, int... values) {
        Map<ItemStack, IntArrayTag> map = new LinkedHashMap<>();
        map.put(stack, values.length == 0 ? null : new IntArrayTag(values));
        List<BeeProduce> list = BeeProduce.listOf(map, EmiStack::of);
        return list.isEmpty() ? "dropped" : "'" + list.get(0).amountLabel() + "' " + list.get(0).isGuaranteed();
    }

    @Test
    void produceAmountsAndChances() {
        ItemStack comb = stack("productivebees:honeycomb_iron", 1);
        // With {low, high, chance}, equal ends show once and a 1-3 range shows as is, while both
        // ends 1 or 0 show nothing. A null tag takes the stack's count of 3 and counts as
        // guaranteed. A lone 4 reads as '4-1'. A stack of ItemStack.f_41583_ is dropped
        // altogether.
        assertEquals("'2' true", produce(comb, 2, 2, 100));
        assertEquals("'1-3' false", produce(comb, 1, 3, 99));
        assertEquals("'' true", produce(comb, 1, 1, 100));
        assertEquals("'' false", produce(comb, 0, 0, 5));
        assertEquals("'3' true", produce(stack("productivebees:honeycomb_iron", 3)));
        assertEquals("'4-1' true", produce(comb, 4));
        assertEquals("dropped", produce(ItemStack.f_41583_, 1, 1, 100));
    }

    @Test
    void flowersByKindInOrder() {
        BeeFlowers.clear();
        // When both a tag and a block are set, the tag wins. An id that does not parse gives an
        // empty slot, and its raw text becomes the description.
        beeData("both", "flowerTag", "minecraft:small_flowers", "flowerBlock", "minecraft:iron_block");
        beeData("bad", "flowerBlock", "Not An Id");
        StringBuilder found = new StringBuilder();
        for (String bee : List.of("zombie", "both", "iron", "magmatic", "slimy", "ender", "bad")) {
            BeeIngredient ingredient = new BeeIngredient(ModEntities.CONFIGURABLE_BEE.get(), id("productivebees:" + bee), true);
            found.append(bee).append(": ").append(names(BeeFlowers.flowerOf(ingredient)))
                    .append(" (").append(BeeFlowers.descriptionOf(ingredient)).append(")\n");
        }
        // Ender, with no flower data, falls back to minecraft:flowers. The lava fluid gives an
        // empty slot, and the undead tag gives one amber stack for each of its two entity types.
        assertEquals("""
                zombie: Amber | Amber (productivebees:undead)
                both: Dandelion | Poppy (minecraft:small_flowers)
                iron: Block of Iron (minecraft:iron_block)
                magmatic: (empty) (minecraft:lava)
                slimy: Slimeball (minecraft:slime_ball)
                ender: Dandelion | Poppy | Sunflower (minecraft:flowers)
                bad: (empty) (Not An Id)
                """, found.toString());
    }

    @Test
    void textFitsOrIsCutToTheWidth() {
        Component text = Component.m_237113_("abcdefghij");
        // Text that already fits comes back as the same object, not a copy.
        assertSame(text, Text.fit(text, 60));
        assertEquals("ab...", Text.fit(text, 30).getString());
    }

    @Test
    void pageHeightsFollowFlowersNotesAndTime() {
        EmiRegistryImpl emi = Example.register();
        Map<String, Integer> heights = new LinkedHashMap<>();
        emi.recipes().forEach(r -> heights.put(r.getId().m_135815_(), r.getDisplayHeight()));
        // Slimy's page, with no produce, is 41 shorter than gold's. Ender breeding, with time 0
        // and parents outside the configurable set, is 30 shorter than slimy breeding.
        assertEquals(95, heights.get("bee/gold"));
        assertEquals(54, heights.get("bee/slimy"));
        assertEquals(34, heights.get("bee/magmatic"));
        assertEquals(63, heights.get("bee_breeding/slimy"));
        assertEquals(33, heights.get("bee_breeding/ender"));
        assertEquals(37, heights.get("bee_conversion/gold"));
        assertEquals(26, heights.get("centrifuge/honeycomb_iron"));
    }
}
