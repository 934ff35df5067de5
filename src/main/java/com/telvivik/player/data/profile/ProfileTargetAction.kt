/*
 * Calls the switcher's loadProfileResult for a fixed target id when run.
 */
package com.telvivik.player.data.profile

class ProfileTargetAction(
    private val switcher: ProfileSwitcher,
    private val targetId: Long,
) {
    suspend fun run() { switcher.loadProfileResult(targetId) }
}
