/*
 * Reruns the switcher's playlist-count refresh for the previous profile id and ignores its
 * progress callbacks.
 */
package com.telvivik.player.data.profile

class RestorePreviousProfile(
    private val switcher: ProfileSwitcher,
    private val previous: Long,
) {
    suspend fun run() { switcher.refreshPlaylistCounts(previous) { _, _ -> } }
}
