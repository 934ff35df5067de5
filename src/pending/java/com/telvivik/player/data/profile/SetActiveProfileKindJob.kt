/*
 * Holds pid, kind and active; run passes them to the switcher materializer's setActiveKind in pid,
 * active, kind order.
 */
package com.telvivik.player.data.profile

class SetActiveProfileKindJob(private val switcher: ProfileSwitcher, private val pid: Long, private val kind: String, private val active: Long) {

    suspend fun run() = switcher.materializer.setActiveKind(pid, active, kind)
}
