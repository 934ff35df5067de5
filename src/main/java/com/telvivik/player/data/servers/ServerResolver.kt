package com.telvivik.player.data.servers

import com.telvivik.player.R
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.RelayStateOn
import com.telvivik.player.data.playlist.PlaylistHostCache
import app.ui.layout.getStringOrEmpty
import app.errors.ErrorInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.data.model.RouteKind
import app.data.model.OfficialServer as ServerEntry

/**
 * Pings the managed server list, then authenticates with the user's **4K IPTV** portal
 * credentials across server groups until one accepts the login, and hands back the working
 * server base + match.
 */
class ServerResolver(
    private val hostClassifier: PlaylistHostCache,
    private val probe: ServerHealthChecker,
    private val relayController: RelayController,
    private val networkConfigStore: NetworkConfig,
) {

    /**
     * Authenticates [username]/[password] against the server list. Tries the streaming group
     * when the app relay is running, otherwise the direct group; after a failed direct attempt
     * the streaming group is tried if the relay reports itself on.
     */
    suspend fun resolveServer(username: String, password: String): ServerCallback {
        // Credentials are trimmed before use, so a username or password made only of whitespace is
        // treated as missing and no server is probed.
        val user = username.trim()
        val pass = password.trim()
        if (user.isBlank() || pass.isBlank()) {
            return Failed(
                R.string.intro_error_missing_credentials.getStringOrEmpty().ifBlank {
                    "Enter your 4K IPTV username and password."
                },
                null,
            )
        }

        // Refresh the remote list within its freshness window; tolerate a refresh failure
        // and fall back to the last-known list.
        runCatching { hostClassifier.refresh(ttlSec = LIST_MAX_AGE_SEC) }
        var servers = hostClassifier.loadStoredServers()
        if (servers.isEmpty()) {
            // A forced refresh is tried only when the stored list is still empty after the
            // age-limited refresh; its failure is tolerated the same way.
            runCatching { hostClassifier.refresh(force = true) }
            servers = hostClassifier.loadStoredServers()
        }
        if (servers.isEmpty()) {
            return Failed(
                R.string.intro_error_no_server.getStringOrEmpty().ifBlank {
                    "Could not load the 4K IPTV server list. Check the internet connection and try again."
                },
                null,
            )
        }

        val directServers = servers
            .filter { it.mode == RouteKind.DIRECT }
            .sortedWith(
                compareBy { it.priority },
            )
        val streamingServers = servers
            .filter { it.mode == RouteKind.STREAMING_ONLY }
            .sortedWith(
                compareBy { it.priority },
            )
        val relayRunning = networkConfigStore.isRelayRunning()

        // Try the active group. If the app relay is already on, prefer the streaming group;
        // otherwise the direct group.
        val first = if (relayRunning) streamingServers else directServers
        // The first group may be empty, in which case no login is made and the pair is null with
        // no rejection, which leads on to the fallback below.
        var attempt = loginAcrossGroups(first, user, pass)
        attempt.first?.let {
            return Success(it.url, describeServer(it, servers), relayRunning)
        }
        // A rejection from a reachable server ends the search at once, so the streaming fallback
        // runs only when no server in the first group gave a rejection.
        attempt.second?.let { return Failed(it.message, it) }
        // Fall through: if the direct group failed, still try the streaming group once if the
        // relay reports itself on.
        if (!relayRunning && streamingServers.isNotEmpty()) {
            // Any exception while checking relay state becomes null, which is not RelayStateOn, so
            // the streaming group is then skipped.
            val relayLive = runCatching {
                relayController.evaluateRelayState(
                    streamingServers.first().host,
                    false,
                )
            }.getOrNull()
            if (relayLive is RelayStateOn) {
                attempt = loginAcrossGroups(streamingServers, user, pass)
                attempt.first?.let {
                    return Success(it.url, describeServer(it, servers), true)
                }
                // Reached only when the streaming group also failed; the connect attempt runs
                // before returning, and its failure is ignored.
                runCatching { relayController.connect() }
                attempt.second?.let { return Failed(it.message, it) }
            }
        }

        return Failed(
            R.string.intro_error_relay_needed.getStringOrEmpty().ifBlank {
                "None of the 4K IPTV servers is answering from this network. Check the internet connection and try again."
            },
            null,
        )
    }

    /**
     * Logs in against [group], [PARALLEL_PROBES] servers at a time. Pairs the first server that
     * accepts the login with no error, or no server with the first login rejection.
     */
    private suspend fun loginAcrossGroups(
        group: List<ServerEntry>,
        user: String,
        pass: String,
    ): Pair<ServerEntry?, ErrorInfo?> = coroutineScope {
        var rejection: ErrorInfo? = null
        for (batch in group.chunked(PARALLEL_PROBES)) {
            val outcomes = batch
                .map { server -> async { server to probe.fetchServers(false, server.url, user, pass) } }
                .awaitAll()
            for ((server, outcome) in outcomes) {
                // Only an accepted login counts as success, and within a batch the
                // earliest server in list order wins, not the fastest reply.
                if (outcome is OnlineResult) return@coroutineScope server to null
                // Only the first rejection seen is kept, so later rejections never replace the
                // message shown to the user.
                if (rejection == null) rejection = (outcome as? LoginRejected)?.error
            }
        }
        null to rejection
    }

    private companion object {
        const val PARALLEL_PROBES = 4
        const val LIST_MAX_AGE_SEC = 300L

        /** Names the matched server, falling back to its position within its group. */
        fun describeServer(server: ServerEntry, all: List<ServerEntry>): String {
            if (server.name.isNotBlank()) return server.name
            val sameMode = all
                .filter { it.mode == server.mode }
                .sortedWith(
                    compareBy { it.priority },
                )
            // If the id is absent from the list, indexOfFirst gives -1, so the position shown is
            // 0.
            val position = sameMode.indexOfFirst { it.id == server.id } + 1
            val prefix = if (server.mode == RouteKind.STREAMING_ONLY) "Streaming server " else "Server "
            return "$prefix$position"
        }
    }
}
