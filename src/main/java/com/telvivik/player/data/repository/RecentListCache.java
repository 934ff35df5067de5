/*
 * Maps string keys to lists and trims itself to 30 entries through removeEldestEntry, which
 * LinkedHashMap calls after each insertion. Lookups and removals check their argument types first
 * and report a miss when the key is not a String.
 */
package com.telvivik.player.data.repository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small cache (string key to list) backed by a linked hash map; it keeps
 * at most 30 entries and drops the eldest one beyond that.
 */
public final class RecentListCache extends LinkedHashMap {

    public RecentListCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    /**
     * Once an insertion brings the size to 31, this returns true and the eldest entry is dropped,
     * leaving 30. With accessOrder true, the eldest entry is the least recently accessed one;
     * otherwise it is the first one inserted.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 30;
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof List)) {
            return false;
        }
        return super.containsValue((List) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return (List) super.get((String) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return obj2;
        }
        // For a String key, a non-null default that is not a List fails the cast with
        // ClassCastException.
        return (List) super.getOrDefault((String) obj, (List) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return (List) super.remove((String) obj);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // Both checks must pass, so a null or non-List value returns false without touching the
        // map.
        if ((obj instanceof String) && (obj2 instanceof List)) {
            return super.remove((String) obj, (List) obj2);
        }
        return false;
    }
}
