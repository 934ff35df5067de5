/*
 * Holds one slot's channel, uid, playback controller and optional now-playing title.
 */
package app.data.filter

import app.data.model.Channel
import app.player2.PlaybackController

data class Tile(
    val channel: Channel,
    val uid: String,
    val controller: PlaybackController,
    val nowPlaying: String?,
)
