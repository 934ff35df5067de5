package com.telvivik.player.data.servers

import app.data.model.Playlist

/** Outcome of moving a playlist onto a server of a route ([ServerManager.selectAndSwitch]). */
sealed interface SwitchResult

/** The playlist stays on the server it was on, which still answers. */
data class StillOnServer(val serverName: String) : SwitchResult

/** The playlist was moved; [playlist] is its updated row. */
data class PlaylistSwitched(val playlist: Playlist, val serverName: String) : SwitchResult
