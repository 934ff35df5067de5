/*
 * Keeps a DataStore cache of official hosts and server entries fetched from an optional API, and
 * checks stored playlists against it. refresh runs under a mutex and skips the network while the
 * cache is younger than the TTL and has both hosts and servers. Otherwise it keeps active entries
 * with a non-blank normalized host, stores the hosts as newline-joined text, the servers as JSON
 * and the fetch time, then calls updateOrder on matching playlists. The readers parse the store
 * back and return empty results when a read or decode fails.
 */
package com.telvivik.player.data.playlist

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.repository.PlaylistRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.data.model.OfficialServer
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.model.RouteKind

class PlaylistHostCache(
    private val context: Context,
    private val api: OfficialHostsApi?,
    private val playlistRepository: PlaylistRepository,
    private val json: Json,
) {

    private val mutex = Mutex()

    private companion object {
        // 86400 / 4 = 21600 seconds, so the cache counts as fresh for six hours.
        const val TTL_SEC = 86400L / 4
        const val FETCH_TIMEOUT_MS = 12_000L
    }

    /**
     * A missing key or a failed read gives an empty set, blank lines are dropped and duplicate
     * hosts collapse into one.
     */
    suspend fun fetchHostLines(): Set<String> = runCatching {
        context.hostStore.data.first()[HostStoreKeys.HOSTS]
    }.getOrNull()
        ?.split('\n')
        ?.filter(String::isNotBlank)
        ?.toHashSet()
        ?: emptySet()

    // Ids of stored playlists whose host is one of the cached official hosts.
    suspend fun getMatchingIds(): Set<Long> {
        val hosts = fetchHostLines()
        if (hosts.isEmpty()) return emptySet()
        // A repository failure counts as having no playlists, so the result is empty.
        val playlists = runCatching { playlistRepository.observeSettings().first() }.getOrDefault(emptyList())
        return playlists
            .filter { UrlKeys.normalizeHost(it.url) in hosts }
            .map { it.id }
            .toHashSet()
    }

    /**
     * With no cached hosts, matchingIds is empty and every playlist counts as unknown. With no
     * playlists the result is false.
     */
    suspend fun hasUnknownEntries(): Boolean {
        val matchingIds = getMatchingIds()
        val playlists = runCatching { playlistRepository.observeSettings().first() }.getOrDefault(emptyList())
        return playlists.any { it.id !in matchingIds }
    }

    suspend fun hasEntries(): Boolean {
        return getMatchingIds().isNotEmpty()
    }

    suspend fun getSourceType(): HostType {
        // One matching playlist is enough for TELVIVIK.
        return if (hasEntries()) HostType.TELVIVIK else HostType.EXTERNAL
    }

    /**
     * Only non-one-click Xtream playlists on a listed host are passed to updateOrder. Each call's
     * failure is swallowed, so one failure does not stop the rest.
     */
    suspend fun purgeStaleEntries(hosts: HashSet<String>) {
        if (hosts.isEmpty()) return
        val xtreamPlaylists = runCatching { playlistRepository.observePlaylistSummaries().first() }.getOrDefault(emptyList())
        xtreamPlaylists.asSequence()
            .filterNot(Playlist::isOneClick)
            .filter { it.type == PlaylistType.XTREAM && UrlKeys.normalizeHost(it.url) in hosts }
            .forEach { runCatching { playlistRepository.updateOrder(it.id) } }
    }

    suspend fun refresh(force: Boolean = false, ttlSec: Long = TTL_SEC): Unit = mutex.withLock {
        // Without an API client the cache is never refreshed.
        val client = api ?: return
        val now = System.currentTimeMillis() / 1_000
        val prefs = runCatching { context.hostStore.data.first() }.getOrNull()
        // A missing timestamp reads as 0, so the cache is stale. Example: fetched at 1000 and now
        // 22000 gives 21000 < 21600, so nothing is fetched.
        val lastFetchedAt = prefs?.get(HostStoreKeys.FETCHED_AT) ?: 0L

        // Cached hosts are still fresh and complete, nothing to fetch.
        if (!force && now - lastFetchedAt < ttlSec && !prefs?.get(HostStoreKeys.HOSTS).isNullOrBlank() && prefs?.get(HostStoreKeys.SERVERS) != null) {
            return
        }

        // On a failure or a 12 s timeout the call returns before writing anything. The old cache
        // and timestamp stay, so the next call tries again.
        val response = runCatching { withTimeout(FETCH_TIMEOUT_MS) { client.getOfficialHosts() } }.getOrNull() ?: return
        val activeEntries = response.hosts.filter(OfficialHostDto::isActive)
        val hostList = ArrayList<String>(activeEntries.size)
        val storedServers = activeEntries.mapNotNull { dto ->
            val host = UrlKeys.normalizeHost(dto.host)
            if (host.isBlank()) return@mapNotNull null
            // serverUrl is used only with an http or https scheme and loses trailing slashes.
            // Otherwise the URL becomes plain http on the host.
            val playerApi = dto.serverUrl?.trim()?.takeIf { it.startsWith("http://", ignoreCase = true) || it.startsWith("https://", ignoreCase = true) }
            val apiUrl = playerApi?.trimEnd('/') ?: "http://$host"
            // Hosts are added only for entries that are kept, so HOSTS and SERVERS list the same
            // hosts.
            hostList += host
            // An id that is blank falls back to the host. Any mode other than STREAMING_ONLY
            // becomes DIRECT, and any status other than UP or DOWN becomes null.
            StoredServer(
                id = dto.id.ifBlank { host },
                name = dto.displayName.trim(),
                url = apiUrl,
                host = host,
                mode = if (dto.mode.equals("STREAMING_ONLY", ignoreCase = true)) "STREAMING_ONLY" else "DIRECT",
                priority = dto.priority,
                backendUp = when (dto.lastStatus?.uppercase()) {
                    "UP" -> true
                    "DOWN" -> false
                    else -> null
                },
                backendLatencyMs = dto.lastLatencyMs,
            )
        }

        // A failed write is swallowed, and the purge below still runs with the new host list.
        runCatching {
            context.hostStore.edit { preferences ->
                preferences[HostStoreKeys.HOSTS] = hostList.joinToString("\n")
                preferences[HostStoreKeys.SERVERS] = json.encodeToString(ListSerializer(StoredServer.serializer()), storedServers)
                preferences[HostStoreKeys.FETCHED_AT] = now
            }
        }

        purgeStaleEntries(hostList.toHashSet())
    }

    suspend fun findChannel(playlistUrl: String): OfficialServer? {
        val host = UrlKeys.normalizeHost(playlistUrl)
        if (host.isBlank()) return null
        val candidates = loadStoredServers()
        val target = UrlKeys.hostKey(playlistUrl)
        // An exact hostKey match wins. Otherwise a host match counts only when exactly one server
        // has that host, so an ambiguous host gives null.
        return candidates.firstOrNull { it.urlKey() == target }
            ?: candidates.asSequence().filter { it.host == host }.singleOrNull()
    }

    suspend fun loadStoredServers(): List<OfficialServer> {
        val raw = runCatching { context.hostStore.data.first()[HostStoreKeys.SERVERS] }.getOrNull() ?: return emptyList()
        // Bad JSON decodes to an empty list. Servers are sorted ascending by priority, then
        // pathDepth, then host.
        return runCatching { json.decodeFromString(ListSerializer(StoredServer.serializer()), raw) }
            .getOrDefault(emptyList())
            .asSequence()
            .map { stored ->
                OfficialServer(
                    id = stored.id,
                    name = stored.name,
                    url = stored.url,
                    host = stored.host,
                    mode = if (stored.mode == "STREAMING_ONLY") RouteKind.STREAMING_ONLY else RouteKind.DIRECT,
                    priority = stored.priority,
                    backendUp = stored.backendUp,
                    backendLatencyMs = stored.backendLatencyMs,
                )
            }
            .sortedWith(compareBy<OfficialServer>(OfficialServer::priority, OfficialServer::pathDepth, OfficialServer::host))
            .toList()
    }
}
