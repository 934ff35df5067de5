package com.telvivik.player.data.account

import android.net.Uri
import app.errors.ErrorInfo
import app.errors.ErrorMapper
import app.errors.ErrorReporter
import app.data.model.AccountState
import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository
import app.xtream.ApiFactory
import app.xtream.UserInfoMapper
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Probes playlist accounts and caches the result (10 min TTL). An error is
 * logged on a transition only — a healthy → healthy poll logs nothing.
 */
class AccountCache(
    private val playlistRepository: PlaylistRepository,
    private val xtreamFactory: ApiFactory,
    private val errorLogger: ErrorReporter
) {
    /**
     * A cached (null, null) result is also kept for the full TTL.
     */
    private data class Entry(
        val atSec: Long,
        val status: AccountState?,
        val error: ErrorInfo?
    )

    private val cache = ConcurrentHashMap<Long, Entry>()
    // Playlists the user closed the health card of on the home screen; they are
    // skipped by findActiveAccount.
    private val homeDismissed = Collections.newSetFromMap<Long>(ConcurrentHashMap())

    fun dismissHome(id: Long) {
        homeDismissed.add(id)
    }

    /**
     * The first playlist (in list order) with a known error that the user
     * hasn't closed the card of, else null. Only a live account error counts —
     * unknown (null) isn't promoted to a card.
     */
    suspend fun findActiveAccount(playlists: List<Playlist>): Problem? {
        // List order decides which of several failing playlists is shown.
        for (p in playlists) {
            if (p.id in homeDismissed) continue
            val err = getStatus(p.id)
            if (err != null) return Problem(p.id, p.name, err)
        }
        return null
    }

    /**
     * Dismissed cards stay dismissed; only probe results are cleared.
     */
    fun clearCache() {
        cache.clear()
    }

    /** Status + error body of a playlist; (null null) when nothing to show. */
    suspend fun fetchStatus(playlistId: Long): Pair<AccountState?, ErrorInfo?> {
        // Non-positive ids are never looked up or cached.
        if (playlistId <= 0L) return null to null
        val nowSec = System.currentTimeMillis() / 1000
        // A fresh hit returns without probing or logging; an entry is stale once 600 s have
        // passed, e.g. written at 1000, still served at 1599, re-probed at 1600.
        cache[playlistId]?.let { hit ->
            if (nowSec - hit.atSec < TTL_SEC) return hit.status to hit.error
        }
        val p = playlistRepository.findPlaylist(playlistId) ?: return null to null

        // Read before the probe overwrites the entry, so the error-code comparison is against the
        // previous result even when that entry has expired.
        val prev = cache[playlistId]?.error
        val (status, error) = checkAccount(p)
        cache[playlistId] = Entry(nowSec, status, error)
        // Error body only on a transition: first time seen, or the code changed.
        if (error != null && (prev == null || error.code != prev.code)) {
            errorLogger.report(error, "Account", p.url, p.id, p.name)
        }
        return status to error
    }

    suspend fun getStatus(playlistId: Long): ErrorInfo? = fetchStatus(playlistId).second

    suspend fun checkAccount(playlist: Playlist): Pair<AccountState?, ErrorInfo?> {
        // (base url, username, password)
        val creds: Triple<String, String, String> = when (playlist.type) {
            PlaylistType.XTREAM -> {
                val user = playlist.username.orEmpty()
                val pass = playlist.password.orEmpty()
                if (user.isBlank() || pass.isBlank()) null
                else Triple(playlist.url, user, pass)
            }
            PlaylistType.M3U_URL -> {
                // Only URLs carrying username and password in the query yield credentials.
                try {
                    val u = Uri.parse(playlist.url)
                    val user = u.getQueryParameter("username").orEmpty()
                    val pass = u.getQueryParameter("password").orEmpty()
                    // Credentials are sent to scheme and authority only; the path and query of the
                    // M3U URL are dropped.
                    val base = "${u.scheme}://${u.authority}"
                    val host = u.authority
                    if (user.isBlank() || pass.isBlank() || host.isNullOrBlank()) null
                    else Triple(base, user, pass)
                } catch (_: Throwable) {
                    null
                }
            }
            // Playlist files carry no login, so they always report (null, null).
            PlaylistType.M3U_FILE -> null
        } ?: return null to null

        val (base, user, pass) = creds
        // Any failure while authenticating, network or parsing, yields (null, null): no error card
        // is shown and nothing is logged.
        val resp = try {
            xtreamFactory.createApi(base).authenticate(user, pass)
        } catch (_: Throwable) {
            return null to null
        }

        val dto = resp.userInfo
        val now = System.currentTimeMillis() / 1000
        val status = UserInfoMapper.toAccountStatus(dto, now)
        // Parent id is stored only for ACTIVE or EXPIRED accounts; a failure to store it is
        // ignored and doesn't affect the returned status.
        if (status.state == AccountState.ACTIVE || status.state == AccountState.EXPIRED) {
            runCatching { playlistRepository.setParentId(playlist.id, status.expDate) }
        }
        val err = when (status.state) {
            AccountState.BANNED -> ErrorMapper.infoForCode(452)
            AccountState.EXPIRED -> ErrorMapper.infoForCode(451)
            AccountState.DISABLED -> ErrorMapper.infoForCode(452)
            AccountState.UNKNOWN -> ErrorMapper.infoForCode(511)
            AccountState.ACTIVE -> null
            else -> null
        }
        return status.state to err
    }

    companion object {
        private const val TTL_SEC = 10 * 60L
    }
}
