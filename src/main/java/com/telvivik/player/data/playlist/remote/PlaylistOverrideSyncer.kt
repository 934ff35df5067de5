/*
 * Each call fetches this device's overrides and applies them under a mutex, so two concurrent
 * syncs run one after the other. Playlists are read once, before the loop, so a later override
 * matches against URLs as they were before earlier overrides moved them.
 */
package com.telvivik.player.data.playlist.remote

import com.telvivik.player.data.playlist.UrlKeys
import com.telvivik.player.data.playlist.edit.PlaylistCredentialsEdit
import com.telvivik.player.data.playlist.edit.PlaylistEditService
import com.telvivik.player.data.playlist.edit.Success
import com.telvivik.player.data.repository.PlaylistRepository
import device.DeviceIdProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Applies the playlist overrides the backend pushes for this device: every playlist whose host is
 * an override's `matchHost` is moved to `newHost`, with the new user name and password when given,
 * through [PlaylistEditService] (which checks the login and re-links favourites). Each override is
 * acknowledged with APPLIED, FAILED or NO_MATCH.
 */
class PlaylistOverrideSyncer(
    private val api: PlaylistOverrideApi?,
    private val deviceIdProvider: DeviceIdProvider,
    private val playlistRepository: PlaylistRepository,
    private val editService: PlaylistEditService,
) {
    private val mutex = Mutex()

    /**
     * Returns without sending anything when there is no API or no overrides; failures fetching
     * overrides or playlists reach the caller, while edit and acknowledgement failures do not.
     */
    suspend fun syncOverrides() = mutex.withLock {
        val api = api ?: return@withLock
        val deviceId = deviceIdProvider.getHashedAndroidId()
        val overrides = api.playlistOverride(deviceId).overrides
        if (overrides.isEmpty()) return@withLock
        val playlists = playlistRepository.observePlaylistSummaries().first()
        for (override in overrides) {
            val matchHost = UrlKeys.normalizeHost(override.matchHost)
            // A match host that normalizes to empty matches nothing, so that override is
            // acknowledged NO_MATCH.
            val targets = playlists.filter { matchHost.isNotEmpty() && UrlKeys.normalizeHost(it.url) == matchHost }
            if (targets.isEmpty()) {
                runCatching { api.ok(PlaylistOverrideAck(deviceId, override.id, "NO_MATCH", "no playlist on ${override.matchHost}")) }
                continue
            }
            // Every target is tried even after one fails; each failure becomes one "id: reason"
            // entry, the reason being the non-Success result or the exception's message.
            val failures = targets.mapNotNull { playlist ->
                val edit = PlaylistCredentialsEdit(
                    name = playlist.name,
                    url = if (override.newHost.isBlank()) playlist.url else withHost(playlist.url, override.newHost),
                    username = override.newUsername.ifBlank { null },
                    password = override.newPassword.ifBlank { null },
                    epgUrl = playlist.epgUrl,
                    userAgent = playlist.userAgent,
                )
                val result = runCatching { editService.applyEdit(playlist.id, edit) }
                if (result.getOrNull() is Success) null else "${playlist.id}: ${result.getOrNull() ?: result.exceptionOrNull()?.message}"
            }
            // One failed target marks the whole override FAILED, with all reasons joined by "; ".
            val ack = if (failures.isEmpty()) {
                PlaylistOverrideAck(deviceId, override.id, "APPLIED", "${targets.size} playlist(s) updated")
            } else {
                PlaylistOverrideAck(deviceId, override.id, "FAILED", failures.joinToString("; "))
            }
            // A failed acknowledgement is dropped, so the remaining overrides are still applied.
            runCatching { api.ok(ack) }
        }
    }

    private companion object {
        /** Replaces the host (and port) of [url] with [newHost], keeping scheme, path and query. */
        fun withHost(url: String, newHost: String): String {
            // A new host with its own scheme replaces the whole URL, path and query included.
            if (newHost.contains("://")) return newHost
            val scheme = url.substringBefore("://", "http")
            val rest = url.substringAfter("://", url)
            val path = rest.dropWhile { it != '/' && it != '?' && it != '#' }
            return "$scheme://${newHost.trim().trimEnd('/')}$path"
        }
    }
}
