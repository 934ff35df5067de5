package com.telvivik.player.data.network

import android.util.Log
import app.data.model.PageStatus
import app.data.model.Playlist
import app.data.model.ProxyConfig
import app.data.model.RouteKind
import app.ui.layout.formatStringOrEmpty
import com.telvivik.player.R
import com.telvivik.player.data.playlist.UrlKeys
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.servers.StillOnServer
import com.telvivik.player.data.servers.NoServerFound
import com.telvivik.player.data.servers.PlaylistSwitched
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import device.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient as ConnectionPool

/**
 * Total attempts, including the first one, which runs without a delay.
 */
private const val RESTORE_ATTEMPTS = 10

/** Delays before each restore retry. The last value is reused for any extra attempts beyond
 *  this list. */
private val RESTORE_BACKOFF_MS = longArrayOf(8_000, 20_000, 60_000, 120_000, 300_000)

/**
 * Drives the secure relay connection: eligibility check, tunnel start, host switching,
 * retry and stop, and publishes the result as [ConnectionState].
 */
class RelayController(
    private val api: RelayApi?,
    private val manager: V2RayRelay,
    private val settings: SettingsRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val playlistRepository: PlaylistRepository,
    private val serverManager: Lazy<ServerManager>,
    private val sharedClient: ConnectionPool,
) {

    // Serializes connect and evaluateRelayState so that start and stop never interleave.
    private val lock = Mutex()

    // Cached positive answer of the backend eligibility check.
    @Volatile private var eligible: Boolean? = null

    private val _state = MutableStateFlow<ConnectionState>(RelayStateOff(null))
    val state: StateFlow<ConnectionState> = _state.asStateFlow()

    // Takes the first emission only. Any failure reads as no playlist.
    suspend fun loadActivePlaylist(): Playlist? =
        runCatching { playlistRepository.observePlaylists().first() }.getOrNull()

    /** Persists direct routing as the connection choice and drops the pooled connections. */
    suspend fun initializeRelay() {
        settings.saveProxyConfig(ProxyConfig(PageStatus.DISABLED))
        settings.saveDirectFlag(true)
        launchBackground()
    }

    /**
     * Stops the tunnel, persists direct routing, moves the active playlist back to its
     * direct host and publishes [RelayStateOff] with any remaining conflict message.
     */
    suspend fun connect(): ConnectionState = lock.withLock {
        // Stopped first so no traffic goes through the tunnel while routing is switched back to
        // direct.
        manager.stop()
        initializeRelay()
        _state.value = SwitchingHostState.INSTANCE
        // Runs after direct routing is saved, so the switch back to the direct host happens
        // without the relay.
        val conflict = describePlaylistConflict()
        // Best-effort: a failure here must not keep the state from being published.
        runCatching { serverManager.get().onNetworkChanged() }
        return@withLock RelayStateOff(conflict).also { _state.value = it }
    }

    /** Evicts the shared client's pooled connections on the IO dispatcher. */
    suspend fun launchBackground() = withContext(Dispatchers.IO) {
        sharedClient.connectionPool.evictAll()
    }

    /**
     * Starts the relay: asks the backend for the relay endpoint, starts the tunnel, persists
     * the loopback proxy and, when [isConnect] is set, moves the active playlist onto the
     * streaming hosts. [lookupUrl] overrides the active playlist's URL for the lookup.
     */
    suspend fun evaluateRelayState(lookupUrl: String? = null, isConnect: Boolean = false): ConnectionState = lock.withLock {
        // Calling this while the tunnel is running returns the current state unchanged, so a
        // repeat call never restarts the tunnel.
        if (manager.isRunning) return _state.value

        _state.value = ConnectingState.INSTANCE

        // (1) currently persisted connection type.
        val currentType = runCatching { settings.getSettings().first().network.proxy.status }.getOrNull()
        val activePlaylist = loadActivePlaylist()
        // A lookupUrl that normalizes to null or blank falls back to the active playlist's host;
        // the result is never null, only possibly empty.
        val playlistUrl = (lookupUrl?.let { UrlKeys.normalizeHost(it)?.takeIf(String::isNotBlank) }
            ?: activePlaylist?.let { UrlKeys.normalizeHost(it.url) })
            .orEmpty()
        if (playlistUrl.isBlank()) {
            return setErrorState(
                NO_PLAYLIST,
                resolveString(R.string.relay_error_no_playlist, "Add your Brightwave playlist first."),
            )
        }
        val backend = api ?: return setErrorState(NO_BACKEND, "The secure connection is not available in this build.")

        // (2) backend eligibility check.
        val response = backend
            .runCatching { fetchRelayConfig(RelayConfigRequest(deviceIdProvider.getHashedAndroidId(), playlistUrl)) }
            .getOrElse { error ->
                Log.w(TAG, "relay config request failed: ${error.javaClass.simpleName}")
                return setErrorState(NETWORK, "Could not reach the Brightwave server. Try again later.")
            }
        // A null endpoint means the backend refused; its reason becomes the error code, or UNKNOWN
        // when no reason is given.
        val endpoint = response.toRelayEndpoint()
            ?: return setErrorState(
                response.reason ?: UNKNOWN,
                when (response.reason) {
                    NOT_TELVIVIK -> "This feature is for Brightwave customers. Your playlist is from another provider."
                    RELAY_DISABLED -> "The secure connection is temporarily unavailable."
                    REVOKED -> "The secure connection is not available for this device."
                    else -> "The secure connection is not available right now."
                },
            )

        // (3) the tunnel process.
        manager.start(endpoint).onFailure {
            return setErrorState(CORE, "The secure connection could not start on this device.")
        }

        // (4) the loopback proxy is persisted only once the tunnel is up.
        settings.saveProxyConfig(
            ProxyConfig(
                PageStatus.RELAY,
                "127.0.0.1",
                RELAY_MAGIC_PORT,
            ),
        )
        // Saved after the proxy config so the direct flag changes only once relay routing is in
        // place.
        settings.saveDirectFlag(false)
        // Pooled connections opened through the old route would otherwise keep bypassing the new
        // proxy.
        launchBackground()

        var migratedServerName: String? = null
        if (isConnect && activePlaylist != null) {
            _state.value = SwitchingHostState.INSTANCE

            // Captured before switchHost so the pre-switch URL is still at hand if the playlist is
            // moved.
            val previous = activePlaylist.url
            val outcome = serverManager.get().selectAndSwitch(
                playlist = activePlaylist,
                route = RouteKind.STREAMING_ONLY,
                fallbackUrls = ApiHosts.normalizeHosts(response.relayHosts),
                reason = "relay on",
            )

            when (outcome) {
                is StillOnServer -> migratedServerName = outcome.serverName
                is PlaylistSwitched -> {
                    migratedServerName = outcome.serverName
                    // Remember the pre-switch URL so turning the relay off can move back to it.
                    runCatching { settings.saveRelayUrl(activePlaylist.id, previous) }
                }
                is NoServerFound -> {
                    // Login rejection rolls back the routing: when relay was already the persisted
                    // choice only the pooled connections are dropped, otherwise direct routing is
                    // saved again. setErrorState then stops the tunnel.
                    if (currentType == PageStatus.RELAY) {
                        launchBackground()
                    } else {
                        initializeRelay()
                    }
                    return setErrorState(
                        code = HOST_SWITCH_FAILED,
                        message = outcome.loginRejected?.message ?: resolveString(
                            R.string.relay_error_host_rejected,
                            "Your login could not be moved to the Brightwave streaming servers, so the connection stays off.",
                        ),
                    )
                }
            }
        }

        // Best-effort: a failure here must not fail the connection.
        runCatching { serverManager.get().onNetworkChanged() }

        val newState = RelayStateOn(endpoint.host, migratedServerName)
        _state.value = newState
        return newState
    }

    fun setErrorState(code: String, message: String): Unavailable {
        // Every error path stops the tunnel, so an Unavailable state never leaves it running.
        manager.stop()

        val state = Unavailable(code, message)
        _state.value = state
        return state
    }

    suspend fun checkEligibility(): Boolean {
        // Only a positive answer is cached; a false result is asked again on the next call.
        if (eligible == true) return true

        val backend = api ?: return false
        val playlistUrl = loadActivePlaylist()?.let { UrlKeys.normalizeHost(it.url) }.orEmpty()
        if (playlistUrl.isBlank()) return false

        // Any failure of the request counts as not eligible rather than throwing.
        val ok = runCatching {
            backend.fetchRelayConfig(RelayConfigRequest(deviceIdProvider.getHashedAndroidId(), playlistUrl)).ok
        }.getOrDefault(false)
        if (ok) eligible = true
        return ok
    }

    suspend fun describePlaylistConflict(): String? {
        val playlist = loadActivePlaylist() ?: return null
        val oldUrl = runCatching { settings.getRelayPrevUrl(playlist.id) }.getOrNull()

        val outcome = runCatching {
            serverManager.get().selectAndSwitch(playlist, RouteKind.DIRECT, oldUrl, reason = "relay off")
        }.getOrNull()
        // Once the playlist is on a direct host, the saved pre-switch URL is no longer needed and
        // is cleared.
        if (outcome is StillOnServer || outcome is PlaylistSwitched) {
            runCatching { settings.saveRelayUrl(playlist.id, null) }
            return null
        }
        val host = runCatching {
            val sm = serverManager.get()
            // Matches the saved server whose urlKey equals the playlist's host key. No match
            // throws, which yields null and so no conflict message.
            sm.listServers().first { it.urlKey() == UrlKeys.hostKey(playlist.url) }.let { sm.labelForServer(it) }
        }.getOrNull() ?: return null
        // A blank label gives no usable message, so no conflict is reported.
        if (host.isBlank()) return null

        return resolveString(
            R.string.network_direct_conflict_message_host,
            "Off — your playlist still uses %s, which only works with this connection.",
            host,
        )
    }

    /**
     * Restores a persisted relay choice when the tunnel is not running, retrying with
     * [RESTORE_BACKOFF_MS] while the backend cannot be reached.
     */
    suspend fun retryRelayConnection() {
        val currentType = runCatching { settings.getSettings().first() }.getOrNull()?.network?.proxy?.status
        if (currentType != PageStatus.RELAY || manager.isRunning) return

        repeat(RESTORE_ATTEMPTS) { attempt ->
            if (attempt > 0) delay(RESTORE_BACKOFF_MS[minOf(attempt - 1, RESTORE_BACKOFF_MS.size - 1)])
            // The tunnel may have been started elsewhere during the delay, so the check is
            // repeated before each attempt.
            if (manager.isRunning) return

            val outcome = evaluateRelayState(isConnect = true)
            // Only an unreachable backend is retried; any other outcome, success or a different
            // error, ends the loop at once.
            if (outcome is Unavailable && outcome.reason == NETWORK) return@repeat
            return
        }
    }

    companion object {
        private const val TAG = "Brightwave-Relay"
        private const val NO_PLAYLIST = "NO_PLAYLIST"
        private const val NO_BACKEND = "NO_BACKEND"
        private const val NOT_TELVIVIK = "NOT_A_TELVIVIK_ACCOUNT"
        private const val RELAY_DISABLED = "RELAY_DISABLED"
        private const val REVOKED = "REVOKED"
        private const val NETWORK = "NETWORK"
        private const val CORE = "CORE"
        private const val HOST_SWITCH_FAILED = "HOST_SWITCH_FAILED"
        private const val UNKNOWN = "UNKNOWN"
        /**
         * Loopback port the tunnel's local proxy is expected to listen on; it is saved in the
         * relay proxy config.
         */
        private const val RELAY_MAGIC_PORT = 10808

        /**
         * Formatted string-resource lookup. When the lookup yields a blank string,
         * [safeFallback] is used instead, formatted with the same arguments.
         */
        fun resolveString(@androidx.annotation.StringRes resId: Int, safeFallback: String, vararg formatArgs: Any): String {
            // Example: for a resource that yields blank, resolveString(id, "uses %s", "x") returns
            // "uses x".
            val formatted = formatStringOrEmpty(formatArgs, resId)
            return if (formatted.isBlank()) {
                // Without args the fallback is returned as is, so a literal % in it is never
                // parsed as a format.
                if (formatArgs.isEmpty()) safeFallback else String.format(safeFallback, *formatArgs)
            } else {
                formatted
            }
        }
    }
}
