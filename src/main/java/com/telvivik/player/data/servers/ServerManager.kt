/*
 * Keeps the active Xtream playlist on an official server that answers, and publishes one status
 * row per server for Settings. reconcile runs the full pass: it refreshes the server list,
 * re-evaluates a relay that settings still record, moves between route kinds when the VPN state
 * changed, probes the active server and fails over under the mutex, then checks logins and probes
 * every reachable server. Probe results live in the shared probed map, which is seeded once from
 * disk by loadProbesFromDisk and written back by saveProbes after each batch. publishState turns
 * that map, plus the route and VPN state, into the ServersState flow. Failovers and VPN moves go
 * through selectAndSwitch, which tries candidates by login and hands the first that answers to the
 * switcher.
 */
package com.telvivik.player.data.servers

import com.telvivik.player.R
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.RelayStateOn
import com.telvivik.player.data.network.Unavailable
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.UrlKeys
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.weather.WeatherProvider
import dagger.Lazy
import app.errors.ErrorInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.Json
import app.data.model.ImportStep
import app.data.model.OfficialServer
import app.data.model.PageStatus
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.model.RouteKind
import com.telvivik.player.data.repository.PlaylistRepository
import app.ui.layout.formatStringOrEmpty
import app.ui.layout.getStringOrEmpty
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the active playlist on a server that works: probes the mirrors, decides
 * whether the VPN or the relay carries traffic, and switches playlists when the
 * current server stops answering or the VPN state changes.
 *
 * Also publishes the Settings screen's server state ([state]).
 */
