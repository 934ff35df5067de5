package com.telvivik.player.data.profile

import android.util.Log
import kotlinx.coroutines.flow.first

/**
 * Repairs an interrupted switch: falls back to profile 1 when the stored active profile
 * no longer exists, then repairs the sections of playlists still missing that profile.
 */
internal class ProfileSwitchRunner(private val switcher: ProfileSwitcher) {
    suspend operator fun invoke(): Boolean {
        val id = switcher.prefs.activeId.first()
        // A missing stored profile falls back to id 1, which is not itself checked for existence.
        val handledId = if (switcher.profileDao.getById(id) != null) id else 1L
        // Re-reads the preference so it is written only when the fallback changed the id.
        if (handledId != switcher.prefs.activeId.first()) switcher.prefs.setActiveProfile(handledId)
        if (switcher.playlistsWithoutProfile(handledId).isEmpty()) return false
        Log.w("ProfileSwitcher", "repairing sections left behind by an interrupted switch")
        switcher.engine.actuallyWithLock { SectionRepairStep(switcher, handledId)() }
        // Listeners are notified only after a repair ran. The early false return skips both.
        switcher.libraryChanges.incrementVersion()
        return true
    }
}
