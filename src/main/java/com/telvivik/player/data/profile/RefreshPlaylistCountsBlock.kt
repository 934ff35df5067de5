package com.telvivik.player.data.profile

import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

/**
 * Re-evaluates per-kind active assignment without user prompt: if viewed profile still
 * exists in Room, restore; else fall back to active profile.
 */
internal class RefreshPlaylistCountsBlock(private val switcher: ProfileSwitcher) {
    @Suppress(
        "LongMethod",
        "CyclomaticComplexMethod",
    )
    /**
     * Profile views are read once, before the lock is taken, so the loop does a map lookup per key
     * instead of a query per key.
     */
    suspend operator fun invoke() { val activeProfileId = switcher.prefs.activeId.first()
        // Preload (playlistId, kind) -> viewed profileId for ALL kinds once.
        val viewedByKey: Map<Pair<Long, String>, Long> = switcher.dataDao
            .getAllPlaylistProfileViews()
            .associate { (it.playlistId to it.kind) to it.profileId }
        switcher.engine.actuallyWithLock {
            val kinds = switcher.buildHiddenKeys()
            switcher.saveInTransaction(kinds = kinds)
            kinds.forEach { pair ->
                val viewedId = viewedByKey[pair]
                // A viewed profile is used only if its row still exists. Otherwise the key falls
                // back to the active profile id read at the start.
                val opener = if (viewedId != null &&
                    switcher.profileDao.getById(viewedId) != null
                ) viewedId else activeProfileId
                // Each key is materialized in its own transaction, followed by a yield. A failure
                // part way through leaves the earlier keys already committed.
                switcher.database.withTransaction {
                    switcher.materializer.materializeSingle(
                        playlistId = pair.first,
                        profileId = opener,
                        kind = pair.second,
                    )
                }
                yield()
            }
        }
        // No idle state is published here, unlike in the profile switch.
        switcher.switchProfileState()
    }

}
