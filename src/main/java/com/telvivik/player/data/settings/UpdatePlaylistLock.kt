package com.telvivik.player.data.settings

/** Applies the lock to the playlist item for the active profile. */
class UpdatePlaylistLock(
    private val repo: SettingsRepository2,
    private val playlistId: Long,
    private val id: String,
    private val kind: String,
    private val locked: Boolean
) {
    suspend operator fun invoke() {
        // Suspends until an active profile id is available, then applies the lock for that profile
        // only.
        repo.profileLibrary.applyKidsFilter(repo.activeProfile.awaitProfileId(), playlistId, id, kind, locked)
    }
}
