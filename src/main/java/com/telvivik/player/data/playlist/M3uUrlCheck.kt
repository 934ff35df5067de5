package com.telvivik.player.data.playlist

import app.errors.ErrorMapper
import app.errors.ErrorReporter
import app.errors.UrlRedactor
import app.ui.layout.Duration
import okhttp3.Request

/**
 * M3U URL login, independent of Xtream. A plain remote `.m3u` / `.m3u8` URL (not an Xtream panel URL)
 * is validated by a request whose response is closed once its status is read; an Xtream-shaped URL is
 * routed through [HostResolver.fetchServersFor]. A failing status with a known error mapping is
 * reported against the URL's redacted host.
 */
class M3uUrlCheck(
    private val url: String,
    private val hostResolver: HostResolver,
) {
    /**
     * Check a remote `.m3u` / `.m3u8` playlist URL. Any status below 400 counts as valid. An
     * Xtream-shaped URL (a panel host carrying `username`/`password`) is checked like a panel login.
     */
    suspend fun check(): PlaylistValidity {
        val trimmed = url.trim()
        if (trimmed.isBlank()) {
            return InvalidPlaylistResult(message = "Enter an M3U URL.", userError = null)
        }
        // Xtream-shaped URLs are routed first, so they are never probed as plain playlists.
        val parts = Duration.parseXtreamUrl(trimmed)
        if (parts != null) return hostResolver.fetchServersFor(parts.first, parts.second, parts.third)

        // Any exception, including a malformed URL rejected by the builder, is reported as
        // unreachable.
        val code = runCatching {
            val okHttp = hostResolver.okHttpProvider()
            val request = Request.Builder().url(trimmed)
                .header("User-Agent", "VLC/3.0 LibVLC/3.0 SamplePlayer").build()
            // Only the status code is needed; use closes the response so its body is never read
            // and the connection is released.
            okHttp.newCall(request).execute().use { it.code }
        }.getOrNull() ?: return InvalidPlaylistResult(message = "The M3U URL is not reachable.", userError = null)

        // Redirects that are not followed and 3xx codes count as valid, as well as 2xx.
        if (code < 400) return ValidState.INSTANCE
        // Only failing codes with a known mapping are logged; others are returned with a generic
        // message.
        val info = ErrorMapper.infoForCode(code)
            ?: return InvalidPlaylistResult(message = "The M3U URL is not reachable (HTTP $code).", userError = null)
        ErrorReporter.report(hostResolver.errorLogger, info, "M3U login", UrlRedactor.hostOf(trimmed), 0L, "", 0x18)
        return InvalidPlaylistResult(message = info.message, userError = info)
    }
}
