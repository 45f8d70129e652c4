// Stand-in for Productive Bees' ModTags.
package cy.jdkdigital.productivebees.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModTags {

    private ModTags() {}

    /**
     * The key holds only the id; a key from the game also names its registry.
     */
    public static TagKey<Block> getBlockTag(ResourceLocation id) {
        return new TagKey<>(id);
    }

    public static TagKey<Item> getItemTag(ResourceLocation id) {
        return new TagKey<>(id);
    }

    public static TagKey<EntityType<?>> getEntityTag(ResourceLocation id) {
        return new TagKey<>(id);
    }
}
