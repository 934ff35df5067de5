package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity

/**
 * Renames one entry as a local edit and, when the loaded rows of this kind are
 * current, updates the row's display name in place.
 */
internal class RenameChannelCoroutine(
    private val newName: String?,
    private val repository: ChannelArranger,
    private val profileId: Long,
    private val playlistId: Long,
    private val kind: String,
    private val row: ChannelEntity,
) {

    suspend operator fun invoke() {
        // Trimmed and capped at 40 characters; an empty or unchanged name clears the rename.
        val effectiveName =
            newName?.let { it.trim().take(40) }
                ?.takeIf { it.isNotEmpty() && it != row.name }
        // A null name means no effective rename, so the stored rename edit is replaced rather than
        // kept.
        if (effectiveName == null) {
            repository.editDao.replaceEdit(
                profileId,
                playlistId,
                "RENAME",
                "ITEM",
                kind,
                row.uid,
            )
        } else {
            // New edits go after every existing one; on an empty edit set this depends on what
            // maxPosition returns.
            val position = (repository.editDao.getMaxSeq(profileId, playlistId) ?: 0L) + 1L
            // The original name, group, logo and EPG id are stored with the edit so it can still
            // be matched and shown.
            repository.editDao.upsertEdit(
                ContentEditEntity(
                    profileId = profileId,
                    playlistId = playlistId,
                    op = "RENAME",
                    level = "ITEM",
                    kind = kind,
                    itemKey = row.uid,
                    seq = position,
                    customName = effectiveName,
                    label = row.name,
                    categoryName = row.categoryName,
                    imageUrl = row.logoUrl,
                    epgChannelId = row.epgChannelId,
                    updatedAtSec = ChannelArranger.nowSeconds(),
                ),
            )
        }
        // The edit is saved either way; rows not yet loaded or stale pick it up on their next
        // load.
        if (!repository.isUpToDate(profileId, playlistId, kind)) return
        // A null effective name is passed through here, so the display update also covers clearing
        // a rename.
        repository.channelDao.setCustomName(
            row.uid,
            effectiveName,
            sortKeyFor(row.name, effectiveName),
        )
        // Only the sort key changed, so if this group is sorted the row ends up
        // in a new slot and is re-flowed in place.
        val group = row.categoryName
        // Rows without a group are never re-flowed, even when renamed.
        if (!group.isNullOrEmpty()) {
            val edits = repository.loadEdits(profileId, playlistId)
            if (edits.isItemSorted(kind, group)) {
                repository.fixRowPositions(playlistId, kind, group, edits)
            }
        }
    }
}
