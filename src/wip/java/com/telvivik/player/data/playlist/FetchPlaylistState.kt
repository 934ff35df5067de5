package com.telvivik.player.data.playlist

import app.data.model.AccountProblem
import app.data.model.ImportStep
import app.data.model.LoadError
import app.data.model.LoadSuccess

/**
 * Refreshes a playlist through [playlistRepository] and mirrors the result onto the import state
 * bus: the channel count on success, otherwise an error message.
 */
internal suspend fun PlaylistSyncController.fetchPlaylistState(playlistId: Long) {
    // Exactly one of three outcomes reaches the bus, so a refresh always ends in DONE or ERROR.
    when (val result = PlaylistSyncController.getPlaylistRepository(this).refreshPlaylist(playlistId)) {
        is LoadSuccess -> {
            PlaylistSyncController.getBus(this).updateState(ImportStep.DONE, result.channels)
        }

        is AccountProblem -> {
            // The account status name is lowercased into the message, e.g. "Account expired".
            PlaylistStateBus.`updateState$default`(PlaylistSyncController.getBus(this), ImportStep.ERROR, 0, "Account ${result.account.state.name.lowercase()}", 2)
        }

        is LoadError -> {
            PlaylistStateBus.`updateState$default`(PlaylistSyncController.getBus(this), ImportStep.ERROR, 0, result.message, 2)
        }
    }
}
