/*
 * Checks a phone submission before it is saved. A non-blank guide URL that okhttp cannot parse as
 * HTTP or HTTPS is rejected at once. Otherwise the resolver checks either the Xtream login or the
 * playlist host, and its result becomes a QrValidation.
 */
package app.pairing

import com.telvivik.player.data.playlist.InvalidPlaylistResult
import com.telvivik.player.data.playlist.ValidState
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal suspend fun PairingViewModel.validate(next: QrSubmission): QrValidation {
    if (next.epgUrl.isNotBlank() && next.epgUrl.trim().toHttpUrlOrNull() == null) {
        return QrValidation(ok = false, error = "Enter a valid HTTP or HTTPS guide URL.")
    }
    val validation = if (next.kind == "xtream") guideRepository.fetchServersFor(
        next.server,
        next.username,
        next.password
    ) else guideRepository.fetchHosts(next.server)
    return when (validation) {
        is ValidState -> QrValidation()
        is InvalidPlaylistResult -> QrValidation(ok = false, error = validation.message)
        else -> QrValidation(ok = false)
    }
}
