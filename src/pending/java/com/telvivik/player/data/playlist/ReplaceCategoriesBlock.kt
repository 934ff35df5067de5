package com.telvivik.player.data.playlist

import com.telvivik.player.data.local.entity.CategoryEntity

/**
 * Replaces the categories of one kind for a playlist: clears the channel category labels, deletes
 * and upserts the categories, then processes the staged batches through the channel DAO.
 *
 * Fails fast if the playlist was deleted mid-import.
 */
internal suspend fun PlaylistImporter.replaceCategoriesBlock(
    pid: Long,
    kind: String,
    cats: List<CategoryEntity>,
    staged: CatalogReader,
) {
    // Checked before any delete so a removed playlist leaves its rows untouched and the caller
    // sees an error.
    if (playlistDao.getById(pid) == null) error("Playlist was deleted")
    // Labels are cleared before the categories they name are deleted and re-added.
    channelDao.clearPlaylistCategoryLabels(pid, kind)
    categoryDao.deleteByPlaylistAndKind(pid, kind)
    categoryDao.upsertCategories(cats)
    // Staged ids are processed in groups of up to 1000 per DAO call.
    staged.readBatches(json, batchSize = 1000) { ids ->
        channelDao.deleteChannelsByUid(ids)
    }
    // Keep profile data in step with the category change.
    profileMaterializer.materialize(pid, listOf(kind))
}
