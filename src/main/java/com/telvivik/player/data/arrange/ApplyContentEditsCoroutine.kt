/*
 * Replaces the saved content edits for one profile and playlist with the matching entries from a
 * given list. It then applies the difference between the old and new edits to each catalog kind
 * whose loaded rows are current.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.local.entity.ContentEditEntity

internal class ApplyContentEditsCoroutine(
    private val repository: ChannelArranger,
    private val profileId: Long,
    private val playlistId: Long,
    private val edits: List<ContentEditEntity>,
) {

    suspend operator fun invoke() {
        // The old edits are read before the delete below, so the diff can compare them with the
        // new set.
        val before = repository.loadEdits(profileId, playlistId)
        val mine = edits.filter { it.profileId == profileId && it.playlistId == playlistId }
        // Replace the profile's set wholesale so edits missing from the new list are removed.
        repository.editDao.deleteForPlaylist(profileId, playlistId)
        if (mine.isNotEmpty()) repository.editDao.upsertEdits(mine)
        val after = ContentEditIndex(mine)
        for (kind in HideCatalog.getKinds()) {
            if (!repository.isUpToDate(profileId, playlistId, kind)) continue
            repository.diffAndApplyEdits(playlistId, kind, before, after)
        }
    }
}
