package com.telvivik.player.data.profile

/** Runs the playlist refresh for the target profile. */
internal class SectionRepairStep(
    private val switcher: ProfileSwitcher,
    private val target: Long,
) {
    suspend operator fun invoke() {
        // Runs only inside the engine lock taken by ProfileSwitchRunner.
        switcher.refreshPlaylistCounts(target) { _, _ -> }
    }
}
