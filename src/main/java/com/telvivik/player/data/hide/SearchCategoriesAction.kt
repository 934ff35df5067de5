package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.ChannelEntity

// Searches channels by normalized name within a playlist and kind. A query that normalizes
// to an empty string returns an empty list without touching the database.
class SearchCategoriesAction(
    private val repo: HideRepository,
    private val query: String,
    private val pid: Long,
    private val kind: String,
    private val limit: Int,
) {
    suspend operator fun invoke(): List<ChannelEntity> {
        val normalized = repo.normalizeName(query)
        // Blank or punctuation-only queries normalize to empty, so they skip the database and
        // return no rows.
        if (normalized.isEmpty()) return emptyList()
        // Matches against the normalized form, so the same normalization must be applied where
        // names are stored.
        return repo.channelDao.searchChannelsByName(pid, kind, normalized, limit)
    }
}
