package com.telvivik.player.data.playlist.edit

/** A atualização da playlist falhou. */
data class RefreshFailed(val message: String) : PlaylistEditor
