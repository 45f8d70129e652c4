// Stand-in for Minecraft's and Forge's registries: ids to values both ways, and tags bound to members.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class Registry<T> implements ITagManager<T> {

    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    /** Binds a tag to its members, as the game does when tags load. */
    @SafeVarargs
    public final void bind(TagKey<T> tag, T... members) {
        tags.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(List.of(members));
    }

    public Collection<T> getValues() {
        return values.values();
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    /**
     * An unknown id gives null here; Forge's defaulted registries, such as items and blocks, give
     * their default entry instead.
     */
    public T getValue(ResourceLocation id) {
        return values.get(id);
    }

    public ITagManager<T> tags() {
        return this;
    }

    @Override
    public boolean isKnownTagName(TagKey<T> tag) {
        return tags.containsKey(tag);
    }

    @Override
    public ITag<T> getTag(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of())::iterator;
    }

    public List<Holder<T>> m_206058_(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of()).stream().map(Holder::new).toList();
    }
}
