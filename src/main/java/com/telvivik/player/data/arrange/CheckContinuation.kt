/*
 * Moves one channel row to a new position inside its category by rewriting that category's item
 * MOVE edits. It builds the current order from the stored edits, takes the row out and puts it
 * back at the clamped position, then compares the result with the order the row would have without
 * its own MOVE edit. Every existing MOVE edit in the category is then rewritten with positions
 * from the new plan, and row positions are fixed only when the playlist is up to date.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.dao.ArrangeRow
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity

/**
 * Moves [row] to [position] within its category by rewriting the item MOVE edits of that
 * category, then re-applies the category order when the playlist is up to date.
 */
public suspend fun ChannelArranger.checkContinuation(
    row: ChannelEntity,
    profileId: Long,
    pid: Long,
    kind: String,
    position: Int,
) {
    // A null or empty category name ends the call with nothing written.
    val category = row.categoryName?.takeIf { it.isNotEmpty() } ?: return
    val edits: ContentEditIndex = loadEdits(profileId, pid)

    val rows: List<ArrangeRow> = channelDao.findCategoryRows(pid, kind, category)
    // A row missing from its own category's rows is a no-op.
    if (rows.none { it.uid == row.uid }) return // mover no pertenece a la categoría

    val itemIds: List<String> = ChannelArranger.itemKeys(rows)
    val originalNames: Map<String, String?> = rows.associate { r -> r.uid to (r.customName ?: r.name) }
    val finalNames: RenameMapper = RenameMapper(LinkedHashMap(originalNames), 1)
    val defaultPlan: List<String> = edits.buildItemPlan(kind, category, ArrayList(itemIds), finalNames)
    // Plan with the row placed at position, clamped to the list bounds
    val plan: MutableList<String> = defaultPlan.toMutableList().apply {
        remove(row.uid)
        // The clamp uses the size after removal: with 5 items, position 9 becomes 4 (the end) and
        // -2 becomes 0.
        this.add(position.coerceIn(0, size), row.uid)
    }

    val edits0Moves: Map<String, ContentEditEntity> =
        edits.getItemMoves(kind, category).associateBy { e -> e.itemKey }
    // Drops the row's MOVE ITEM edits of any kind or category, so plan0 is the order without the
    // row's own move.
    val priorItemEditsWithoutMove0: List<ContentEditEntity> = edits.edits.filter { e ->
        !(e.op == "MOVE" && e.level == "ITEM" && e.itemKey == row.uid)
    }
    val plan0: List<String> = ContentEditIndex(priorItemEditsWithoutMove0)
        .buildItemPlan(kind, category, ArrayList(itemIds), RenameMapper(LinkedHashMap(originalNames), 2))

    // The row keeps its own MOVE edit only when the order differs without it.
    val colliders: Set<String> = if (plan0 == plan) {
        // Equal plans mean the row's MOVE adds nothing, so it leaves the colliders set; otherwise
        // it joins it.
        edits0Moves.keys - row.uid
    } else {
        edits0Moves.keys + row.uid
    }

    for (key in edits0Moves.keys) editDao.replaceEdit(profileId, pid, "MOVE", "ITEM", kind, key)
    // New edits get max seq + 1, or 1 when none exist; existing keys keep their own seq.
    val startSeq: Long = (editDao.getMaxSeq(profileId, pid) ?: 0L) + 1
    val nowSec: Long = ChannelArranger.nowSeconds()
    val byUidRow: Map<String, ArrangeRow> = rows.associateBy { it.uid }
    val planPos: Map<String, Int> = ArrangeOrder.indexByName(plan, colliders) as Map<String, Int>
    for ((uid, newOrder) in planPos) {
        val prior: ContentEditEntity? = edits0Moves[uid]
        val seq: Long = if (uid == row.uid || prior == null) startSeq else prior.seq
        val label: String? = when {
            uid == row.uid -> row.name
            // Labels fall back to the row's name when there is no prior edit or it has no label.
            prior == null || prior.label == null -> byUidRow[uid]?.name
            else -> prior.label
        }
        val imageUrl: String? = if (uid == row.uid) row.logoUrl else prior?.imageUrl
        val epgChannelId: String? = if (uid == row.uid) row.epgChannelId else prior?.epgChannelId
        val createdAtSec: Long = if (uid == row.uid || prior == null) nowSec else prior.updatedAtSec
        editDao.upsertEdit(
            ContentEditEntity(
                profileId = profileId,
                playlistId = pid,
                op = "MOVE",
                level = "ITEM",
                kind = kind,
                itemKey = uid,
                position = newOrder,
                seq = seq,
                label = label,
                categoryName = category,
                imageUrl = imageUrl,
                epgChannelId = epgChannelId,
                updatedAtSec = createdAtSec,
            ),
        )
    }
    // When not up to date, the edits are saved but row positions wait.
    if (!isUpToDate(profileId, pid, kind)) return
    // Reloads so fixRowPositions sees the edits just written.
    val refreshed: ContentEditIndex = loadEdits(profileId, pid)
    fixRowPositions(pid, kind, category, refreshed)
}
