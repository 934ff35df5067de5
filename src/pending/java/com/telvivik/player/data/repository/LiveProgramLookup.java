package com.telvivik.player.data.repository;

import com.telvivik.player.data.arrange.CategoryKey;

import app.data.model.Category;

import kotlin.jvm.functions.Function2;

import java.util.Map;

/**
 * Function2 that looks up, in a map keyed by {@link CategoryKey}, the
 * string stored for the given category under the "LIVE" kind.
 */
public final class LiveProgramLookup implements Function2 {
    public final long channelId;

    /**
     * Becomes the first part of each lookup key.
     */
    public LiveProgramLookup(long j) {
        this.channelId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Map map = (Map) obj;
        String categoryId = ((Category) obj2).id;
        long channelId = this.channelId;
        // The key combines this id, the fixed kind "LIVE" and the category id. A missing entry
        // gives null.
        return (String) map.get(new CategoryKey(channelId, "LIVE", categoryId));
    }
}
