/*
 * Stores or clears a URL kept separately for each playlist ID.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences

class SavePlaylistUrl(
    private val url: String?,
    private val repo: SettingsRepository,
    private val playlistId: Long
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // Null, empty or whitespace-only input removes the key instead of storing it.
        if (url.isNullOrBlank()) prefs.remove(repo.relayPrevUrlKey(playlistId))
        else prefs[repo.relayPrevUrlKey(playlistId)] = url
    }
}
