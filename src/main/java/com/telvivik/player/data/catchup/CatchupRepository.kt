/*
 * Supplies catch-up data: DAO flows for the summary, categories and channels filtered by parental
 * locks, plus playback URLs built from a playlist's Xtream credentials. The listings map is shared
 * with CatchupListingsFetcher, which also uses this class's credentials lookup, okHttp and json.
 * zones caches each playlist's server time zone. buildStreamUrls takes either a server start label
 * or resolves the zone to format the start itself, then returns three candidate URLs whose
 * duration includes an end margin.
 */
package com.telvivik.player.data.catchup

import app.data.model.Channel
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.xtream.ApiFactory
import app.xtream.XtreamUrlBuilder
import com.telvivik.player.data.local.dao.CatchupSummaryRow
import com.telvivik.player.data.local.dao.ChannelDaoImpl
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.PlaylistCategoryRow
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.parental.ScopedKeyMatcher
import com.telvivik.player.data.repository.PlaylistRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

class CatchupRepository (
    private val channelDao: ChannelDao,
    private val playlistRepository: PlaylistRepository,
    internal val okHttp: OkHttpClient,
    internal val json: Json,
    private val serviceFactory: ApiFactory,
    private val parental: ParentalLockRepository,
) {
    companion object {
        /**
         * Lifetime of a cached listing, ten minutes, as checked by the fetcher.
         */
        internal const val CACHE_MS = 10 * 60_000L
        private const val LIMIT = 5_000
        const val FAVORITES = "__catchup_favorites__"
        /**
         * Minutes added to every requested duration so the end of the programme is covered.
         */
        const val END_MARGIN_MIN = 5
    }

    /**
     * Maps the DAO's count and maximum-days row into a CatchupSummary on each emission.
     */
    val summary: Flow<CatchupSummary> =
        ((channelDao as ChannelDaoImpl).observeCatchupSummary() as Flow<CatchupSummaryRow>).map { row ->
            CatchupSummary(channelCount = row.count, maxDays = row.maxDays)
        }

    /**
     * Re-evaluated whenever groups or locks change. Categories whose playlist id and name match a
     * locked composite key are removed before filterCategories runs with an empty set.
     */
    val categories: Flow<List<CatchupCategory>> = ((channelDao as ChannelDaoImpl).observeCatchupCategories() as Flow<List<PlaylistCategoryRow>>)
        .combine(parental.lockedLive) { groups: List<PlaylistCategoryRow>, locked: Set<String> ->
            groups.filterNot { ScopedKeyMatcher.containsCompositeKey(locked, it.playlistId, it.name) }.filterCategories(emptySet())
        }

    // A category key is either null (all), FAVORITES, or "<playlistId>\u001F<group>".
    fun observeProgrammes(categoryKey: String?): Flow<List<Channel>> {
        val channels = when {
            categoryKey == null -> (channelDao as ChannelDaoImpl).observeActiveCatchupChannels()
            categoryKey == FAVORITES -> (channelDao as ChannelDaoImpl).observeFavoriteCatchupChannels()
            categoryKey.contains('\u001F') -> {
                val sep = categoryKey.indexOf('\u001F')
                val pid = categoryKey.substring(0, sep).toLongOrNull()
                val group = categoryKey.substring(sep + 1)
                if (pid != null) (channelDao as ChannelDaoImpl).observeCatchupChannelsForCategory(pid, group)
                else (channelDao as ChannelDaoImpl).observeActiveCatchupChannels()
            }
            else -> (channelDao as ChannelDaoImpl).observeActiveCatchupChannels()
        }

        val locked = parental.lockedLive
        // Emits again whenever either the channel list or the locked set changes, dropping
        // channels in locked categories.
        return (channels as Flow<List<ChannelEntity>>).combine(locked) { list: List<ChannelEntity>, lockedSet: Set<String> ->
            list.withoutLockedCategories(lockedSet)
        }
    }

    suspend fun buildStreamUrls(
        channel: Channel,
        startEpochSec: Long,
        stopEpochSec: Long,
        startTimeLabel: String?,
    ): List<String> {
        val xt = findXtreamCredentials(channel) ?: return emptyList()
        // A time zone is needed only when no server label is given, so the server is contacted
        // only in that case.
        val tz = if (startTimeLabel != null) {
            null
        } else {
            resolveTimeZone(xt)
        }

        val start = startTimeLabel ?: run {
            val f = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
            // tz is non-null here because it is resolved whenever startTimeLabel is null.
            f.timeZone = tz!!
            f.format(Date(startEpochSec * 1000))
        }
        // The duration is rounded up to whole minutes and is at least 1. For example, 3,601
        // seconds gives 61 minutes, which becomes 66 with the margin.
        val durationMin = ((stopEpochSec - startEpochSec + 59) / 60).toInt().coerceAtLeast(1)
        val durationWithMargin = durationMin + END_MARGIN_MIN

        val builder = XtreamUrlBuilder(
            server = xt.url,
            username = xt.username ?: "",
            password = xt.password ?: "",
        )
        val id = channel.id
        // The three variants are always returned in this order: timeshift ts, legacy timeshift,
        // then timeshift m3u8.
        return listOf(
            builder.timeshiftUrl(id, start, "ts", durationWithMargin),
            builder.legacyTimeshiftUrl(id, start, durationWithMargin),
            builder.timeshiftUrl(id, start, "m3u8", durationWithMargin),
        )
    }

    internal val listings = ConcurrentHashMap<String, Cached>()
    private val zones = ConcurrentHashMap<Long, java.util.TimeZone>()

    /**
     * Returns the playlist only if it is Xtream and has a non-blank username and password;
     * otherwise null, which the callers here treat as having no catch-up.
     */
    internal suspend fun findXtreamCredentials(channel: Channel): Playlist? {
        val p = playlistRepository.findPlaylist(channel.playlistId) ?: return null
        if (p.type != PlaylistType.XTREAM) return null
        val u = p.username
        if (u == null || u.isBlank()) return null
        val pw = p.password
        if (pw == null || pw.isBlank()) return null
        return p
    }

    // Falls back to the device zone when the server reports none or an unknown id.
    private suspend fun resolveTimeZone(xt: Playlist): java.util.TimeZone {
        val cached = zones[xt.id]
        if (cached != null) return cached
        // Any failure reaching the server, other than cancellation, is treated as no zone.
        var reached = true
        val tzId = try {
            serviceFactory.createApi(xt.url)
                .authenticate(xt.username ?: "", xt.password ?: "")
                .serverInfo?.timezone
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates.
            throw e
        } catch (e: Throwable) {
            // The zone is then not cached, so the next call asks the server again.
            reached = false
            null
        }
        val id = tzId?.takeIf { it.isNotBlank() }
        val tz = if (id != null) {
            val candidate = java.util.TimeZone.getTimeZone(id)
            // getTimeZone returns GMT for ids it does not recognise, so a mismatch between the
            // returned and requested ids means the id was unknown.
            if (candidate.id == id) candidate else java.util.TimeZone.getDefault()
        } else {
            java.util.TimeZone.getDefault()
        }
        // Cached per playlist for the life of the repository once the server has answered.
        if (reached) zones[xt.id] = tz
        return tz
    }
}
