package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity

/**
 * Re-points the item MOVE and RENAME edits of [oldUid] to [match].
 * Returns false when there were no such edits.
 */
internal suspend fun ChannelArranger.dismissContinuation(
    profileId: Long,
    pid: Long,
    match: ChannelEntity,
    oldUid: String,
): Boolean {
    // Keep the user's rename/move, but re-point it at the matched item.
    val affected: List<ContentEditEntity> = editDao.getEditsForPlaylist(profileId, pid)
        .filter { it.level == "ITEM" && it.itemKey == oldUid && (it.op == "MOVE" || it.op == "RENAME") }
    // False tells the caller that there was nothing to carry over.
    if (affected.isEmpty()) return false
    for (e in affected) {
        // The old key's edit is removed first so that it doesn't remain next to the re-pointed
        // copy.
        editDao.replaceEdit(profileId, pid, e.op, e.level, e.kind, oldUid)
        editDao.upsertEdit(
            e.copy(
                itemKey = match.uid,
                // for a MOVE, fall back to the edit's category when the match has none
                categoryName = if (e.op == "MOVE")
                    match.categoryName ?: e.categoryName else match.categoryName,
                label = match.name,
                imageUrl = match.logoUrl ?: e.imageUrl,
                epgChannelId = match.epgChannelId,
                updatedAtSec = ChannelArranger.nowSeconds(),
            ),
        )
    }
    // All affected edits are assumed to share the first edit's kind.
    val arrangeKind: String = affected.first().kind
    // True still signals that the edits moved, even though the rows aren't touched yet.
    if (!isUpToDate(profileId, pid, arrangeKind)) return true

    val refreshedIndex: ContentEditIndex = loadEdits(profileId, pid)
    // Apply the rename to the channel row at once; skipped when the item has no custom name.
    refreshedIndex.getItemName(match.uid)?.let { renamed ->
        channelDao.setCustomName(
            match.uid,
            renamed,
            sortKeyFor(match.name, renamed),
        )
    }

    // Positions are only fixed when the match lands in a category that the edits know for this
    // kind.
    val landingCat: String = match.categoryName
        ?.takeIf { it.isNotEmpty() && it in refreshedIndex.getCategoryNamesByKind(arrangeKind) }
        ?: return true
    fixRowPositions(pid, arrangeKind, landingCat, refreshedIndex)
    return true
}
