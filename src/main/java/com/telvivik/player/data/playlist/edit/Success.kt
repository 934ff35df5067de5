/*
 * PlaylistEditor result variant that carries a RelinkOutcome.
 */
package com.telvivik.player.data.playlist.edit

data class Success(val relink: RelinkOutcome) : PlaylistEditor
