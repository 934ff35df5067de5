package com.telvivik.player.data.epg

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Discovers the EPG (XMLTV) source list and caches it durably. On a live-fetch
 * failure (or when no config API is available) it falls back to the last cached
 * list so EPG keeps loading.
 */
class EpgSourceManager(
    private val context: Context,
    private val api: EpgConfigApi?,
    private val hostClassifier: dagger.Lazy<com.telvivik.player.data.playlist.PlaylistHostCache>,
) {

    private companion object {
        const val TAG = "EpgSourceManager"
    }

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * The discovered EPG (XMLTV) source URLs, filtered by audience and ranked
     * by tier, trimmed and de-duplicated.
     */
    suspend fun loadSourceUrls(): List<String> {
        val epg = fetchSources()
        // A failing host-cache lookup counts as premium inactive, so only ALL-audience sources
        // survive instead of the load throwing.
        val premiumActive = runCatching { hostClassifier.get().hasEntries() }
            .getOrDefault(false)
        return epg
            .filter { it.url.isNotBlank() && it.format.equals("XMLTV", ignoreCase = true) }
            // Sources for any audience other than ALL only load when premium is active.
            .filter { it.audience.equals("ALL", ignoreCase = true) || premiumActive }
            // Higher tier leads.
            .sortedByDescending { it.priority }
            .map { it.url.trim() }
            .distinct()
    }

    /** Live-fetch the source list (caching it), or fall back to the cached list. */
    internal suspend fun fetchSources(): List<EpgSourceDto> {
        // A null api yields null here, which takes the cache path exactly like a failed fetch; an
        // empty live list is non-null and replaces the cache.
        val live = runCatching { api?.fetchConfig()?.sources }
            .onFailure { Log.w(TAG, "epg-config fetch failed, using cache", it) }
            .getOrNull()
        return if (live != null) {
            // The cache is overwritten only with a successful live result, so it always holds the
            // last good list.
            saveSources(live)
            live
        } else {
            readCachedSources()
        }
    }

    /** The last-successfully-discovered EPG source list, for offline fallback. */
    suspend fun readCachedSources(): List<EpgSourceDto> {
        // A read error and a missing key both give an empty list rather than propagating.
        val raw = runCatching {
            context.epgConfigStore.data.first()[sourcesKey]
        }.getOrNull() ?: return emptyList()
        // Unknown keys are ignored, so cached JSON with extra fields still decodes; anything that
        // still fails to decode falls back to an empty list.
        return runCatching { json.decodeFromString(listSerializer, raw) }.getOrDefault(emptyList())
    }

    suspend fun saveSources(sources: List<EpgSourceDto>) {
        // Write failures are swallowed; the live list is still returned to the caller, only the
        // cache stays stale.
        runCatching {
            context.epgConfigStore.edit { it[sourcesKey] = json.encodeToString(listSerializer, sources) }
        }
    }

    private val listSerializer = kotlinx.serialization.builtins.ListSerializer(EpgSourceDto.serializer())
    private val sourcesKey = stringPreferencesKey("sources_json")
}
