package com.telvivik.player.data.arrange

import com.telvivik.player.data.hide.HideCatalog

/**
 * Clears every content edit for the current profile at once and re-applies the
 * effective order for each loaded kind.
 */
internal class ClearContentEditsCoroutine(
    private val repository: ChannelArranger,
    private val profileId: Long,
    private val playlistId: Long,
) {

    suspend operator fun invoke() {
        // Captured first, since after the delete there is nothing left to diff against.
        val before = repository.loadEdits(profileId, playlistId)
        repository.editDao.deleteForPlaylist(profileId, playlistId)
        // An empty index makes the diff undo every previous edit on current rows.
        val after = ContentEditIndex(emptyList())
        for (kind in HideCatalog.getKinds()) {
            // Stale kinds need no rework because they load with no edits.
            if (!repository.isUpToDate(profileId, playlistId, kind)) continue
            repository.diffAndApplyEdits(playlistId, kind, before, after)
        }
    }
}
