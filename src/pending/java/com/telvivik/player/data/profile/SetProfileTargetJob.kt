/*
 * Holds pid, kind and target; run passes them to the switcher materializer's setProfileTarget in
 * pid, target, kind order.
 */
package com.telvivik.player.data.profile

class SetProfileTargetJob(
    private val switcher: ProfileSwitcher,
    private val pid: Long,
    private val kind: String,
    private val target: Long,
) {
    suspend fun run() =
        switcher.materializer.setProfileTarget(pid, target, kind)
}
