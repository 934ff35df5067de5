/*
 * Keeps a capped, newest-first list of search queries for each profile and kind, stored as JSON in
 * a preferences DataStore. observeRecents follows the active profile's id and switches to that
 * profile's key whenever it changes. addRecent and clearKind look up the profile once, before
 * editing. fetch wipes the three fixed kinds for a given profile. Each change is a
 * read-modify-write inside one DataStore edit.
 */
package com.telvivik.player.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.channels.normalize
import com.telvivik.player.data.metadata.TitleParser
import com.telvivik.player.data.profile.ProfileFetcher
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.telvivik.player.data.settings.prefixedId
import app.data.model.ItemTag

/**
 * Recent searches of the in-screen search bar, kept per (profile, kind) in a
 * preferences DataStore as a JSON list of [Entry] rows.
 */
class RecentSearchesStore(
    private val context: Context,
    private val activeProfile: ProfileStateHolder,
) : ProfileFetcher {

    /**
     * With ignoreUnknownKeys, rows that carry extra fields still decode instead of failing and
     * reading as empty.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val codec = ListSerializer(Entry.serializer())

    // Missing, blank or undecodable data reads as an empty history.
    private fun decodeRecents(s: String?): List<ItemTag> {
        if (s.isNullOrBlank()) return emptyList()
        return runCatching { json.decodeFromString(codec, s) }
            .getOrDefault(emptyList())
            .map { ItemTag(at = it.at, q = it.q, opened = it.opened) }
    }

    /**
     * The kind is lowercased, so "live" and "LIVE" map to the same key, which lets fetch's
     * uppercase kinds match those of other callers.
     */
    private fun profileKey(profileId: Long, kind: String): Preferences.Key<String> =
        stringPreferencesKey(prefixedId(profileId, "recent_${kind.lowercase()}"))

    // --- ProfileFetcher -----------------------------------------------------

    override suspend fun fetch(profileId: Long) {
        // Remove the recent-search rows of every kind for this profile.
        context.recentSearchesStore.edit { prefs ->
            listOf("LIVE", "VOD", "SERIES").forEach { kind ->
                prefs.remove(profileKey(profileId, kind))
            }
        }
    }

    suspend fun clearKind(kind: String) {
        // The profile is fixed before the edit starts, so the write goes to the profile that was
        // active when the call began.
        val profileId = activeProfile.awaitProfileId()
        val key = profileKey(profileId, kind)
        context.recentSearchesStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    // --- Live readers -------------------------------------------------------

    fun observeRecents(kind: String): Flow<List<ItemTag>> =
        activeProfile.id
            .transformLatest { profileId ->
                emitAll(
                    context.recentSearchesStore.data.map { prefs ->
                        decodeRecents(prefs[profileKey(profileId, kind)])
                    }
                )
            }

    // --- Mutators -----------------------------------------------------------

    suspend fun addRecent(kind: String, query: String, openedTitle: String?) {
        val q = query.trim()
        if (q.isBlank()) return
        // The normalized form is used only to find duplicates; the trimmed original text is what
        // gets stored.
        val norm = normalize(q)

        val profileId = activeProfile.awaitProfileId()
        val key = profileKey(profileId, kind)
        context.recentSearchesStore.edit { prefs ->
            val existing = decodeRecents(prefs[key])
            // The parsed title is stored, or the raw text if parsing yields blank; a null or blank
            // title stores null.
            val opened: String? = openedTitle?.takeIf { it.isNotBlank() }?.let {
                val parsed = TitleParser.parse(it).title
                parsed.ifBlank { it }
            }
            // Timestamps are whole seconds since the epoch, not milliseconds.
            val now = System.currentTimeMillis() / 1000
            // A repeat query drops its old row, so it moves to the front with a fresh time and
            // opened title.
            val kept = existing.filter { normalize(it.q) != norm }
            val newRow = ItemTag(at = now, q = q, opened = opened)
            // With 10 stored distinct rows and a new query, there are 11 rows before take, and the
            // oldest is dropped.
            val ordered = (listOf(newRow) + kept).take(MAX_RECENTS)
            val wire = ordered.map {
                Entry(q = it.q, opened = it.opened, at = it.at)
            }
            prefs[key] = json.encodeToString(codec, wire)
        }
    }

    /**
     * Stored form of one recent search.
     */
    @Serializable
    data class Entry(
        val q: String,
        val opened: String? = null,
        val at: Long,
    )

    companion object {
        const val MAX_RECENTS: Int = 10
    }
}
