/*
 * Edits and refreshes a stored playlist, then rebuilds its entries from a snapshot taken before
 * the refresh. applyEdit merges the edit into the stored record, checks the server, saves the
 * draft, refreshes and relinks. refreshAndRelink runs the same refresh-and-relink steps without an
 * edit. Each path ends in a PlaylistEditor result: ValidationFailed, RefreshFailed or Success.
 * normalizeServerUrl gives both the saved URL and the changed-server check the same form.
 */
package com.telvivik.player.data.playlist.edit

import app.data.model.AccountProblem
import app.data.model.LoadError
import app.data.model.LoadSuccess
import app.data.model.PlaylistType
import app.data.source.PlaylistStore
import app.errors.ErrorMapper
import app.errors.ErrorReporter
import app.errors.UrlRedactor
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.InvalidPlaylistResult

class PlaylistEditService(
    private val playlistRepository: PlaylistStore,
    private val validator: HostResolver,
    private val snapshotRepo: PlaylistSnapshotBuilder,
    private val relinker: PlaylistBuilder,
    private val accessRechecker: PlaylistAccess,
    private val errorLogger: ErrorReporter,
) {
    /**
     * A missing playlist stops before any snapshot or refresh. A thrown refresh error returns a
     * fixed message, while a LoadError passes its own message through.
     */
    suspend fun refreshAndRelink(id: Long): PlaylistEditor {
        playlistRepository.findPlaylist(id)
            ?: return ValidationFailed("Playlist not found.", null)

        // The snapshot is read before refreshPlaylist, so buildEntries gets the entries as they
        // were before the refresh.
        val snapshot = snapshotRepo.loadSnapshot(id)

        return when (val load = runCatching { playlistRepository.refreshPlaylist(id) }.getOrElse { return RefreshFailed("Refresh failed again. Please check the server.") }) {
            is LoadError -> RefreshFailed(load.message)
            is AccountProblem -> {
                return RefreshFailed("The account is not usable on the new server.")
            }
            is LoadSuccess -> {
                // A failing relink does not fail the call. It yields a default RelinkOutcome() and
                // still counts as Success.
                val outcome = runCatching { relinker.buildEntries(id, snapshot) }.getOrElse { RelinkOutcome() }
                Success(outcome)
            }
        }
    }

    suspend fun applyEdit(
        id: Long,
        edit: PlaylistCredentialsEdit,
    ): PlaylistEditor {
        val current =
            playlistRepository.findPlaylist(id)
                ?: return ValidationFailed("Playlist not found.", null)

        val urlChanged = normalizeServerUrl(current.url) != normalizeServerUrl(edit.url)
        val name = edit.name.ifBlank { current.name }
        val url = normalizeServerUrl(edit.url)
        // A blank or missing username or password keeps the stored value. The password is not
        // trimmed, so surrounding spaces are kept.
        val username = edit.username?.trim()?.ifBlank { null } ?: current.username
        val password = edit.password?.ifBlank { null } ?: current.password
        // Unlike the login fields, a blank or missing EPG URL or user agent clears the value to
        // null rather than keeping the old one.
        val epgUrl = edit.epgUrl?.trim()?.ifBlank { null }
        val userAgent = edit.userAgent?.trim()?.ifBlank { null }

        val draft =
            current.copy(
                name = name,
                url = url,
                username = username,
                password = password,
                epgUrl = epgUrl,
                userAgent = userAgent,
            )

        val failure =
            when (draft.type) {
                // Xtream playlists are checked with their login, with missing credentials passed
                // as empty text. Other types only check the hosts. Any result that is not an
                // InvalidPlaylistResult counts as a pass.
                PlaylistType.XTREAM -> {
                    (validator.fetchServersFor(draft.url, draft.username ?: "", draft.password ?: "") as? InvalidPlaylistResult)
                }
                else -> {
                    (validator.fetchHosts(draft.url) as? InvalidPlaylistResult)
                }
            }

        if (failure != null) {
            return ValidationFailed(failure.message, failure.userError)
        }

        // The snapshot is taken before the draft is saved and refreshed, matching the order in
        // refreshAndRelink.
        val snapshot = snapshotRepo.loadSnapshot(id)
        playlistRepository.editPlaylist(draft)
        if (urlChanged) {
            runCatching { UrlRedactor.hostOf(draft.url) }
        }

        // The draft is already saved at this point, so a failed refresh leaves the new settings
        // stored and only returns RefreshFailed. Thrown causes that ErrorMapper recognizes are
        // reported with the server host, id and name.
        val load =
            runCatching { playlistRepository.refreshPlaylist(id) }
                .onFailure { cause ->
                    ErrorMapper.infoForCause(cause)?.also { info ->
                        errorLogger.report(info, "Edit login refresh", UrlRedactor.hostOf(draft.url), id, draft.name)
                    }
                }.getOrElse {
                    return RefreshFailed("Server changed but refresh failed. Please retry.")
                }

        when (load) {
            is LoadError -> {
                return RefreshFailed(load.message)
            }
            is AccountProblem -> {
                // The account state name is trimmed and lowercased before matching. Banned,
                // blocked and disabled map to code 452 and expired maps to 451. Any other state
                // gives no info, sends no report and returns the fixed message.
                val info =
                    when (load.account.state.name.trim().lowercase()) {
                        "banned" -> ErrorMapper.infoForCode(452)
                        "expired" -> ErrorMapper.infoForCode(451)
                        "blocked" -> ErrorMapper.infoForCode(452)
                        "disabled" -> ErrorMapper.infoForCode(452)
                        else -> null
                    }
                info?.also { errorLogger.report(it, "Edit login refresh", UrlRedactor.hostOf(draft.url), id, draft.name) }
                return RefreshFailed(info?.message ?: "The account is not usable on the new server.")
            }
            is LoadSuccess -> {}
        }

        val outcome = runCatching { relinker.buildEntries(id, snapshot) }.getOrElse { RelinkOutcome() }
        return Success(outcome)
    }

    companion object {
        fun normalizeServerUrl(raw: String): String {
            val trimmed = raw.trim()
            if (trimmed.isEmpty()) return trimmed

            val withScheme =
                if (trimmed.startsWith("http://", ignoreCase = true) || trimmed.startsWith("https://", ignoreCase = true)) {
                    trimmed
                } else {
                    "http://$trimmed"
                }

            return withScheme.trimEnd('/')
        }
    }
}
