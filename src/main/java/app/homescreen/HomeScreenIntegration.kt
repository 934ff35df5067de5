/*
 * Keeps the preview channel rows and the watch-next list in step with app data on devices that
 * report the leanback feature. start() merges change signals from settings, repositories and
 * playlist state into a debounced job that calls publishToHomeScreen, which wraps
 * refreshHomeScreen and logs a failure instead of throwing it. refreshHomeScreen and clearLibrary
 * share one mutex, so a clear and a sync never interleave their row writes.
 */
package app.homescreen

import android.content.Context
import android.util.Log
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.ConfigRepository as FavouritesSource
import com.telvivik.player.data.repository.PlaylistRepository as PlaylistRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomeScreenIntegration(
    private val context: Context,
    private val settings: SettingsRepository,
    private val loader: HomeContentLoader,
    private val preview: PreviewChannelHelper,
    private val watchNext: WatchNextSync,
    private val publishOptions: HomeScreenReceiver,
    private val repository: ContentRepository,
    private val favorites: AccountRepository,
    private val catalog: FavouritesSource,
    private val continueWatching: PlaylistRepo,
    private val featuredSource: HomeScreenRepository,
    private val playlistRepository: PlaylistStateBus,
    private val playlistManager: PlaylistVersionTracker,
) {
    private var initialized = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A buffer of one lets the non-suspending tryEmit in start() pass a pending refresh to a busy
     * collector instead of failing.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val mutex = Mutex()

    suspend fun publishToHomeScreen() {
        runCatching { refreshHomeScreen() }
            .onFailure { Log.w("HomeScreenIntegration", "home screen publish failed", it) }
    }

    suspend fun clearLibrary() {
        mutex.withLock {
            preview.deleteAllRows()
            watchNext.clear()
        }
    }

    suspend fun refreshHomeScreen() {
        mutex.withLock {
            val appSettings = settings.settings.first()
            val curatedSources = appSettings.homeScreen
            // With the home screen switched off, every row and the watch-next list are removed and
            // nothing is loaded.
            if (!curatedSources.enabled) {
                preview.deleteAllRows()
                watchNext.clear()
                return
            }
            val builder = loader.loadHomeSections(appSettings)
            // Walks every Category, not just the loaded rows, so a category missing from the
            // result has its old row deleted instead of left showing.
            for (c in Category.entries) {
                val programs = builder.rows[c.id]
                if (programs == null) {
                    preview.deleteRow(c)
                } else {
                    preview.syncChannel(c, programs)
                }
            }
            // Duplicate keys keep the first entry, so keys a, b, a sync as a, b. With
            // continue-watching off, an empty list is passed.
            val resumeItems = if (curatedSources.continueWatching) builder.watchNext.distinctBy { h3 -> h3.key } else emptyList()
            watchNext.sync(resumeItems)
            builder.rows.entries.joinToString { (category, programs) -> "$category=${programs.size}" }
            builder.watchNext.size
        }
    }

    fun start() {
        // Runs once, and only with leanback. initialized is set before the flows are built, so a
        // second call returns early.
        if (initialized || !context.packageManager.hasSystemFeature("android.software.leanback")) return
        initialized = true
        // Any of these sources changing schedules a new publish
        val changes = merge(
            refreshSignal,
            settings.settings.map { it.homeScreen }.distinctUntilChanged().map { },
            repository.observeCategoryChannels(20).map { channels -> channels.map { it.first.id } }.distinctUntilChanged().map { },
            repository.observeCategoryRecentChannels(20).map { channels -> channels.map { it.first.id } }.distinctUntilChanged().map { },
            favorites.allFavoriteStreamIds().distinctUntilChanged().map { },
            featuredSource.liveUidFlow.distinctUntilChanged().map { },
            catalog.observeRecordings().map { favourites -> favourites.map { it.id } }.distinctUntilChanged().map { },
            continueWatching.observePlaylists().distinctUntilChanged().map { },
            playlistRepository.state.map { },
            playlistManager.version.map { },
        )
        // Repository flows are reduced to id lists and deduplicated, so only id changes count,
        // while both playlist flows pass every emission. The job waits for eight quiet seconds, so
        // changes at 0 s and 5 s give one publish at 13 s.
        scope.launch { homeScreenPublishJob(changes, this@HomeScreenIntegration) }
        refreshSignal.tryEmit(Unit)
    }
}
