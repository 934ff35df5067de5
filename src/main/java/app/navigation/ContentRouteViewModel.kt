package app.navigation

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.PlaylistRepository as PlaylistSource
import app.deeplink.DeepLinkRouter
import app.ui2.ScreenNameResolver
import app.flow.SuspendAdapter
import app.player2.QueueState
import androidx.navigation.NavBackStackEntry
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ContentRouteViewModel @Inject constructor(
    val settings: UiSettingsStore,
    private val preferences: SettingsRepository,
    private val contentSource: AccountRepository,
    private val repositoryProvider: PlaylistSource,
    private val playlist: QueueState,
    val pendingRoute: DeepLinkRouter,
    /** The connection status the graph's effects read and refresh (ConnectionProbe, ResetStateCollector, RefreshDataCollector). */
    val repository: NetworkStateMonitor,
) : ViewModel() {
    /** The deep links waiting to be opened. */
    val deepLinks: DeepLinkRouter get() = pendingRoute

    /** Screens for the handheld shell to open: the resumed screen, then each deep link. */
    val navigationEvents: Flow<NavigationEvent> = flow {
        // A pending link wins over the saved screen, even the home link, which opens nothing.
        val first = if (pendingRoute.navigationRouteFlow.value != null) consumePendingRoute() else loadCurrentRoute()
        first?.let { emit(it) }
        pendingRoute.navigationRouteFlow.filterNotNull().collect { consumePendingRoute()?.let { emit(it) } }
    }

    /** Routes for the handheld shell to open: the page of each event link. */
    val routes: Flow<String> = pendingRoute.eventIdFlow.filterNotNull().map { eventId ->
        pendingRoute.pendingEvent.value = null
        "mobile/event/" + Uri.encode(eventId)
    }

    /**
     * Written from the init coroutine and read from other threads, so it is kept volatile.
     */
    @Volatile
    var initialLoad = true

    /** Set when the onboarding tutorial is finished and left (the TV tutorial route's action). */
    @Volatile
    var leaving = false

    /** Whether the device was online at the last route change (ConnectionProbe). */
    @Volatile
    var isConnected = true

    init {
        viewModelScope.launch { initialLoad = hasPlaylists() }
    }

    suspend fun hasLiveChannels(): Boolean = hasPlaylists()

    /** Saves the screen shown, for the next start (see [ScreenNameResolver]); not behind a PIN. */
    fun onScreenChanged(route: String?, tab: String, pinRequired: Boolean, entry: NavBackStackEntry?) {
        if (route == null) return
        viewModelScope.launch {
            ScreenNameResolver(route, this@ContentRouteViewModel, mutableStateOf(!pinRequired), mutableStateOf(tab), mutableStateOf(entry)).run()
        }
    }

    /** Saves the screen of each TV back stack entry for the next start: SuspendAdapter kind 10 maps its route to the saved key. */
    suspend fun onBackStackEntryChanged(entry: NavBackStackEntry) = SuspendAdapter(10, this).emit(entry)

    /** Whether the onboarding is done (the TV setup redirect reads it): the setting, or a playlist exists. */
    val onboardingDone: Flow<Boolean> = combine(preferences.settings, (repositoryProvider as PlaylistRepository).observePlaylistSummaries()) { s, p -> s.onboarded || p.isNotEmpty() }


    /**
     * Starts as true so screens do not treat the playlist set as empty before the first emission
     * arrives.
     */
    val hasChannels =
        (repositoryProvider as PlaylistRepository)
            .observePlaylistSummaries()
            .map { it.isNotEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * A failing repository reads as "no playlists" rather than propagating.
     */
    suspend fun hasPlaylists(): Boolean = runCatching {
        (repositoryProvider as PlaylistRepository).observePlaylistSummaries().first().isNotEmpty()
    }.getOrDefault(false)

    /**
     * Queues the channel's category (or the playlist's live channels) starting at
     * the channel and returns its player route. The playlist id is taken from the
     * part after ':' or, failing that, from the current playlist.
     */
    suspend fun PlaybackStateReader(channelId: String): AppRoute? {
        val item = (contentSource as ChannelRepository).findChannel(channelId) ?: return null
        // The id after ':' is preferred; with no ':' the whole channel id is parsed, and a
        // non-numeric result falls back to the first observed playlist. No playlist at all yields
        // no route.
        val playlistId = channelId.substringAfter(':', channelId).toLongOrNull()
            ?: (repositoryProvider as PlaylistRepository).observePlaylists().first()?.id
            ?: return null
        // Any failure while loading the queue degrades to a one-item queue of this channel instead
        // of failing the route.
        val playlist = runCatching {
            val queue = item.categoryId?.let {
                (contentSource as ChannelRepository).loadChannelsByCategory(
                    playlistId = playlistId,
                    categoryId = it,
                    limit = 2000,
                ).takeIf { queue -> queue.isNotEmpty() }
            }
            // An empty or missing category falls back to the playlist's live channels.
            queue ?: (contentSource as ChannelRepository).channelsInPlaylist(
                playlistId = playlistId,
                kind = "LIVE",
                limit = 2000,
            )
        }.getOrNull() ?: listOf(item)
        // The loaded queue may not contain the channel (limit of 2000, other category); then only
        // the channel itself is queued from index 0.
        val startIndex = playlist.indexOfFirst { it.id == item.id }
        if (startIndex >= 0) {
            this.playlist.setItems(startIndex, playlist)
        } else {
            this.playlist.setItems(0, listOf(item))
        }
        return LivePlayer(channelId)
    }

    suspend fun loadCurrentRoute(): AppRoute? {
        // If settings cannot be read, resuming the last screen stays enabled.
        val resumeLast = runCatching {
            preferences.settings.first().resumeLastScreen
        }.getOrDefault(true)
        if (!resumeLast) return null
        val route = runCatching { settings.lastScreen.first() }.getOrNull() ?: return null
        return resolveRoute(route)
    }

    suspend fun resolveRoute(route: String): AppRoute? = when {
        route == "livetv" -> LiveTab
        route == "movies" -> MoviesTab
        route == "search" -> VodTab
        route == "dvr" -> RecordingListRoute
        route == "series" -> SeriesTab
        route == "multiview" -> MultiviewRoute
        // Detail and VOD routes are only returned when the id still resolves to a channel, so a
        // deleted item never restores a dead screen.
        route.startsWith("seriesdetail:") -> {
            val seriesId = route.substringAfter("seriesdetail:")
            val exists = (contentSource as ChannelRepository).findChannel(seriesId) != null
            if (exists) SeriesDetail(seriesId) else null
        }
        route.startsWith("movie:") -> {
            val movieId = route.substringAfter("movie:")
            val exists = (contentSource as ChannelRepository).findChannel(movieId) != null
            if (exists) MovieDetail(movieId) else null
        }
        route.startsWith("vod:") -> {
            val movieId = route.substringAfter("vod:")
            val exists = (contentSource as ChannelRepository).findChannel(movieId) != null
            if (exists) VodPlayer(movieId) else null
        }
        // Recording ids are not checked before routing.
        route.startsWith("rec:") -> Recording(route.substringAfter("rec:"))
        route.startsWith("live:") -> PlaybackStateReader(route.substringAfter("live:"))
        else -> null
    }

    /**
     * Resolves the pending navigation route and clears it so it is handled
     * only once. Returns null when no route is pending or it can't be resolved.
     */
    suspend fun consumePendingRoute(): AppRoute? {
        // Cleared before resolving so a failing or slow resolve never replays the same route.
        val route = pendingRoute.navigationRouteFlow.value ?: return null
        pendingRoute.clearNavigationRoute()
        // An empty pending route counts as consumed but navigates nowhere.
        if (route.isEmpty()) return null
        return runCatching { resolveRoute(route) }.getOrNull()
    }
}
