/*
 * Reads and writes watch progress for the active playlist and profile, lists films and series from
 * the local channel store, and fetches film details from an Xtream-style API. The progress streams
 * all start from one combined playlist-and-profile stream and restart whenever either part
 * changes. Saving and deleting progress resolve the profile ID first, waiting for the active
 * profile unless the caller supplies one. Film details are parsed from loose JSON into a
 * MovieDetails, and missing or malformed fields become null or zero.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProgressDao
import com.telvivik.player.data.local.entity.WatchProgressEntity
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import app.data.model.MovieDetails
import app.data.model.PlaylistType
import app.data.model.Timing
import com.telvivik.player.data.repository.PlaylistRepository
import app.xtream.ApiFactory
import java.util.Locale
import app.data.model.Category
import app.data.model.Channel
import app.data.model.Episode
import app.mapper.toChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ContentRepository(
    private val playlistRepo: PlaylistRepository,
    private val serviceFactory: ApiFactory,
    internal val channelDao: ChannelDao,
    internal val progressDao: ProgressDao,
    internal val hideRuleDao: HideRuleDao,
    private val activeProfile: ProfileStateHolder
) {

    /**
     * Shared by the three progress streams; because they use transformLatest, a change of playlist
     * or profile cancels the previous inner query and starts a new one.
     */
    private val playlistAndProfile =
        combine(playlistRepo.observePlaylists(), activeProfile.id, PairWithOffsetMapper())

    // Films in progress (at least a minute, under 95%), newest first, with their visible channel.
    fun observeCategoryChannels(limit: Int) =
        playlistAndProfile.transformLatest { (playlist, profileId) ->
            if (playlist == null) emit(emptyList())
            else emitAll(combine(progressDao.observeRecentByPlaylist(limit, profileId, playlist.id), hideRuleDao.observeTotalCount(), ContinueWatchingFilter(this@ContentRepository)))
        }

    // Series in progress: the latest episode of each series, at most limit series.
    fun observeCategoryRecentChannels(limit: Int) = playlistAndProfile.transformLatest(LimitedRelatedLoader(limit, this))

    // Watched fraction by uid for the active playlist and profile.
    fun observeAllChannels() = playlistAndProfile.transformLatest(WatchProgressLoader(this))

    /**
     * Waits until an active profile ID is available, then returns null when no row exists for that
     * profile and uid.
     */
    suspend fun getProgress(uid: String): Timing? {
        val profileId = activeProfile.awaitProfileId()
        return progressDao.findByProfileAndUid(profileId, uid)?.toProgressModel()
    }

    /**
     * A uid without ':' keeps its whole text, so "abc" fails the number parse and nothing is
     * saved; "12:vod:345" is stored under playlist 12.
     */
    suspend fun saveProgress(positionMs: Long, durationMs: Long, profileIdOverride: Long?, uid: String) {
        // The uid is prefixed with the playlist id before ':'.
        val playlistId = uid.substringBefore(':', uid).toLongOrNull() ?: return
        // A given override is used directly instead of waiting for the active profile.
        val profileId = profileIdOverride ?: activeProfile.awaitProfileId()
        // Stored in epoch seconds, not milliseconds.
        val nowSec = System.currentTimeMillis() / 1000
        // Negative positions or durations are stored as 0.
        progressDao.upsert(
            WatchProgressEntity(
                profileId,
                uid,
                playlistId,
                positionMs.coerceAtLeast(0L),
                durationMs.coerceAtLeast(0L),
                nowSec
            )
        )
    }

    /**
     * Removes only this profile's row for the uid; rows of other profiles remain.
     */
    suspend fun deleteProgress(uid: String, profileIdOverride: Long?) {
        val profileId = profileIdOverride ?: activeProfile.awaitProfileId()
        progressDao.clearForProfileUid(profileId, uid)
    }

    // ── VOD info — domain-aware (no raw-JSON leak) ───────────────────────────
    suspend fun fetchVodInfo(playlistId: Long, vodId: String): MovieDetails? {
        // A non-positive ID or an unknown playlist falls back to the first value emitted by
        // observePlaylists; if that is null, no details are returned.
        val playlist = (if (playlistId > 0L) playlistRepo.findPlaylist(playlistId) else null)
            ?: playlistRepo.observePlaylists().first()
            ?: return null
        // Credentials are used only for XTREAM playlists; for other types they stay null and the
        // function returns null.
        val u = playlist.username.takeIf { playlist.type == PlaylistType.XTREAM }
        val p = playlist.password.takeIf { playlist.type == PlaylistType.XTREAM }
        if (u.isNullOrBlank() || p.isNullOrBlank()) return null

        // Any failure while building the API or making the call yields null instead of an
        // exception.
        val response = try {
            serviceFactory.createApi(playlist.url).getVodInfo(u, p, vodId, action = "get_vod_info")
        } catch (_: Throwable) {
            return null
        }
        val root = response as? JsonObject ?: return null
        // A missing or non-object "info" is treated as empty, so every field becomes null and the
        // duration becomes 0.
        val info = root["info"] as? JsonObject ?: JsonObject(emptyMap())

        fun stringAt(key: String): String? = nonBlankString(info, key)

        // Takes the first element when the field is an array of primitives, or the value itself
        // when it is a plain primitive.
        fun firstStringFromArrayField(key: String): String? {
            val element = info[key] ?: return null
            return when (element) {
                is JsonArray -> (element.firstOrNull() as? JsonPrimitive)?.contentOrNull
                is JsonPrimitive -> element.contentOrNull
                else -> null
            }
        }

        // Seconds from "duration_secs", else from "duration" as m, h:m or h:m:s.
        fun durationToSeconds(durationSecs: String?, duration: String?): Long {
            val fromSecs = durationSecs?.toLongOrNull()
            if (fromSecs != null) return fromSecs
            val parts = duration?.split(':')?.map { it.trim().toLongOrNull() }
                ?.takeIf { it.none { v -> v == null } }?.filterNotNull()
            // "1:30:15" gives 5415, "45:30" gives 2730, and "90" is read as minutes, giving 5400.
            // A part that is not a number, as in "1:5x", or more than three parts give 0.
            return when (parts?.size) {
                3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
                2 -> parts[0] * 60 + parts[1]
                1 -> parts[0] * 60
                else -> 0L
            }
        }

        // A rating of "7.456" becomes "7.5", while "0" or unparseable text gives null. A release
        // date of "2019-05-03" gives the year "2019". A trailer value that is not a link is
        // treated as a YouTube video ID.
        return MovieDetails(
            plot = stringAt("plot") ?: stringAt("description"),
            genre = stringAt("genre"),
            rating = stringAt("rating")?.toDoubleOrNull()?.takeIf { it > 0 }?.let { "%.1f".format(Locale.US, it) },
            year = (stringAt("releasedate") ?: stringAt("year"))?.take(4),
            durationSec = durationToSeconds(stringAt("duration_secs"), stringAt("duration")),
            backdropUrl = firstStringFromArrayField("backdrop_path")?.takeIf { it.startsWith("http") },
            posterUrl = (stringAt("movie_image") ?: stringAt("cover_big"))?.takeIf { it.startsWith("http") },
            trailerUrl = stringAt("youtube_trailer")?.let { v -> if (v.startsWith("http")) v else "https://www.youtube.com/watch?v=$v" },
            director = stringAt("director"),
            cast = stringAt("cast") ?: stringAt("actors")
        )
    }

    // ── Films by playlist and category ───────────────────────────────────────
    // Visible films of the given playlists, in their sort order; a null category means all.
    fun observeVod(playlistIds: List<Long>, category: String?): Flow<List<Channel>> = flow {
        // Emits a single snapshot and does not re-query when the data changes. Each playlist is
        // capped at VOD_LIMIT separately, and the results are joined in the order of playlistIds.
        emit(playlistIds.flatMap { id -> vodOf(id, category, VOD_LIMIT) })
    }

    // Film categories of the given playlists with their counts.
    fun observeGroups(playlistIds: List<Long>, category: String?, kind: String = "VOD"): Flow<List<Category>> =
        channelDao.observeActiveCategories(kind).map { rows ->
            rows.filter { it.playlistId in playlistIds && (category == null || it.name == category) }
                .map { Category(id = "${it.playlistId}\u001f${it.name}", name = it.name, channelCount = it.count, playlistId = it.playlistId, playlistName = it.playlistName) }
        }

    // One row of films per category (only the chosen one when a category is set); empty rows are left out.
    suspend fun loadSections(playlistIds: List<Long>, category: String?, kind: String = "VOD"): List<Pair<Category, List<Channel>>> =
        observeGroups(playlistIds, category, kind).first().map { c -> c to vodOf(c.playlistId, c.name, SECTION_LIMIT, kind) }
            .filter { it.second.isNotEmpty() }

    /**
     * A null category lists every visible item of that kind in the playlist.
     */
    private suspend fun vodOf(playlistId: Long, category: String?, limit: Int, kind: String = "VOD"): List<Channel> =
        (if (category == null) channelDao.findVisibleChannels(playlistId, kind, limit)
        else channelDao.findVisibleInCategory(playlistId, kind, category, limit)).map { it.toChannel() }

    // Series of the given playlists, optionally of one category, and their categories.
    suspend fun seriesList(playlistIds: List<Long>, category: String?): List<Channel> =
        playlistIds.flatMap { id -> vodOf(id, category, VOD_LIMIT, "SERIES") }

    /**
     * Takes one snapshot of the series categories for all given playlists.
     */
    suspend fun seriesCategories(playlistIds: List<Long>): List<Category> = observeGroups(playlistIds, null, "SERIES").first()

    // Series in progress (see observeCategoryRecentChannels), as the series' latest episodes' channels.
    fun recentlyWatched(limit: Int): Flow<List<Channel>> = observeCategoryRecentChannels(limit).map { rows -> rows.map { it.first } }

    /**
     * Created on first use and then reused for every later episode load.
     */
    private val episodes by lazy { EpisodeRepository(playlistRepo, serviceFactory) }

    // Episodes of a series key "<playlistId>:series:<id>", sorted by season and number.
    suspend fun loadEpisodes(seriesKey: String): List<Episode> = episodes.loadEpisodes(seriesKey, false)

    /**
     * Declared inside the class, so it can be called only with this repository in scope.
     */
    fun WatchProgressEntity.toProgressModel(): Timing =
        Timing(
            uid = uid,
            positionMs = positionMs,
            durationMs = durationMs,
            updatedAtSec = updatedAtSec
        )

    companion object {
        // Public so that code outside this class can apply the same thresholds.
        const val FINISHED_FRACTION = 0.95f
        private const val VOD_LIMIT = 500
        private const val SECTION_LIMIT = 20
        // Entries watched for less than this many milliseconds are not treated as resumable.
        const val MIN_RESUME_MS = 60_000L

        // Returns null for a missing key, a non-primitive value, JSON null, or text that is blank.
        fun nonBlankString(obj: JsonObject, key: String): String? =
            (obj[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
    }
}
