/*
 * Playback state holding an episode and an integer streak count.
 */
package app.player2

import app.data.model.Episode

data class StillWatching(val episode: Episode, val streak: Int) : PlaybackState
