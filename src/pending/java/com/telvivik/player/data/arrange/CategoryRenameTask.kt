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
    // Deleting here also covers renaming back to the original name, so no redundant edit stays
    // behind.
    if (custom == null) {
        channelDao.deleteEdit(profileId, pid, "RENAME", "CATEGORY", kind, name)
    } else {
        channelDao.upsert(
            ContentEditEntity(
                profileId = profileId,
                pid = pid,
                op = "RENAME",
                level = "CATEGORY",
                kind = kind,
                key = name,
                seq = channelDao.bumpEditSeq(profileId, pid) + 1L,
                customName = custom,
                label = name,
                updatedAt = nowSeconds(),
            ),
        )
    }
    // The edit is saved either way; the category table is changed only while an arrangement is
    // active for this kind.
    if (!isArrangementActive(profileId, pid, kind)) {
        return
    }
    if (custom == null) {
        categoryDao.clearCustomName(pid, kind, name)
    } else {
        categoryDao.setCustomName(pid, kind, name, custom)
    }
    val arrangement = loadArrangement(profileId, pid)
    // Reapplying is needed only with a custom order, since a renamed category may sort
    // differently.
    if (arrangement.hasCustomOrder(kind)) {
        applyArrangement(pid, kind, arrangement, null)
    }
}
