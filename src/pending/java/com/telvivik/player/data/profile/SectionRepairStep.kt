package com.telvivik.player.data.profile

import mappers.IdentityMapper

/** Runs the playlist refresh for the target profile. */
private class SectionRepairStep(
    private val switcher: ProfileSwitcher,
    private val target: Long,
) {
    suspend operator fun invoke() {
        // Runs only inside the engine lock taken by ProfileSwitchRunner.
        switcher.refreshPlaylistCounts(target, IdentityMapper(11))
    }
}
