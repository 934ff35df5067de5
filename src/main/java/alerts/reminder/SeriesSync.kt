package alerts.reminder

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import app.series.PlaybackEntry
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.data.model.Channel as Series
import app.ui.layout.Duration as AppState

/**
 * Watches followed series and raises a "new episode" notification when something newer appears.
 *
 * Each followed series has a "newest episode seen" record. On each check the series' episodes are
 * fetched and the newest one is picked; if it differs from the record, it is recorded and notified.
 *
 * Never notifies for an episode that was already opened at or past the newest one, runs one check
 * at a time, and pauses between series fetches.
 */
class SeriesSync(
    private val context: Context,
    private val profileStore: ProfileStateHolder,
    private val settingsRepository: ContentRepository,
    private val database: AccountRepository,
    private val episodeRepository: EpisodeRepository,
    private val seriesDao: WatchProgressStore,
    private val seriesApi: ReminderSettings,
    private val notifier: AlertStore,
    private val notificationConfig: ReminderNotifier,
) {
    /**
     * Serializes whole checks so two overlapping runs can't read the same snapshot and overwrite
     * each other's records.
     */
    private val syncMutex = Mutex()
    val hasFollowedSeries = followedSeriesFlow().map { it.isNotEmpty() }
    val pendingNewEpisodes =
        profileStore
            .id
            .flatMapLatest { pid -> seriesDao.snapshotFlow(pid) }
            .map { it.lastPlayedOrOpenedByKey.values.toList() }

    /** Key of a series, or null when it has no playlist. */
    private fun seriesKey(series: Series): String? =
        series.playlistId.takeIf { it > 0L }?.let { "$it:series:${series.id}" }

    /**
     * Saved episode positions of the series [seriesKey] ("playlistId:series:id") for the active
     * profile; each is matched to its episode's season and number.
     */
    fun observeSessionsBySeriesKey(seriesKey: String) =
        profileStore.id
            .flatMapLatest { pid ->
                settingsRepository.progressDao.observeByProfilePlaylist(pid, seriesKey.substringBefore(':').toLongOrNull() ?: 0L)
            }
            .map { rows ->
                val mine = rows.filter { it.uid.startsWith("$seriesKey:ep:") }
                val episodes = if (mine.isEmpty()) emptyMap() else
                    runCatching { episodeRepository.loadEpisodes(seriesKey, false) }.getOrDefault(emptyList()).associateBy { it.episodeKey() }
                mine.map { row ->
                    val episode = episodes[row.uid]
                    PlaybackEntry(episode?.season, episode?.number, row.positionMs, row.updatedAtSec)
                }
            }

    /** The series currently followed, built from the recent and the series lists. */
    fun followedSeriesFlow() =
        combine(
            settingsRepository.observeCategoryRecentChannels(30).map { rows -> rows.map { it.second.uid } },
            database.allFavoriteChannels(30, "SERIES"),
        ) { recent, series ->
            series.mapNotNull { item ->
                seriesKey(item)?.let { key ->
                    FollowedSeries(key, item.name, recent.firstOrNull { it.startsWith("$key:ep:") })
                }
            }
        }

    /**
     * TV-class devices only.
     */
    fun isTvDevice(): Boolean {
        // Masks out the type bits so night-mode and other uiMode flags don't break the comparison.
        val isTv =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
                Configuration.UI_MODE_TYPE_TELEVISION
        val hasLeanback = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        val hasTouchscreen = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        // An explicit TV signal, leanback support, or no touchscreen (typical box).
        return isTv || hasLeanback || !hasTouchscreen
    }

    /**
     * Drops the stored new-episode record of [seriesKey], if there is one.
     */
    suspend fun resolveSeriesTimestamp(seriesKey: String) {
        val pid = profileStore.awaitProfileId()
        // Reads one snapshot and writes only when the key exists, avoiding a store write for a
        // record that isn't there.
        val snapshot = seriesDao.snapshotFlow(pid).first()
        if (snapshot.lastPlayedOrOpenedByKey.containsKey(seriesKey)) {
            seriesDao.updateProgress(pid) {
                it.copy(lastPlayedOrOpenedByKey = it.lastPlayedOrOpenedByKey - seriesKey)
            }
        }
    }

    /**
     * Checks every followed series for a new episode, stores the result and notifies. Only one
     * check runs at a time.
     */
    suspend fun refreshSeries() {
        syncMutex.withLock {
            // Returning inside withLock still releases the mutex.
            if (!isTvDevice()) return
            if (seriesApi.newEpisodeAlertsFlow.first() == false) return
            val pid = profileStore.awaitProfileId()
            // Seconds, not milliseconds, despite the DurationMs field names it is stored into.
            val now = System.currentTimeMillis() / 1000
            val series = followedSeriesFlow().first()
            val snapshot = seriesDao.snapshotFlow(pid).first()
            // Copies so edits stay local until the single applyUpdate after the loop.
            val newEpisodeByKey = LinkedHashMap(snapshot.newEpisodeByKey)
            val lastPlayedByKey = LinkedHashMap(snapshot.lastPlayedOrOpenedByKey)
            val newReminders = ArrayList<NewEpisode>()

            for (s in series) {
                // A failed fetch counts as no episodes, so one broken series skips only itself and
                // its cached entry stays.
                val episodes =
                    runCatching { episodeRepository.loadEpisodes(s.key, true) }
                        .getOrDefault(emptyList())
                val navEntry =
                    pickNavigationEntries(
                        newEpisodeByKey[s.key],
                        episodes.map { EpisodeRef(it.id, it.season, it.number, it.addedSec) },
                        now,
                    )
                navEntry.snapshot?.let { newEpisodeByKey[s.key] = it }
                val nextNewest = navEntry.newOnes.firstOrNull()
                if (nextNewest != null) {
                    val seen = lastPlayedByKey[s.key]
                    // Notifies once per newest episode: the same id as the stored record means it
                    // was already reported.
                    if (seen?.episodeId != nextNewest.id) {
                        // Don't notify when the last opened episode is already at or past the
                        // newest one.
                        val playedEpisodeId =
                            s.episodeKey?.substringAfter(":ep:", "")?.takeIf { it.isNotEmpty() }
                        val played = playedEpisodeId?.let { id -> episodes.find { it.id == id } }
                        // Compares by season, then number, e.g. played S2E5 against newest S2E4
                        // counts as already played.
                        val alreadyPlayed =
                            played != null &&
                                    (played.season > nextNewest.season ||
                                            (played.season == nextNewest.season &&
                                                    played.number >= nextNewest.number))
                        if (!alreadyPlayed) {
                            val row =
                                NewEpisode(
                                    key = s.key,
                                    title = s.title,
                                    newestSeason = nextNewest.season,
                                    newestEpisode = nextNewest.number,
                                    episodeId = nextNewest.id,
                                    lastPlayedSeason = played?.season,
                                    lastPlayedEpisode = played?.number,
                                    firstSeenAtDurationMs = now,
                                    newestEpisodeAddedSec = nextNewest.addedSec,
                                )
                            // Recorded even before posting, so a later run won't repeat it.
                            lastPlayedByKey[s.key] = row
                            newReminders += row
                        }
                    }
                }
                // Spaces the fetches 250 ms apart, so 20 series take about five seconds inside the
                // lock.
                delay(250)
            }

            // Drop cache entries for series no longer followed (anything not in the current set).
            val liveKeys = series.mapTo(HashSet()) { it.key }
            // Pruning by the current list also drops records whose series lost its playlist id.
            newEpisodeByKey.keys.retainAll(liveKeys)
            lastPlayedByKey.keys.retainAll(liveKeys)
            seriesDao.updateProgress(pid) {
                it.copy(
                    newEpisodeByKey = newEpisodeByKey,
                    lastPlayedOrOpenedByKey = lastPlayedByKey,
                    lastSyncAtDurationMs = now,
                )
            }

            // Posted after the store write, so a crash while notifying can't cause repeats.
            notifyNewEpisodes(newReminders)
        }
    }

    fun notifyNewEpisodes(newReminders: ArrayList<NewEpisode>) {
        // At most three notifications per run; the rest stay recorded but silent.
        for (row in newReminders.take(3)) {
            // Hand the episode to the in-app notifier when the app state allows it.
            if (AppState.isForeground) {
                notifier.addItem(EpisodeItem(row))
                // Foreground posts replace the system notification for that row.
                continue
            }
            val title = notificationConfig.context.getString(com.telvivik.player.R.string.notification_new_episode_title)
            val text =
                notificationConfig.context.getString(
                    com.telvivik.player.R.string.notification_new_episode_text,
                    row.title.ifBlank { "…" },
                    row.newestSeason,
                    row.newestEpisode,
                )
            // Key "<playlist>:series:<id>" splits into three parts, so parts[0] is the playlist
            // and the last part the series id.
            val parts = row.key.split(':')
            val deepLink =
                if (parts.size >= 3) {
                    "fourkiptv://series/" + parts[0] + "/" + Uri.encode(parts.last())
                } else {
                    "fourkiptv://home"
                }
            // Low 16 bits of the key hash plus a fixed base gives one notification slot per
            // series, so a newer episode replaces the older one; distinct keys can still collide.
            notificationConfig.showNotification(
                (row.key.hashCode() and 0xffff) + 5373952,
                android.R.drawable.presence_video_online,
                "new_episodes",
                title,
                text,
                deepLink,
            )
        }
    }
}
