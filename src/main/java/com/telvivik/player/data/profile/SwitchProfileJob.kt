/*
 * Switches the active profile by looking up the target, refreshing its data under the engine lock
 * while publishing Switching progress, and then storing the new active id. If that fails, it
 * reruns the refresh for the previous profile and returns the error. In every case it ends by
 * calling switchProfileState and setting the state back to idle.
 */
package com.telvivik.player.data.profile

import android.util.Log
import kotlinx.coroutines.flow.first

class SwitchProfileJob(
    private val switcher: ProfileSwitcher,
    private val targetId: Long,
) {
    suspend fun run(): Result<Unit> {
        val target = switcher.profileDao.getById(targetId)?.toProfileUi()
            ?: return Result.failure(IllegalArgumentException("no profile $targetId"))
        // Read before any change so the failure path knows which profile to restore.
        val previous = switcher.prefs.activeId.first()
        // Re-selecting the already active profile with nothing to load only bumps the counter.
        if (previous == targetId && switcher.itemsForProfile(targetId).isEmpty()) {
            switcher.reselectCount.value = switcher.reselectCount.value + 1
            return Result.success(Unit)
        }
        switcher.stateFlow.value = Switching(target = target, done = 0, total = 0)
        val started = System.currentTimeMillis()
        var result = Result.success(Unit)
        try {
            switcher.engine.actuallyWithLock { SwitchProfileAction(switcher, target, targetId).run() }
            // Stored only after the refresh succeeds, so a refresh that throws leaves the
            // persisted active id unchanged.
            switcher.prefs.setActiveProfile(targetId)
            Log.w("ProfileSwitcher", "switched to profile $targetId in ${System.currentTimeMillis() - started} ms")
        } catch (t: Throwable) {
            Log.w("ProfileSwitcher", "switch to profile $targetId failed — back to $previous", t)
            runCatching { switcher.engine.actuallyWithLock { RestorePreviousProfile(switcher, previous).run() } }
            result = Result.failure(t)
        } finally {
            switcher.switchProfileState()
            switcher.stateFlow.value = IdleSyncState.INSTANCE
        }
        return result
    }
}