class ServerManager(
    private val hostClassifier: PlaylistHostCache,
    private val playlistRepository: PlaylistRepository,
    private val probe: ServerHealthChecker,
    private val switcher: ServerSwitcher,
    // Lazy: resolved only when the relay is actually started or stopped.
    private val relayController: Lazy<RelayController>,
    private val networkConfigStore: NetworkConfig,
    internal val vpnStatus: NetworkMonitor,
    private val settings: SettingsRepository,
    private val weather: WeatherProvider,
    private val importBus: PlaylistStateBus,
) {
    /**
     * Start time of the last checkAll pass that got as far as probing; unforced checkAll calls
     * within CHECK_MIN_INTERVAL_MS of it return at once. These timestamps are volatile because
     * coroutines read and write them outside the mutexes.
     */
    @Volatile
    private var lastCheckAtMs = 0L
    /**
     * Finish time of the last completed server check; it is published in seconds and saved with
     * the probe snapshot. Zero means no check is known yet, which is what allows
     * loadProbesFromDisk to restore the stored time.
     */
    @Volatile
    private var lastCheckDoneMs = 0L
    /**
     * Stamped before every failover, by both reconcile and tryFailover, so tryFailover stays idle
     * for FAILOVER_MIN_INTERVAL_MS after either one.
     */
    @Volatile
    private var lastFailoverAtMs = 0L
    /**
     * Route seen at the previous reconcile or network change. It is null until first set, so the
     * first reconcile never triggers a weather refresh.
     */
    @Volatile
    private var lastRoute: Boolean? = null
    /**
     * Stamped when maybeSwitchForVpn commits to a move, even if the move then fails, so moves are
     * throttled for VPN_MOVE_MIN_INTERVAL_MS.
     */
    @Volatile
    private var lastVpnMoveAtMs = 0L
    /**
     * Set before the read, so the disk snapshot is read at most once per instance, even when it is
     * missing or fails to decode.
     */
    @Volatile
    private var loadedFromDisk = false

    /**
     * Placeholder until publishState first runs: no active playlist, empty sections, every flag
     * false, and no check time or last switch.
     */
    private val _state = MutableStateFlow(ServersState(null, emptyList(), emptyList(), false, false, false, null, null))
    val state: StateFlow<ServersState> = _state.asStateFlow()

    /** Serializes playlist switches and failovers. */
    private val lock = Mutex()

    /** At most one full server check at a time. */
    private val checkLock = Mutex()

    // Probe results per server id, kept across checks.
    private val probed = ConcurrentHashMap<String, Probed>()

    /** Wakes the periodic check loop. */
    internal val wakeups = Channel<Unit>(Channel.CONFLATED)

    /** One row for the Settings screen. */
    private fun row(
        activeHost: String?,
        routed: Boolean,
        vpnBlocksDirect: Boolean,
        checking: Boolean,
        now: Long,
        all: List<OfficialServer>,
        server: OfficialServer,
    ): ServerRow {
        // A probe older than PROBE_TTL_MS is ignored, so that server shows CHECKING or UNKNOWN
        // instead of a stale verdict.
        val p = probed[server.id]?.takeIf { now - it.atMs < PROBE_TTL_MS }
        val playing = activeHost != null && server.urlKey() == activeHost
        // Order matters. Route restrictions come first but never apply to the playing server. Next
        // come a missing probe and a usable probe. Login and DNS verdicts override the
        // recent-success grace, while SERVER_ERROR and INTERCEPTED show only when there was no
        // recent success. For example, a server whose last probe was SERVER_ERROR but which passes
        // isRecentlyOk still shows ONLINE.
        val availability = when {
            server.mode == RouteKind.STREAMING_ONLY && !routed && !playing -> ServerAvailability.NEEDS_STREAMING
            server.mode == RouteKind.DIRECT && vpnBlocksDirect && !playing -> ServerAvailability.OFF_ON_VPN
            p == null -> if (checking) ServerAvailability.CHECKING else ServerAvailability.UNKNOWN
            p.isUsable -> ServerAvailability.ONLINE
            p.verdict == ConnectionStatus.LOGIN_REJECTED -> ServerAvailability.LOGIN_REJECTED
            p.verdict == ConnectionStatus.DNS_BLOCKED -> ServerAvailability.BLOCKED
            p.isRecentlyOk(now) -> ServerAvailability.ONLINE
            p.verdict == ConnectionStatus.SERVER_ERROR -> ServerAvailability.OFFLINE
            p.verdict == ConnectionStatus.INTERCEPTED -> ServerAvailability.BLOCKED
            server.backendUp == false -> ServerAvailability.OFFLINE
            else -> ServerAvailability.NOT_REACHABLE
        }
        // Uses the latency of a usable probe. A server shown ONLINE only because of a recent
        // success uses its last good latency. A latency of zero shows no ping.
        val ping = when {
            p == null -> null
            p.isUsable && p.latencyMs > 0 -> p.latencyMs
            availability == ServerAvailability.ONLINE && p.okLatencyMs > 0 -> p.okLatencyMs
            else -> null
        }
        return ServerRow(server, serverLabel(server, all), availability, ping, playing)
    }

    /** 0 = healthy, 1 = no fresh reading, 2 = currently failing. */
    private fun healthRank(server: OfficialServer, now: Long): Int {
        // A missing or expired reading ranks 1, between healthy and failing, so selectAndSwitch
        // tries untested servers before servers known to be failing.
        val p = probed[server.id]?.takeIf { now - it.atMs < PROBE_TTL_MS } ?: return 1
        // A recent success keeps the rank at 0 even when the latest probe failed.
        return if (!p.isUsable && !p.isRecentlyOk(now)) 2 else 0
    }

    /** Full pass: relay, VPN move, active-server check with failover, login checks, then a server check. */
    internal suspend fun reconcile(force: Boolean): Boolean {
        // While an import runs, nothing is done and false is returned; every other path returns
        // true.
        if (isImporting()) return false
        // Refreshes the server list, allowing a cached copy up to LIST_MAX_AGE_SEC old, and
        // publishes state before any routing decision is made.
        recheckSoon(false)
        // If the network config reports no running relay but settings still record the relay as
        // the proxy status, the relay state is re-evaluated; any failure is swallowed.
        if (!networkConfigStore.isRelayRunning()) {
            if (isRelayActive()) {
                runCatching { relayController.get().evaluateRelayState(null, true) }
            }
        }
        val routed = isRoutedViaVpn()
        if (lastRoute != null && lastRoute != routed) {
            // The route flipped, so the IP-derived weather location may have changed.
            runCatching { weather.refresh() }
        }
        lastRoute = routed
        val active = findActivePlaylist()
        if (active != null) {
            // A VPN-driven move takes precedence. Only when no move happened is the active server
            // probed. A failed probe fails over under the lock, so it cannot overlap with
            // connectToServer, tryFailover or another VPN move.
            if (!maybeSwitchForVpn(active)) {
                val current = hostClassifier.findChannel(active.url)
                if (!probeOne(active, current)) {
                    lock.withLock {
                        // Stamping here also holds back tryFailover calls that arrive right after
                        // this failover.
                        lastFailoverAtMs = System.currentTimeMillis()
                        failover(active)
                    }
                }
            }
            // Login checks run whether or not a switch happened; their errors are ignored.
            runCatching { probeLogins(active) }
        }
        // Always called last, with the caller's force flag, so the Settings rows reflect any
        // switch made above.
        checkAll(force)
        return true
    }

    /**
     * Requires an active XTREAM playlist with a non-blank username; the password is not checked.
     */
    fun isXtreamReady(playlist: Playlist): Boolean =
        playlist.isActive && playlist.type == PlaylistType.XTREAM && !playlist.username.isNullOrBlank()

    /** The server's own name, or "Server N" / "Streaming server N" within its route. */
    fun serverLabel(server: OfficialServer, all: List<OfficialServer>): String {
        // Unnamed servers are numbered by their 1-based position, in priority order, among servers
        // of the same mode. For example, with three DIRECT servers at priorities 5, 1 and 3, the
        // one at priority 3 becomes "Server 2".
        if (server.name.isNotBlank()) return server.name
        val route = server.mode
        val sameRoute = all.filter { it.mode == route }.sortedBy { it.priority }
        // A server missing from the list gets index -1, which is coerced to 0 and becomes number
        // 1.
        val number = sameRoute.indexOfFirst { it.id == server.id }.coerceAtLeast(0) + 1
        val restricted = route == RouteKind.STREAMING_ONLY
        val resName = if (restricted) {
            R.string.ServerListItem_placeholderRestrictedServer
        } else {
            R.string.ServerListItem_placeholderServer
        }
        // When the string resource resolves to blank, the English text below is used instead.
        val localized = formatStringOrEmpty(arrayOf<Any>(number), resName)
        return localized.ifBlank {
            if (restricted) "Streaming server $number" else "Server $number"
        }
    }

    /**
     * Refresh failures are ignored, and state is always republished with checking set to false.
     */
    suspend fun recheckSoon(force: Boolean) {
        runCatching {
            hostClassifier.refresh(force, LIST_MAX_AGE_SEC)
        }
        publishState(false)
    }

    /**
     * Reads the first settings emission; a read failure gives null and therefore false.
     */
    suspend fun isRelayActive(): Boolean =
        runCatching { settings.settings.first().network.proxy.status }.getOrNull() == PageStatus.RELAY

    suspend fun listServers(): List<OfficialServer> = hostClassifier.loadStoredServers()

    /**
     * Counts as routed when the relay runs or a VPN is on.
     */
    fun isRoutedViaVpn(): Boolean = networkConfigStore.isRelayRunning() || isVpnOn()

    /** Settings row tap: move the playlist onto [serverId]. Returns a message for the user, or null. */
    suspend fun connectToServer(serverId: String): String? = lock.withLock {
        // The whole body runs under the lock, so a manual pick never interleaves with a failover
        // or a VPN move.
        val active = findActivePlaylist()
            ?: return@withLock 2131690626.getStringOrEmpty().ifBlank { "Add your 4K IPTV playlist first." }
        val all = hostClassifier.loadStoredServers()
        // An unknown id returns null, so the user sees no message.
        val server = all.firstOrNull { it.id == serverId } ?: return@withLock null
        val route = server.mode
        // A DIRECT server is refused while a VPN is on, unless the relay is running.
        if (route == RouteKind.DIRECT && isVpnOn() && !networkConfigStore.isRelayRunning()) {
            return@withLock 2131690629.getStringOrEmpty()
                .ifBlank { "Your VPN is on: use a VPN server, or turn the VPN off to use this one." }
        }
        val routed = isRoutedViaVpn()
        // Shows checking while the attempt runs; publishState(false) on every exit clears it
        // again.
        _state.value = _state.value.copy(checking = true)
        val message: String? = try {
            // Every early return from attempt carries the message for the user; null means the
            // switch succeeded or was not needed.
            run attempt@{
                // A streaming-only server needs traffic routed, so without a VPN or a relay the
                // relay is started first. Any outcome other than RelayStateOn aborts, using the
                // Unavailable reason when there is one.
                if (route == RouteKind.STREAMING_ONLY && !routed) {
                    val started = relayController.get().evaluateRelayState(null, true)
                    if (started !is RelayStateOn) {
                        return@attempt (started as? Unavailable)?.reason
                            ?: 2131690646.getStringOrEmpty().ifBlank { "The streaming connection could not be started." }
                    }
                } else if (route == RouteKind.DIRECT && networkConfigStore.isRelayRunning()) {
                    // Picking a DIRECT server while the relay runs calls connect on the relay
                    // controller before the switch.
                    relayController.get().connect()
                }
                // Re-reads the stored playlist so the host comparison uses the current url,
                // falling back to the snapshot.
                val fresh = playlistRepository.findPlaylist(active.id) ?: active
                if (UrlKeys.hostKey(fresh.url) == server.urlKey()) {
                    // Already on this server.
                    resetVpnBaseline()
                    return@attempt null
                }
                // The login check is made without the relay flag, and its result is recorded even
                // when it fails.
                val login = probe.fetchServers(false, server.url, fresh.username ?: "", fresh.password ?: "")
                probed[server.id] = Probed.applyResult(login, probed[server.id])
                // LoginRejected yields its own error message or a default; any other non-online
                // result yields the "not answering" message.
                if (login !is OnlineResult) {
                    return@attempt if (login is LoginRejected) {
                        login.error?.message
                            ?: 2131690625.getStringOrEmpty().ifBlank { "This server does not accept your login." }
                    } else {
                        2131690627.getStringOrEmpty().ifBlank { "This server is not answering from your network." }
                    }
                }
                val current = hostClassifier.findChannel(fresh.url)
                // The from-label is empty when the current url matches no known server.
                val fromLabel = if (current != null) serverLabel(current, all) else ""
                switcher.switchTo(fresh, server.url, fromLabel, serverLabel(server, all), "picked in Settings")
                resetVpnBaseline()
                null
            }
        } catch (e: Throwable) {
            // Probes are saved and the checking flag is cleared before rethrowing, so a failed or
            // cancelled attempt still leaves the state consistent.
            saveProbes(all)
            publishState(false)
            throw e
        }
        saveProbes(all)
        publishState(false)
        message
    }

    /**
     * Any failure reading the network status counts as VPN off.
     */
    fun isVpnOn(): Boolean = runCatching { vpnStatus.getNetworkStatus().vpnActive }.getOrDefault(false)

    /** Probes every server the current route can use, at most [PROBE_PARALLELISM] at a time. */
    suspend fun checkAll(force: Boolean) {
        val now = System.currentTimeMillis()
        // The throttle is checked before the lock. Because lastCheckAtMs is only stamped after the
        // playlist and server checks pass, passes that found neither do not throttle later ones.
        if (!force && now - lastCheckAtMs < CHECK_MIN_INTERVAL_MS) return
        checkLock.withLock {
            // Disk records are loaded first, so the stored history is what applyFailure merges new
            // answers into.
            loadProbesFromDisk()
            val active = findActivePlaylist()
            if (active == null) {
                publishState(false)
                return
            }
            val all = hostClassifier.loadStoredServers()
            if (all.isEmpty()) {
                publishState(false)
                return
            }
            lastCheckAtMs = now
            _state.value = _state.value.copy(checking = true)
            val routed = isRoutedViaVpn()
            val relayRunning = networkConfigStore.isRelayRunning()
            val activeHost = UrlKeys.hostKey(active.url)
            // Direct servers are usable when no VPN is on, or when the relay carries the traffic.
            val directUsable = !isVpnOn() || relayRunning
            // Probes only servers the current route can reach, plus the active server whatever its
            // mode, and skips servers hidden by the login filter. For example, with the VPN on and
            // no relay, DIRECT servers are skipped and STREAMING_ONLY servers are probed, because
            // routed is true.
            val toCheck = filterReachable(activeHost, all).filter {
                (it.mode == RouteKind.DIRECT && directUsable) ||
                    (it.mode == RouteKind.STREAMING_ONLY && routed) ||
                    it.urlKey() == activeHost
            }
            coroutineScope {
                // The semaphore caps concurrent probes at PROBE_PARALLELISM. coroutineScope waits
                // for all of them, and a probe that throws cancels the rest.
                val gate = Semaphore(PROBE_PARALLELISM)
                toCheck.map { server ->
                    async {
                        gate.withPermit {
                            // The second argument is true only for DIRECT servers while the relay
                            // runs.
                            val answer = probe.check(server.url, relayRunning && server.mode == RouteKind.DIRECT)
                            // Probes write concurrently, which the concurrent map allows;
                            // applyFailure merges each answer with the server's previous record.
                            probed[server.id] = Probed.applyFailure(answer, probed[server.id])
                        }
                    }
                }.awaitAll()
            }
            // The finish time is stamped after every probe has returned.
            lastCheckDoneMs = System.currentTimeMillis()
            saveProbes(all)
            publishState(false)
        }
    }

    /** Checks the login on servers whose membership is unknown or older than [MEMBERSHIP_TTL_MS]. */
    suspend fun probeLogins(playlist: Playlist) {
        val all = hostClassifier.loadStoredServers()
        val now = System.currentTimeMillis()
        // A server counts as unknown when it has no login outcome, or when its outcome is older
        // than MEMBERSHIP_TTL_MS (seven days).
        val unknown = all.filter { server ->
            val p = probed[server.id]
            !(p?.login != null && now - p.loginAtMs <= MEMBERSHIP_TTL_MS)
        }
        if (unknown.isEmpty()) return
        val relayRunning = networkConfigStore.isRelayRunning()
        for (server in unknown) {
            // Stops as soon as an import starts, leaving the remaining servers for the next call;
            // outcomes gathered so far are still saved below.
            if (isImporting()) break
            // Logins are checked one server at a time.
            val result = probe.fetchServers(
                relayRunning && server.mode == RouteKind.DIRECT,
                server.url,
                playlist.username ?: "",
                playlist.password ?: "",
            )
            // Results that carry no login outcome are skipped and leave the record unchanged.
            val outcome = ServerStateReducer.outcomeOf(result) ?: continue
            val previous = probed[server.id]
            // An existing record keeps its reachability data and only gains the login outcome; a
            // server without a record gets a full record built from the result.
            probed[server.id] = previous?.withLogin(outcome, System.currentTimeMillis())
                ?: Probed.applyResult(result, null)
        }
        saveProbes(all)
        publishState(false)
    }

    /** Checks [server] (or the playlist's own url) and records the answer. True when it answered. */
    suspend fun probeOne(playlist: Playlist, server: OfficialServer?): Boolean {
        // When no matching server is known, the playlist's own url is checked but nothing is
        // recorded.
        val target = server?.url ?: playlist.url
        val answer = probe.check(target)
        if (server != null) {
            probed[server.id] = Probed.applyFailure(answer, probed[server.id])
        }
        // Only an AnswersResult counts as answering.
        return answer is AnswersResult
    }

    suspend fun loadProbesFromDisk() {
        if (loadedFromDisk) return
        loadedFromDisk = true
        val raw = runCatching { settings.getStringSetting() }.getOrNull()
            ?.takeIf { it.isNotBlank() } ?: return
        val snap = runCatching {
            JSON.decodeFromString(ProbeSnapshot.serializer(), raw)
        }.getOrNull() ?: return
        val now = System.currentTimeMillis()
        for (stored in snap.probes) {
            // Entries older than PROBE_TTL_MS are dropped.
            if (now - stored.atMs >= PROBE_TTL_MS) continue
            // Fresh observations from this session win; disk only fills gaps.
            if (probed.containsKey(stored.id)) continue
            val verdict = runCatching {
                ConnectionStatus.valueOf(stored.verdict)
            }.getOrNull() ?: continue
            // A stored 403/429 means we were turned away, not a server error.
            val diskVerdict =
                if (verdict == ConnectionStatus.HTTP_ERROR) {
                    // For example, a stored HTTP_ERROR with code 500 becomes SERVER_ERROR, and one
                    // with code 429 becomes REFUSED.
                    if (stored.code != 403 && stored.code != 429) ConnectionStatus.SERVER_ERROR else ConnectionStatus.REFUSED
                } else verdict
            // An empty or unknown login name gives null, and in that case loginAtMs is restored as
            // 0.
            val login = runCatching {
                ProbeOutcome.valueOf(stored.login)
            }.getOrNull()
            // The fifth field is not stored, so it comes back as null.
            probed[stored.id] = Probed(
                stored.atMs,
                diskVerdict,
                stored.latencyMs,
                stored.code,
                null,
                stored.fails,
                stored.okAtMs,
                stored.okLatencyMs,
                login,
                if (login != null) stored.loginAtMs else 0L,
            )
        }
        // Restore the check time too, unless a live check already set it.
        if (snap.checkedAtMs > 0L && now - snap.checkedAtMs < PROBE_TTL_MS && lastCheckDoneMs == 0L) {
            lastCheckDoneMs = snap.checkedAtMs
        }
    }

    /** The active server stopped answering: move to another server on the current route. */
    suspend fun failover(playlist: Playlist): Boolean {
        val routed = isRoutedViaVpn()
        // The target route follows the current routing, not the mode of the server that failed.
        val route = if (routed) RouteKind.STREAMING_ONLY else RouteKind.DIRECT
        return when (val result = selectAndSwitch(playlist, route, reason = "not answering")) {
            is StillOnServer -> false
            is PlaylistSwitched -> {
                // Clearing the VPN baseline makes the next maybeSwitchForVpn judge the VPN state
                // afresh.
                runCatching { settings.setLastVpnState(null) }
                runCatching {
                    // The flag is set when the failover landed on a streaming-only server because
                    // a VPN, not the relay, routes traffic; this lets a later VPN-off move the
                    // playlist back to DIRECT.
                    settings.setOnStreamingForVpn(route == RouteKind.STREAMING_ONLY && !networkConfigStore.isRelayRunning())
                }
                true
            }
            is NoServerFound -> {
                // A rejected login does not justify starting the relay.
                if (result.loginRejected != null) return false
                // The relay fallback applies only when traffic is not already routed.
                if (routed || networkConfigStore.isRelayRunning()) return false
                // No direct server works: fall back to the relay when streaming-only servers exist.
                val servers = hostClassifier.loadStoredServers()
                if (servers.none { it.mode == RouteKind.STREAMING_ONLY }) return false
                // Returns true only when the relay came on; the playlist itself is not switched
                // here.
                val started = runCatching { relayController.get().evaluateRelayState(null, true) }.getOrNull()
                publishState(false)
                started is RelayStateOn
            }
        }
    }

    /** Moves between direct and streaming-only servers when the VPN state changed. */
    suspend fun maybeSwitchForVpn(playlist: Playlist): Boolean {
        // While the relay runs, the route never depends on the VPN, so no move is made.
        if (networkConfigStore.isRelayRunning()) return false
        if (System.currentTimeMillis() - lastVpnMoveAtMs < VPN_MOVE_MIN_INTERVAL_MS) {
            return false
        }
        // A playlist on a url that matches no known server is never moved.
        val current = hostClassifier.findChannel(playlist.url) ?: return false
        val vpnOn = isVpnOn()
        val lastState = runCatching { settings.getLastVpnState() }.getOrNull()
        if (lastState != null && lastState.isNotBlank()) {
            // The baseline holds "on" or "off". A matching state means nothing has changed; a
            // differing state clears the baseline before the move is attempted.
            if (lastState == (if (vpnOn) "on" else "off")) return false
            runCatching { settings.setLastVpnState(null) }
        }
        val movedForVpn = runCatching { settings.isOnStreamingForVpn() }.getOrDefault(false)
        val target: RouteKind
        // VPN on while on a DIRECT server moves to streaming-only. The move back to DIRECT happens
        // only when the VPN is off, the server is streaming-only, the playlist was moved there for
        // the VPN, and the relay is not the proxy.
        if (vpnOn && current.mode == RouteKind.DIRECT) {
            target = RouteKind.STREAMING_ONLY
        } else {
            if (vpnOn || current.mode != RouteKind.STREAMING_ONLY || !movedForVpn) return false
            if (isRelayActive()) return false
            target = RouteKind.DIRECT
        }
        val candidates = filterReachable(current.urlKey(), hostClassifier.loadStoredServers())
        // Without a candidate on the target route there is no move, and the throttle is not
        // stamped.
        if (candidates.none { it.mode == target }) return false
        lastVpnMoveAtMs = System.currentTimeMillis()
        val preferredUrl = if (target == RouteKind.DIRECT) {
            // Going back to DIRECT tries the url saved before the VPN move first.
            runCatching { settings.getPreVpnUrl() }.getOrNull()
        } else {
            null
        }
        // An exception from selectAndSwitch becomes null and counts as not switched.
        val result = lock.withLock {
            runCatching {
                selectAndSwitch(
                    playlist,
                    target,
                    preferredUrl,
                    forceMove = true,
                    reason = "VPN " + (if (vpnOn) "on" else "off"),
                )
            }.getOrNull()
        }
        // Already being on a suitable server also counts as success.
        val switched = result is PlaylistSwitched || result is StillOnServer
        if (switched) {
            runCatching { settings.setOnStreamingForVpn(target == RouteKind.STREAMING_ONLY) }
            // The pre-VPN url is remembered when moving to streaming-only and cleared when moving
            // back.
            runCatching { settings.setPreVpnUrl(if (target == RouteKind.STREAMING_ONLY) playlist.url else null) }
        }
        return switched
    }

    /** True while a playlist import is running. */
    fun isImporting(): Boolean {
        // Any of the active import steps, or any kind still updating, counts as importing.
        val step = importBus.state.value.step
        return step == ImportStep.CONNECTING || step == ImportStep.DOWNLOADING || step == ImportStep.PARSING ||
            step == ImportStep.EPG || importBus.updatingKinds.value.isNotEmpty()
    }

    /**
     * Picks the first server on [route] that accepts the login and switches the playlist to it.
     * [preferredUrl] is tried first; [fallbackUrls] stand in when no server on [route] is known.
     */
    suspend fun selectAndSwitch(
        playlist: Playlist,
        route: RouteKind,
        preferredUrl: String? = null,
        fallbackUrls: List<String> = emptyList(),
        forceMove: Boolean = false,
        reason: String,
    ): SwitchResult {
        val all = hostClassifier.loadStoredServers()
        // The list is login-filtered, restricted to the requested mode and ordered by ascending
        // priority.
        var candidates = filterReachable(UrlKeys.hostKey(playlist.url), all)
            .filter { it.mode == route }
            .sortedBy { it.priority }
        if (candidates.isEmpty() && fallbackUrls.isNotEmpty()) {
            // Fallback servers get synthetic ids, and their index serves as priority. Because
            // saveProbes keeps only ids from the stored list, their probe records stay in memory
            // only.
            candidates = fallbackUrls.mapIndexed { index, url ->
                OfficialServer(
                    "fallback-$index",
                    "",
                    ServerSwitcher.normalize(url),
                    UrlKeys.normalizeHost(url),
                    route,
                    index,
                    null,
                    0,
                )
            }
        }
        val activeHost = UrlKeys.hostKey(playlist.url)
        val onServer = candidates.firstOrNull { it.urlKey() == activeHost }
        // Unless forceMove is set, the playlist stays on its current server if that server still
        // answers a plain check.
        if (onServer != null && !forceMove) {
            if (probeOne(playlist, onServer)) {
                return StillOnServer(serverLabel(onServer, all))
            }
        }
        val now = System.currentTimeMillis()
        // The preferred server comes first, then the others by health rank, with the current
        // server excluded. sortedWith is stable, so priority order holds within a rank. For
        // example, priorities 1, 2 and 3 with ranks 2, 1 and 0 are tried in the order 3, 2, 1.
        val ordered = buildList {
            if (preferredUrl != null) {
                val preferred = candidates.firstOrNull { it.urlKey() == UrlKeys.hostKey(preferredUrl) }
                if (preferred != null) add(preferred)
            }
            // An alias for the list being built, so the filter can exclude a server already added
            // as preferred.
            val picked = this
            val rest = candidates.filter { server ->
                server.urlKey() != activeHost && picked.none { it.id == server.id }
            }
            addAll(rest.sortedWith(compareBy { healthRank(it, now) }))
        }
        var loginError: ErrorInfo? = null
        var winner: OfficialServer? = null
        // The first OnlineResult wins. Only the first LoginRejected error is kept, so
        // NoServerFound reports that one.
        for (server in ordered) {
            val result = probe.fetchServers(false, server.url, playlist.username ?: "", playlist.password ?: "")
            probed[server.id] = Probed.applyResult(result, probed[server.id])
            if (result is OnlineResult) {
                winner = server
                break
            }
            if (result is LoginRejected && loginError == null) {
                loginError = result.error
            }
        }
        if (winner == null) {
            saveProbes(all)
            publishState(false)
            return NoServerFound(loginError)
        }
        // Re-reads the playlist. If its url already points at the winner, StillOnServer is
        // returned without calling the switcher.
        val fresh = playlistRepository.findPlaylist(playlist.id) ?: playlist
        if (UrlKeys.hostKey(fresh.url) == winner.urlKey()) {
            publishState(false)
            return StillOnServer(serverLabel(winner, all))
        }
        // The from-label uses the candidate the playlist was on, or otherwise any known server
        // matching its url, or otherwise empty.
        val fromLabel = if (onServer != null) {
            serverLabel(onServer, all)
        } else {
            hostClassifier.findChannel(fresh.url)?.let { serverLabel(it, all) } ?: ""
        }
        val toLabel = serverLabel(winner, all)
        val switched = switcher.switchTo(fresh, winner.url, fromLabel, toLabel, reason)
        saveProbes(all)
        publishState(false)
        return PlaylistSwitched(switched, toLabel)
    }

    suspend fun labelForServer(server: OfficialServer): String = serverLabel(server, hostClassifier.loadStoredServers())

    /** Fails over playlist [playlistId] unless a failover ran within [FAILOVER_MIN_INTERVAL_MS]. */
    suspend fun tryFailover(playlistId: Long): Boolean {
        // Checked once before the lock and again inside it, so callers queued behind a failover do
        // not repeat it once it finishes.
        if (System.currentTimeMillis() - lastFailoverAtMs < FAILOVER_MIN_INTERVAL_MS) return false
        if (isImporting()) return false
        return lock.withLock {
            if (System.currentTimeMillis() - lastFailoverAtMs < FAILOVER_MIN_INTERVAL_MS) return@withLock false
            val playlist = playlistRepository.findPlaylist(playlistId)
                ?.takeIf { isXtreamReady(it) } ?: return@withLock false
            lastFailoverAtMs = System.currentTimeMillis()
            failover(playlist)
        }
    }

    suspend fun onNetworkChanged() {
        runCatching {
            weather.refresh()
        }
        // Recording the route here means the next reconcile sees no flip and does not refresh the
        // weather a second time.
        lastRoute = isRoutedViaVpn()
        publishState(false)
        // The channel is conflated, so several network changes before the loop runs wake it once.
        wakeups.trySend(Unit)
    }

    suspend fun findActivePlaylist(): Playlist? {
        // Takes the first emission of the active-playlist flow. If it is missing or not
        // Xtream-ready, the first Xtream-ready summary is used; isXtreamReady also requires it to
        // be active.
        val active = runCatching {
            playlistRepository.observePlaylists().first()
        }.getOrNull()
        if (active != null && isXtreamReady(active)) return active
        val all = runCatching {
            playlistRepository.observePlaylistSummaries().first()
        }.getOrNull() ?: emptyList()
        return all.firstOrNull { isXtreamReady(it) }
    }

    /** Once any server accepted the login, hides servers that do not know it (except the active one). */
    fun filterReachable(activeHost: String?, options: List<OfficialServer>): List<OfficialServer> =
        if (options.any { probed[it.id]?.login == ProbeOutcome.ACCEPTED }) {
            options.filterNot {
                probed[it.id]?.login == ProbeOutcome.NOT_FOUND && it.urlKey() != activeHost
            }
        } else options

    /** Writes the probe results of [servers] to disk. */
    suspend fun saveProbes(servers: List<OfficialServer>) {
        // Only records for the given servers are written, which drops stale and synthetic ids.
        val ids = servers.map { it.id }.toHashSet()
        // The map key is the server id, even though the variable is named host.
        val stored = probed.entries.filter { it.key in ids }.map { (host, p) ->
            StoredProbe(
                host,
                p.atMs,
                p.verdict.name,
                p.latencyMs,
                p.code,
                p.fails,
                p.okAtMs,
                p.okLatencyMs,
                p.login?.name ?: "",
                p.loginAtMs,
            )
        }
        // Write failures are ignored; the in-memory records stay current either way.
        runCatching {
            settings.saveProbeSnapshot(
                JSON.encodeToString(ProbeSnapshot.serializer(), ProbeSnapshot(lastCheckDoneMs, stored)),
            )
        }
    }

    /** Records the current VPN state as the baseline and clears the moved-for-VPN flag. */
    suspend fun resetVpnBaseline() {
        runCatching { settings.setLastVpnState(if (isVpnOn()) "on" else "off") }
        runCatching { settings.setOnStreamingForVpn(false) }
    }

    suspend fun publishState(checking: Boolean) {
        // Disk records are loaded first, so the first published state after start already shows
        // stored verdicts.
        loadProbesFromDisk()
        val active = findActivePlaylist()
        val all = hostClassifier.loadStoredServers()
        val routed = isRoutedViaVpn()
        val activeHost = active?.let { UrlKeys.hostKey(it.url) }
        val now = System.currentTimeMillis()
        // The same rule as the refusal in connectToServer: a VPN blocks DIRECT servers unless the
        // relay runs.
        val vpnBlocksDirect = isVpnOn() && !networkConfigStore.isRelayRunning()
        // Both sections come from the filtered list, but labels are numbered over the full list,
        // so hidden servers still take up numbers.
        val visible = filterReachable(activeHost, all)
        val normal = visible.filter { it.mode == RouteKind.DIRECT }
            .map { row(activeHost, routed, vpnBlocksDirect, checking, now, all, it) }
        val streamingOnly = visible.filter { it.mode == RouteKind.STREAMING_ONLY }
            .map { row(activeHost, routed, vpnBlocksDirect, checking, now, all, it) }
        val vpnOn = isVpnOn()
        // Milliseconds are converted to seconds; a value of zero becomes null.
        val lastCheckedUnix = lastCheckDoneMs.takeIf { it > 0L }?.let { it / 1000 }
        val lastSwitch = runCatching { settings.getLastSwitch() }.getOrNull()
        _state.value = ServersState(
            active?.id,
            normal,
            streamingOnly,
            routed,
            vpnOn,
            checking,
            lastCheckedUnix,
            lastSwitch,
        )
    }

    companion object {
        /**
         * Minimum gap between unforced checkAll passes: one minute.
         */
        private const val CHECK_MIN_INTERVAL_MS = 60_000L

        /**
         * Minimum gap between failovers started by tryFailover.
         */
        private const val FAILOVER_MIN_INTERVAL_MS = 45_000L

        private const val FAILS_BEFORE_RED = 2

        private const val IMPORT_RETRY_MS = 120_000L

        /**
         * Maximum age, in seconds, of the cached server list that recheckSoon accepts.
         */
        private const val LIST_MAX_AGE_SEC = 300L

        /** How long a login answer is trusted before the server is checked again. */
        private const val MEMBERSHIP_TTL_MS = 7 * 24 * 60 * 60_000L

        private const val PERIODIC_MS = 15 * 60_000L

        /** Max concurrent checks. */
        private const val PROBE_PARALLELISM = 3

        /** How long a probe answer counts as current. */
        private const val PROBE_TTL_MS = 6 * 60 * 60_000L

        private const val START_DELAY_MS = 20_000L

        private const val TAG = "ServerManager"

        /**
         * Minimum gap between two VPN-driven moves.
         */
        private const val VPN_MOVE_MIN_INTERVAL_MS = 60_000L

        /**
         * ignoreUnknownKeys and coerceInputValues let snapshots with extra or mismatched fields
         * still decode, and encodeDefaults writes every field.
         */
        private val JSON = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            coerceInputValues = true
            isLenient = true
        }
    }
}
