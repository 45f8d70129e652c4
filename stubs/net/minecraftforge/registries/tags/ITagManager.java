// Stand-in for Forge's ITagManager.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {

    boolean isKnownTagName(TagKey<V> tag);

    ITag<V> getTag(TagKey<V> tag);
}
