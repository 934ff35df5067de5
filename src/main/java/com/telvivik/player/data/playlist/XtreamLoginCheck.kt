package com.telvivik.player.data.playlist

import app.data.model.AccountState
import app.errors.ErrorMapper
import app.errors.ErrorReporter
import app.errors.UrlRedactor
import app.xtream.UserInfoMapper

/**
 * Xtream login, independent of M3U. Verifies the credentials with the panel and reports any account
 * restriction (expired, disabled, no more connections, invalid) that maps to a known error.
 */
class XtreamLoginCheck(
    private val server: String,
    private val user: String,
    private val pass: String,
    private val hostResolver: HostResolver,
) {
    /**
     * Check the Xtream credentials only.
     */
    suspend fun check(): PlaylistValidity {
        if (server.isBlank() || user.isBlank()) {
            return InvalidPlaylistResult(message = "Enter a server URL and username.", userError = null)
        }
        // Only the redacted host is logged, never the credentials or the full URL.
        val host = UrlRedactor.hostOf(hostResolver.normalizeBaseUrl(server))
        val auth = try {
            hostResolver.xtreamFactory.createApi(hostResolver.normalizeBaseUrl(server)).authenticate(user, pass).userInfo
        } catch (e: Throwable) {
            val info = ErrorMapper.infoForCause(e)
            if (info != null) {
                ErrorReporter.report(hostResolver.errorLogger, info, "Login", host, 0L, "", 0x18)
                return InvalidPlaylistResult(message = info.message, userError = info)
            }
            return InvalidPlaylistResult(message = "Could not connect to the server. Check the URL.", userError = null)
        }

        // Epoch seconds, matching the second-based timestamps passed to the account status mapper.
        val now = System.currentTimeMillis() / 1000
        val state = UserInfoMapper.toAccountStatus(auth, now).state
        if (state == AccountState.ACTIVE) return ValidState.INSTANCE

        // Credentials were accepted but the account cannot play; named states map to a panel status code.
        val restriction = when (state) {
            AccountState.EXPIRED -> ErrorMapper.infoForCode(451)
            AccountState.DISABLED -> ErrorMapper.infoForCode(452)
            AccountState.NO_MORE_CONNECTIONS -> ErrorMapper.infoForCode(453)
            AccountState.INVALID -> ErrorMapper.infoForCode(511)
            else -> null
        }
        if (restriction != null) {
            ErrorReporter.report(hostResolver.errorLogger, restriction, "Login", host, 0L, "", 0x18)
            return InvalidPlaylistResult(message = restriction.message, userError = restriction)
        }
        return InvalidPlaylistResult(
            message = "Invalid username or password, or the account is inactive.",
            userError = null,
        )
    }
}
