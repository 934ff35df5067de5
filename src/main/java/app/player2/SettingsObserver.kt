/*
 * Copies every settings value the repository emits into the factory's config while observe keeps
 * collecting.
 */
package app.player2

import com.telvivik.player.data.settings.SettingsRepository

internal class SettingsObserver(
    private val settings: SettingsRepository,
    private val repository: PlaybackFactory
) {
    suspend fun observe() {
        settings.settings.collect { repository.config = it }
    }
}
