// Stand-in for Forge's ITag: the members of a tag.
package net.minecraftforge.registries.tags;

public interface ITag<V> extends Iterable<V> {
}
