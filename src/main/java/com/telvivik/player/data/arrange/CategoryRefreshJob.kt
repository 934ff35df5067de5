package com.telvivik.player.data.arrange

// Drops the saved order of one category row and, while the kind is up to date,
// re-sorts that row.
internal class CategoryRefreshJob(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val kind: String,
    private val category: String,
) {
    suspend fun run() {
        val editDao = arranger.editDao
        // The saved order is dropped even when the re-sort below is skipped, so a later refresh
        // starts from the default order.
        editDao.deleteOrderByCategory(profileId, pid, kind, category)
        // Stops after the delete when the kind is not up to date, leaving the row unsorted.
        if (!arranger.isUpToDate(profileId, pid, kind)) return
        val state = arranger.loadEdits(profileId, pid)
        arranger.fixRowPositions(pid, kind, category, state)
    }
}
