/*
 * One writable property: each assignment hands the player a whole settings value.
 */
package app.playback

import app.data.model.AppSettings

/** The player that app.flow.SuspendAdapter kind 9 hands each settings value to, written from that caller. */
interface PlaybackController {
    var settings: AppSettings
}
