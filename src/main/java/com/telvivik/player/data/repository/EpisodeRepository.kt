/*
 * A series uid is split into playlist id and series id, the playlist is looked up, and for Xtream
 * playlists with credentials get_series_info is called and the seasons are flattened into one list
 * with stream URLs from XtreamUrlBuilder. The mutex guards only the cache map; the fetch runs
 * outside it, so two concurrent misses both fetch and the later write wins.
 */
package com.telvivik.player.data.repository

import app.data.model.Episode
import app.data.model.PlaylistType
import app.xtream.ApiFactory
import app.xtream.XtreamUrlBuilder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Episodes of an Xtream series ("<playlistId>:series:<seriesId>"), from the panel's get_series_info, kept per series. */
class EpisodeRepository(
    private val playlistRepo: PlaylistRepository,
    private val serviceFactory: ApiFactory,
) {
    private val cache = HashMap<String, List<Episode>>()
    private val lock = Mutex()

    /** Sorted by season and number; force fetches again. Not an Xtream series, or a failed fetch: empty (not kept). */
    suspend fun loadEpisodes(seriesUid: String, force: Boolean): List<Episode> {
        // A cached list is returned without checking the playlist again; force skips this read but
        // still overwrites the entry afterwards.
        if (!force) lock.withLock { cache[seriesUid] }?.let { return it }
        // Example: "7:series:123" gives playlist 7 and series 123; a uid without ":series:" gives
        // an empty series id and so an empty result.
        val playlistId = seriesUid.substringBefore(':').toLongOrNull() ?: return emptyList()
        val seriesId = seriesUid.substringAfter(":series:", "").takeIf { it.isNotEmpty() } ?: return emptyList()
        val playlist = playlistRepo.findPlaylist(playlistId) ?: return emptyList()
        // Credentials count only for Xtream playlists, so any other type fails the blank check
        // below.
        val u = playlist.username.takeIf { playlist.type == PlaylistType.XTREAM }
        val p = playlist.password.takeIf { playlist.type == PlaylistType.XTREAM }
        if (u.isNullOrBlank() || p.isNullOrBlank()) return emptyList()
        val root = try {
            // Any throwable, or a root that is not a JSON object, gives an empty list that is not
            // cached.
            serviceFactory.createApi(playlist.url).getSeriesInfo(u, p, seriesId, action = "get_series_info") as? JsonObject
        } catch (_: Throwable) {
            null
        } ?: return emptyList()
        val urls = XtreamUrlBuilder(playlist.url, u, p)
        // "episodes" is an object keyed by season number (some panels send an array of seasons).
        val seasons = when (val e = root["episodes"]) {
            is JsonObject -> e.values.toList()
            is JsonArray -> e.toList()
            else -> emptyList()
        }
        // Entries without a non-blank id are skipped; a missing season or number becomes 0, so
        // such episodes sort first.
        val episodes = seasons.filterIsInstance<JsonArray>().flatten().filterIsInstance<JsonObject>().mapNotNull { ep ->
            val id = ep.string("id") ?: return@mapNotNull null
            val info = ep["info"] as? JsonObject ?: JsonObject(emptyMap())
            Episode(
                id = id,
                seriesUid = seriesUid,
                season = ep.string("season")?.toIntOrNull() ?: 0,
                number = ep.string("episode_num")?.toIntOrNull() ?: 0,
                title = ep.string("title") ?: "",
                streamUrl = urls.seriesUrl(id, ep.string("container_extension") ?: "mp4"),
                durationSec = info.string("duration_secs")?.toLongOrNull() ?: 0L,
                plot = info.string("plot"),
                imageUrl = info.string("movie_image")?.takeIf { it.startsWith("http") },
                addedSec = ep.string("added")?.toLongOrNull(),
            )
        }.sortedWith(compareBy({ it.season }, { it.number }))
        lock.withLock { cache[seriesUid] = episodes }
        return episodes
    }

    /**
     * Non-primitive values and blank strings both count as absent.
     */
    private fun JsonObject.string(key: String): String? =
        (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
}
