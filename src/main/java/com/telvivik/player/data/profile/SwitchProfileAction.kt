/*
 * Refreshes playlist counts for the target id and publishes each done/total progress pair as a
 * Switching state on the switcher's state flow.
 */
package com.telvivik.player.data.profile

import app.data.model.ActionConfig

class SwitchProfileAction(
    private val switcher: ProfileSwitcher,
    private val target: ActionConfig,
    private val targetId: Long,
) {
    suspend fun run() { switcher.refreshPlaylistCounts(targetId) { done, total -> switcher.stateFlow.value = Switching(target, done, total) } }
}
