/*
 * Replaces whatever stateKey held with the whole map serialized through the cache's own Json
 * instance and mapSerializer.
 */
package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences

/** Сохраняет карту состояний объявлений в prefs в виде JSON. */
private class CacheMapWriter(
    private val cache: AnnouncementCache,
    private val map: Map<String, AnnouncementCache.Entry>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // An empty map still writes an empty JSON object rather than clearing the key.
        prefs[cache.stateKey] = cache.json.encodeToString(cache.mapSerializer, map)
    }
}
