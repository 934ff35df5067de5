package com.telvivik.player.data.announcement

import androidx.datastore.preferences.core.MutablePreferences

/** Записывает JSON списка объявлений и время его получения (в секундах) в prefs. */
private class CacheJsonWriter(
    private val cache: AnnouncementCache,
    private val rawJson: String,
    private val nowSec: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Both keys are written in the same edit, so the list and its timestamp are updated
        // together.
        prefs[cache.listKey] = rawJson
        // Stored as a decimal string of seconds, so readers must parse it back to Long.
        prefs[cache.listAtKey] = nowSec.toString()
    }
}
