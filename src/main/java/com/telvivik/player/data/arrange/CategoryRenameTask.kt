/*
 * Saves or removes a category rename as a content edit, then updates the stored channel label and
 * reorders channels only when isUpToDate is true for this profile, playlist and kind.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity

@Suppress("ReturnCount")
suspend fun ChannelArranger.renameCategory(
    newName: String?,
    profileId: Long,
    pid: Long,
    kind: String,
    name: String,
) {
    // A blank or unchanged name removes the rename edit instead of storing one.
    val custom = newName?.trim()?.take(40)
        ?.takeIf { it.isNotEmpty() && it != name }
    // The name is trimmed and cut to 40 characters before comparing, so "  News " for category
    // "News" becomes "News", equals name, and clears the rename.
    if (custom == null) {
        editDao.replaceEdit(profileId, pid, "RENAME", "CATEGORY", kind, name)
    } else {
        // The new edit's seq is one above the current max for this profile and playlist, or 1 when
        // there are none.
        editDao.upsertEdit(
            ContentEditEntity(
                profileId = profileId,
                playlistId = pid,
                op = "RENAME",
                level = "CATEGORY",
                kind = kind,
                itemKey = name,
                seq = (editDao.getMaxSeq(profileId, pid) ?: 0L) + 1L,
                customName = custom,
                label = name,
                updatedAtSec = ChannelArranger.nowSeconds(),
            ),
        )
    }
    // The edit stays saved even when this returns early; only labels and order are skipped.
    if (!isUpToDate(profileId, pid, kind)) {
        return
    }
    if (custom == null) {
        channelDao.clearCategoryLabel(pid, kind, name)
    } else {
        channelDao.setCategoryLabel(pid, kind, name, custom)
    }
    // The arrangement is loaded after the edit is written, and reordering runs only if it sorts
    // this kind.
    val arrangement = loadEdits(profileId, pid)
    if (arrangement.hasSortedKind(kind)) {
        reorderChannels(pid, kind, arrangement, null)
    }
}
