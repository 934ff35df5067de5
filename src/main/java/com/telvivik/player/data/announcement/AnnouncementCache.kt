/*
 * Keeps announcement bookkeeping in a preferences DataStore: a JSON map from announcement id to
 * Entry, plus the last list as a raw string with the time it was stored. Entry changes load the
 * whole map, alter it and write it back whole through saveStates. Every write, of the map or of
 * the list, increments revision afterwards so observers can react. Reads take one snapshot of the
 * store's data per call. State JSON that fails to decode reads as an empty map, so the next entry
 * write replaces it.
 */
package com.telvivik.player.data.announcement

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.announcement.AnnouncementLocalState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Local bookkeeping for announcements (per-announcement state and the last
 * fetched list), stored in [announcementStore].
 */
class AnnouncementCache(private val context: Context) {
    /**
     * The defaults let an id with no stored entry read as Entry(), with version and count zero and
     * all times null.
     */
    @Serializable
    internal data class Entry(
        val seenContentVersion: Int = 0,
        val seenAtSec: Long? = null,
        val readAtSec: Long? = null,
        val dismissedAtSec: Long? = null,
        val acknowledgedAtSec: Long? = null,
        val actionClickedAtSec: Long? = null,
        val lastShownAtSec: Long? = null,
        val showCount: Int = 0,
    )

    // Decode leniency: absent fields -> defaults; unknown fields ignored.
    private val json = Json { ignoreUnknownKeys = true }

    private val stateKey = stringPreferencesKey("states_json")
    private val listKey = stringPreferencesKey("last_list_json")
    private val listAtKey = stringPreferencesKey("last_list_at")

    // Bumps on every write of entry states or of the last list.
    private val _revision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = _revision

    /**
     * Serializes the whole id-to-Entry map, which is stored as one JSON string under stateKey.
     */
    private val mapSerializer = MapSerializer(String.serializer(), Entry.serializer())

    /**
     * Takes only the first emitted value, so each getter sees the store as of that call.
     */
    private suspend fun currentPreferences() = context.announcementStore.data.first()

    suspend fun getLastList(): String? = currentPreferences()[listKey]

    suspend fun getListAge(nowSec: Long): Long {
        val storedAt = currentPreferences()[listAtKey]?.toLongOrNull()
        // A missing time, or one that isn't a number, gives Long.MAX_VALUE, so any age limit
        // treats the list as stale. For example, stored 1000 and now 1600 gives 600.
        return if (storedAt == null) Long.MAX_VALUE else nowSec - storedAt
    }

    /** Stores the last fetched list together with the time it was stored. */
    suspend fun saveLastList(listJson: String, nowSec: Long) {
        context.announcementStore.edit {
            it[listKey] = listJson
            it[listAtKey] = nowSec.toString()
        }
        // Runs after edit returns, so observers see the revision change only once the write is
        // done.
        _revision.value++
    }

    suspend fun getEntry(id: String): AnnouncementLocalState {
        val entry = loadStates()[id] ?: Entry()
        return AnnouncementLocalState(
            announcementId = id,
            seenContentVersion = entry.seenContentVersion,
            seenAtSec = entry.seenAtSec,
            readAtSec = entry.readAtSec,
            dismissedAtSec = entry.dismissedAtSec,
            acknowledgedAtSec = entry.acknowledgedAtSec,
            actionClickedAtSec = entry.actionClickedAtSec,
            lastShownAtSec = entry.lastShownAtSec,
            showCount = entry.showCount,
        )
    }

    private suspend fun loadStates(): MutableMap<String, Entry> {
        val raw = currentPreferences()[stateKey] ?: return mutableMapOf()
        // Any decode failure is swallowed, and the caller gets an empty map.
        return runCatching { json.decodeFromString(mapSerializer, raw).toMutableMap() }
            .getOrElse { mutableMapOf() }
    }

    private suspend fun saveStates(states: Map<String, Entry>) {
        context.announcementStore.edit { it[stateKey] = json.encodeToString(mapSerializer, states) }
        _revision.value++
    }

    /** Keep bookkeeping only for [keepIds]; rewrites only when something was dropped. */
    suspend fun retainKeys(keepIds: Set<String>) {
        val current = loadStates()
        val pruned = current.filterKeys { it in keepIds }
        // Pruned is a subset of current, so equal sizes mean nothing was dropped, and then neither
        // a write nor a revision bump happens.
        if (pruned.size != current.size) saveStates(pruned)
    }

    /** Clears the seen and read times of every stored entry. Does nothing
     *  when no entry is stored. */
    suspend fun expireAll() {
        val current = loadStates()
        if (current.isEmpty()) return
        saveStates(current.mapValues { it.value.copy(seenAtSec = null, readAtSec = null) })
    }

    /**
     * An absent id starts from Entry(). The map is written back even when transform returns the
     * same entry.
     */
    internal suspend fun updateEntry(id: String, transform: (Entry) -> Entry) {
        val current = loadStates()
        current[id] = transform(current[id] ?: Entry())
        saveStates(current)
    }

    suspend fun markEntry(id: String, nowSec: Long) {
        // Only seenAtSec changes; the other fields keep their stored values.
        updateEntry(id) { it.copy(seenAtSec = nowSec) }
    }
}
