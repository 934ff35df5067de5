/*
 * Exposes only the settings store the focused-item save writes to.
 */
package app.movies

import com.telvivik.player.data.settings.UiSettingsStore

/** The movie list whose focused item app.flow.SuspendAdapter kind 16 saves, written from that caller. */
interface MoviesViewModel {
    val preferences: UiSettingsStore
}
