/*
 * A read-only view: whether playback runs, and an error, which is null when there is none.
 */
package app.playback

/** A player event as app.flow.SuspendAdapter kind 12 reads it, written from that caller. */
interface PlaybackEvent {
    val isPlaying: Boolean
    val error: Throwable?
}
