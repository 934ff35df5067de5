/*
 * One track line: either a heading, an audio or subtitle option, or subtitles off, plus whether it
 * is selected.
 */
package app.catchup

import app.player2.TrackOption

internal data class TrackLine(
    val label: String,
    val heading: Boolean = false,
    val audio: TrackOption? = null,
    val subtitle: TrackOption? = null,
    val subtitlesOff: Boolean = false,
    val selected: Boolean = false,
)
