/*
 * Playback state holding an episode and an optional number of seconds left.
 */
package app.player2

import app.data.model.Episode

data class NextUp(val episode: Episode, val secondsLeft: Int?) : PlaybackState
