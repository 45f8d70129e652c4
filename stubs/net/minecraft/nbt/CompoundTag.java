// Stand-in for Minecraft's CompoundTag: named strings and tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps entries in insertion order; m_6426_ deep-copies nested compounds but shares other values.
 */
public class CompoundTag implements Tag {

    private final Map<String, Object> entries = new LinkedHashMap<>();

    public String m_128461_(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public boolean m_128441_(String key) {
        return entries.containsKey(key);
    }

    public void m_128359_(String key, String value) {
        entries.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        entries.put(key, value);
        return value;
    }

    public CompoundTag m_128469_(String key) {
        return entries.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        entries.forEach((k, v) -> copy.entries.put(k, v instanceof CompoundTag c ? c.m_6426_() : v));
        return copy;
    }
}
