package com.telvivik.player.data.profile

import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity

/** Writes a profile view row, marked with -1, for each (playlist, kind) section. */
internal class PlaylistViewRecorder(
    private val sections: List<Pair<Long, String>>,
    private val switcher: ProfileSwitcher,
) {
    suspend operator fun invoke() {
        // One row per pair, in list order. An empty list writes nothing, and a duplicate pair is
        // touched twice.
        for ((pid, kind) in sections) {
            switcher.dataDao.upsertPlaylistProfileView(PlaylistProfileViewEntity(pid, kind, -1L))
        }
    }
}
