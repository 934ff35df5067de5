/*
 * Builds the home-screen rows, each a list of HomeProgram items keyed by category id, plus a
 * separate watch-next list, from the app settings and several repositories. loadHomeSections
 * checks the settings and looks for at least one unexpired playlist. It then builds one visibility
 * predicate and calls the row loaders in a fixed order, which the LinkedHashMap keeps as row
 * order. Every repository read takes only the first emission of its flow, and a read that throws
 * yields an empty list instead of aborting the whole load. Rows are deduplicated by key and capped
 * at 20 before being returned.
 */
package app.homescreen

import app.data.model.AppSettings
import app.data.model.Channel
import app.data.model.RecordingStatus
import app.data.model.Timing as WatchPosition
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.ConfigRepository as FavouritesSource
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.repository.ContentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class HomeContentLoader @Inject constructor(
    private val channelRepository: PlaylistRepository,
    private val contentRepository: AccountRepository,
    private val hdUpgrader: ContentRepository,
    private val recordingRepository: FavouritesSource,
    private val entityStore: MovieMetadataEnricher,
    private val homeScreenRepository: HomeScreenRepository
) {

    suspend fun loadHomeSections(settings: AppSettings): HomeRows {
        val prefs = settings.homeScreen
        if (!prefs.enabled) return HomeRows(emptyMap(), emptyList())

        // Epoch seconds, so it compares directly with expiresAtEpochSec; an entry whose expiry is
        // null never expires.
        val nowSec = System.currentTimeMillis() / 1000
        val activePlaylistIds = channelRepository.observeSettings().first()
            .asSequence()
            .filter { it.expiresAtEpochSec == null || it.expiresAtEpochSec > nowSec }
            .map { it.id }
            .toSet()
        // With no unexpired playlist every channel would fail the visibility check, so return
        // empty rows at once.
        if (activePlaylistIds.isEmpty()) return HomeRows(emptyMap(), emptyList())

        val hiddenCategoryKeys: Set<String> = if (prefs.hideLockedContent) {
            // Union of hidden category keys across all three types.
            buildSet {
                for (type in listOf("LIVE", "VOD", "SERIES")) {
                    try {
                        // Keys join playlistId and category name with the 0x1F unit-separator
                        // character; the visible predicate below builds its lookup key the same
                        // way, so the two formats must stay identical.
                        addAll(contentRepository.lockedCategories(type).first().map { "${it.playlistId}\u001F${it.name}" })
                    } catch (_: Throwable) {
                        // A type that fails to load contributes no keys
                    }
                }
            }
        } else {
            emptySet()
        }
        // A channel shows only if its playlist is active, it isn't hidden, and its
        // playlist/category key isn't locked; a null category name is matched as an empty name.
        val visible: (Channel) -> Boolean = { ch ->
            ch.playlistId in activePlaylistIds &&
                !ch.isHidden &&
                (hiddenCategoryKeys.isEmpty() ||
                    "${ch.playlistId}\u001F${ch.categoryName.orEmpty()}" !in hiddenCategoryKeys)
        }

        // Clamped to 50..100, so a setting of 30 becomes 50 and 120 becomes 100; a setting of 90
        // gives a fraction of 0.9.
        val resumeThresholdPct = settings.watchedThresholdPct.coerceIn(50, 100)
        // Progress below this fraction of the duration still counts as "in progress"
        // (vs. finished).
        val inProgressFraction = resumeThresholdPct / 100f
        // Insertion order is kept, so rows come out in the order the blocks below add them.
        val rows = linkedMapOf<Category, List<HomeProgram>>()
        val watchNext = mutableListOf<HomeProgram>()

        if (prefs.continueWatching) {
            val cw = loadContinueWatching(inProgressFraction, visible)
            rows[Category.CONTINUE_WATCHING] = cw
            // watchNext receives this list as loaded, before the per-row dedup and cap applied at
            // the end.
            watchNext += cw
        }
        if (prefs.movies) {
            rows[Category.LATEST_MOVIES] = loadNewContent("VOD", visible)
        }
        if (prefs.tvShows) {
            rows[Category.LATEST_SERIES] = loadNewContent("SERIES", visible)
        }
        if (prefs.favorites) {
            val favorites = try {
                contentRepository.allFavoriteChannels(
                    20, "LIVE"
                ).first()
            } catch (_: Throwable) {
                emptyList()
            }
            rows[Category.FAVORITE_CHANNELS] = favorites
                .filter(visible)
                .map { ch -> toLiveItem(ch) }
        }
        if (prefs.recentlyAdded) {
            // The stored value is a newline-separated list of channel ids, most relevant first; a
            // null value gives no ids, and ids whose lookup throws are dropped.
            val orderedLiveIds = homeScreenRepository.liveUidFlow.first()?.split('\n').orEmpty()
            val byId = orderedLiveIds.mapNotNull { id ->
                try {
                    contentRepository.findChannel(id)
                } catch (_: Throwable) {
                    null
                }
            }
            rows[Category.RECENT_CHANNELS] = byId
                .filter(visible)
                .take(20)
                .map { ch -> toLiveItem(ch) }
        }
        if (prefs.dvrRecordings) {
            val (dvr, resumable) = loadRecordings(inProgressFraction)
            rows[Category.DVR] = dvr
            // Resumable recordings reach watch-next only when Continue Watching is also enabled.
            if (prefs.continueWatching) watchNext += resumable
        }

        // Dedup within each row by key, cap at 20.
        val deduped = rows.mapValues { (_, list) ->
            list.distinctBy { it.key }.take(20)
        }
        return HomeRows(deduped.mapKeys { it.key.id }, watchNext)
    }

    /**
     * Despite its name, maps each entity id to the entity's posterUrl; entities without a poster
     * are left out so callers fall back to the channel logo.
     */
    private suspend fun fetchStreamUrls(entityIds: List<String>): Map<String, String> {
        if (entityIds.isEmpty()) return emptyMap()
        return try {
            entityStore.queryEntitiesByIds(entityIds).first()
                .mapNotNull { (id, entity) ->
                    entity.posterUrl?.let { id to it }
                }.toMap()
        } catch (_: Throwable) {
            emptyMap()
        }
    }

    private suspend fun loadContinueWatching(
        resumeThresholdFraction: Float,
        visible: (Channel) -> Boolean
    ): List<HomeProgram> {
        val movies: List<Pair<Channel, WatchPosition>> = try {
            hdUpgrader.observeCategoryChannels(20).first()
        } catch (_: Throwable) {
            emptyList()
        }
        val episodes: List<Pair<Channel, WatchPosition>> = try {
            hdUpgrader.observeCategoryRecentChannels(20).first()
        } catch (_: Throwable) {
            emptyList()
        }

        // Stored poster URLs for the movies, keyed by entity id.
        val enrichmentIds = movies.map { (ch, _) ->
            "${ch.playlistId}:vod:${ch.id}"
        }
        val entityplacements = fetchStreamUrls(enrichmentIds)

        val out = mutableListOf<HomeProgram>()
        for ((ch, pos) in movies) {
            if (!visible(ch)) continue
            // Items watched for under 120000 ms, two minutes, are skipped.
            if (pos.positionMs < 120000L) continue
            // Finished items are skipped: 95 min of 100 gives 0.95 >= 0.9 and is dropped, 60 of
            // 100 is kept; a duration of zero or less never counts as finished.
            if (pos.durationMs > 0 && pos.positionMs.toFloat() / pos.durationMs >= resumeThresholdFraction) continue
            val entityId = "${ch.playlistId}:vod:${ch.id}"
            out += HomeProgram(
                type = 0,
                posterAspect = 5,
                key = "cw:$entityId",
                title = ch.name,
                description = "Continue watching",
                // Prefer the stored poster URL over the channel logo.
                posterUri = entityplacements[entityId] ?: ch.logoUrl,
                lastEngagedMs = pos.updatedAtSec * 1000L,
                durationMs = pos.durationMs,
                positionMs = pos.positionMs,
                deepLink = "fourkiptv://vod/${ch.playlistId}/${ch.id}"
            )
        }
        // Episodes get no poster lookup and always use the channel logo.
        for ((ch, pos) in episodes) {
            if (!visible(ch)) continue
            if (pos.positionMs < 120000L) continue
            if (pos.durationMs > 0 && pos.positionMs.toFloat() / pos.durationMs >= resumeThresholdFraction) continue
            out += HomeProgram(
                type = 1,
                posterAspect = 5,
                key = "cw:${ch.playlistId}:series:${ch.id}",
                title = ch.name,
                description = "Continue watching",
                posterUri = ch.logoUrl,
                lastEngagedMs = pos.updatedAtSec * 1000L,
                durationMs = pos.durationMs,
                positionMs = pos.positionMs,
                deepLink = "fourkiptv://series/${ch.playlistId}/${ch.id}"
            )
        }
        // Order movies and episodes together, newest first.
        return out.sortedByDescending { it.lastEngagedMs }
    }

    private suspend fun loadRecordings(
        resumeThresholdFraction: Float
    ): Pair<List<HomeProgram>, List<HomeProgram>> {
        val all = try {
            recordingRepository.observeRecordings().first()
        } catch (_: Throwable) {
            emptyList()
        }
        // Only completed recordings that have a file path, newest by start time, at most 20.
        val completed = all
            .filter { it.status == RecordingStatus.COMPLETED && it.filePath != null }
            // Newest recordings first.
            .sortedByDescending { it.startEpochSec }
            .take(20)
        val dvr = completed.map { rec ->
            HomeProgram(
                type = 4,
                posterAspect = 0,
                key = "rec:${rec.id}",
                title = rec.title,
                description = "Recorded from ${rec.name}",
                posterUri = rec.logoUrl,
                lastEngagedMs = rec.endEpochSec * 1000L,
                durationMs = (rec.endEpochSec - rec.startEpochSec).coerceAtLeast(0L) * 1000L,
                positionMs = rec.resumeMs,
                deepLink = "fourkiptv://recording/${rec.id}",
            )
        }
        // Subset that "looks resumable", using the same threshold as the CW row.
        val resumable = completed.zip(dvr).filter { (rec, prog) ->
            rec.resumeMs >= 120000L &&
                (prog.durationMs <= 0L ||
                    rec.resumeMs.toFloat() / prog.durationMs < resumeThresholdFraction)
        }.map { (_, prog) -> prog }
        return dvr to resumable
    }

    private suspend fun loadNewContent(
        kind: String,
        visible: (Channel) -> Boolean
    ): List<HomeProgram> {
        // A throwing lookup yields no items; the visibility filter then applies to whatever was
        // returned.
        val items = try {
            contentRepository.channelsByKind(kind, 20)
        } catch (_: Throwable) {
            emptyList()
        }.filter(visible)
        // Every kind other than "VOD" is treated as series for the id tag, item type and deep
        // link.
        val typeTag = if (kind == "VOD") "vod" else "series"

        // Same poster lookup as the Continue Watching row.
        val entityplacements = fetchStreamUrls(items.map { ch ->
            "${ch.playlistId}:$typeTag:${ch.id}"
        })

        return items.map { ch ->
            val entityId = "${ch.playlistId}:$typeTag:${ch.id}"
            HomeProgram(
                type = if (kind != "VOD") 1 else 0,
                posterAspect = 5,
                key = "new:$entityId",
                title = ch.name,
                description = ch.categoryName,
                posterUri = entityplacements[entityId] ?: ch.logoUrl,
                deepLink = if (kind == "VOD") {
                    "fourkiptv://movie/${ch.playlistId}/${ch.id}"
                } else {
                    "fourkiptv://series/${ch.playlistId}/${ch.id}"
                }
            )
        }
    }

    companion object {
        /**
         * Live channels from both the favourites and recent rows share this shape; the description
         * falls back to "Live TV" when the category is null.
         */
        private fun toLiveItem(ch: Channel): HomeProgram = HomeProgram(
            type = 6,
            posterAspect = 0,
            key = "live:${ch.playlistId}:${ch.id}",
            title = ch.name,
            description = ch.categoryName ?: "Live TV",
            posterUri = ch.logoUrl,
            deepLink = "fourkiptv://live/${ch.playlistId}/${ch.id}"
        )
    }
}
