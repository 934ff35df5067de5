package com.telvivik.player.data.arrange

/**
 * Deletes the saved manual order of one kind and reorders that list when its
 * rows are loaded.
 */
internal class DeleteContentEditCoroutine(
    private val repository: ChannelArranger,
    private val profileId: Long,
    private val playlistId: Long,
    private val kind: String,
) {

    suspend operator fun invoke() {
        // Only item orders of this kind are removed; renames and other kinds stay.
        repository.editDao.deleteItemOrders(profileId, playlistId, kind)
        if (!repository.isUpToDate(profileId, playlistId, kind)) return
        val edits = repository.loadEdits(profileId, playlistId)
        // Null sort leaves the order to the remaining edits rather than forcing a sort.
        repository.reorderChannels(playlistId, kind, edits, rows = null)
    }
}
