/*
 * Reads the stored active profile id once, then rematerializes each hidden playlist kind for it in
 * its own Room transaction, reporting progress on the shared state flow.
 */
package com.telvivik.player.data.profile

import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

/** Switches every playlist kind to the stored active profile, under the [ProfileSwitcher.engine] lock. */
internal class SwitchProfileBlock(private val switcher: ProfileSwitcher) {
    suspend operator fun invoke() { val newProfileId = switcher.prefs.activeId.first()
        // Null when no profile row has this id; then no progress is published, yet materialization
        // still runs.
        val newProfile = switcher.profileDao.getById(newProfileId)?.toProfileUi()
        switcher.engine.actuallyWithLock {
            val kinds = switcher.buildHiddenKeys()
            switcher.saveInTransaction(kinds = kinds)
            kinds.forEachIndexed { index, (playlistId, kind) ->
                if (newProfile != null) {
                    // done counts kinds started, not finished: with three kinds it reads 0, 1, 2.
                    switcher.stateFlow.value = Switching(target = newProfile, done = index, total = kinds.size)
                }
                switcher.database.withTransaction {
                    switcher.materializer.materializeSingle(playlistId = playlistId, profileId = newProfileId, kind = kind)
                }
                yield()
            }
        }
        switcher.switchProfileState()
        switcher.stateFlow.value = IdleSyncState.INSTANCE
    }

}
