/*
 * Lists the channel operations in three forms. Suspend functions run one query or transactional
 * write and return its result, Flow functions emit again whenever a table they observe changes,
 * and PagingSource functions load an unbounded ordered query page by page. Most functions scope
 * rows by playlistId and kind; those named with Active take no playlistId and instead cover every
 * playlist whose isActive is 1. Single-row lookups return null when nothing matches.
 */
package com.telvivik.player.data.local.dao

import androidx.paging.PagingSource
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow

/** Channels, films and series of every playlist (the `channels` table); implemented by [ChannelDaoImpl]. */
interface ChannelDao {
    /**
     * Runs the same count query as countPlaylistChannels.
     */
    suspend fun countChannelsInPlaylist(playlistId: Long, kind: String): Int
    /**
     * Returns the uid with the name column, not customName, for rows that have a customName set.
     */
    suspend fun findCustomNamedByPlaylistAndKind(playlistId: Long, kind: String): List<UidName>
    suspend fun countActiveVisibleInCategory(kind: String, categoryName: String): Int
    suspend fun clearCategoryLabels(playlistId: Long, kind: String): Int
    suspend fun countVisibleInCategoryByPlaylist(playlistId: Long, kind: String, categoryName: String): Int
    suspend fun rewriteStreamUrlBase(playlistId: Long, oldBase: String, newBase: String): Int
    suspend fun countPlaylistChannels(playlistId: Long, kind: String): Int
    /**
     * Hidden channels match here too, unlike searchChannelsByName, which filters them out.
     */
    suspend fun searchChannelsByPlaylistAndKind(playlistId: Long, kind: String, searchQuery: String, limit: Int): List<ChannelEntity>
    suspend fun countFilteredChannels(playlistId: Long, kind: String, categoryName: String, hiddenFilter: Int, queryFilter: String): Int
    suspend fun upsertAll(channels: List<ChannelEntity>, batchSize: Int)
    suspend fun countCategorizedChannels(playlistId: Long, kind: String): Int
    suspend fun setCategoryLabel(playlistId: Long, kind: String, categoryName: String, label: String): Int
    suspend fun countSearchMatches(playlistId: Long, kind: String, searchQuery: String, limit: Int): Int
    suspend fun renameCategoryInKind(kind: String, oldName: String, name: String): Int
    /**
     * Counts only non-hidden rows of active playlists.
     */
    suspend fun countVisibleActiveByKind(kind: String): Int
    suspend fun setChannelsHidden(playlistId: Long, kind: String, uids: List<String>, hidden: Boolean): Int
    suspend fun deleteByPlaylist(playlistId: Long)
    /**
     * clearHidden(uids) is the same call with hidden fixed to false.
     */
    suspend fun setHiddenForUids(uids: List<String>, hidden: Boolean): Int
    suspend fun deleteByPlaylistAndKind(playlistId: Long, kind: String)
    /**
     * customName may be null, while searchName is always passed.
     */
    suspend fun setCustomName(uid: String, customName: String?, searchName: String): Int
    suspend fun setSortIndex(uid: String, index: Long)
    /**
     * Counts favorites of every playlist and kind, hidden ones included.
     */
    suspend fun countFavorites(): Int
    /**
     * Rows listed by findWithoutSearchName drop out of that list only once their searchName is
     * non-null.
     */
    suspend fun fillMissingSearchNames(batch: List<SearchNameUpdate>)
    /**
     * Null when no row matches the playlist, kind and EPG id.
     */
    suspend fun findByEpgChannel(playlistId: Long, kind: String, epgChannelId: String): ChannelEntity?
    suspend fun restoreItemRanks(kind: String, playlistId: Long): Int
    suspend fun findByName(playlistId: Long, kind: String, name: String): List<ChannelEntity>
    suspend fun getUncategorizedStats(playlistId: Long, kind: String): BlockStatRow
    /**
     * Looks only at LIVE rows of active playlists; null when none matches.
     */
    suspend fun findLiveByStreamId(streamId: String): ChannelEntity?
    suspend fun clearHidden(uids: List<String>): Int
    suspend fun findByUid(uid: String): ChannelEntity?
    suspend fun findWithoutSearchName(): List<UidName>
    suspend fun findLabeledCategories(playlistId: Long, kind: String): List<String>
    suspend fun findCategoryChannels(playlistId: Long, categoryId: String, limit: Int): List<ChannelEntity>
    suspend fun findActiveCategoryChannels(kind: String, categoryName: String, limit: Int): List<ChannelEntity>
    suspend fun findVisibleChannels(playlistId: Long, kind: String, limit: Int): List<ChannelEntity>
    /**
     * pattern goes to LIKE on name alone, so searchName plays no part.
     */
    suspend fun findVisibleByNamePattern(playlistId: Long, kind: String, pattern: String, limit: Int): List<ChannelEntity>
    suspend fun findAllVisibleByNamePattern(kind: String, pattern: String, limit: Int): List<ChannelEntity>
    suspend fun findActiveVisibleByNamePattern(kind: String, pattern: String, limit: Int): List<ChannelEntity>
    suspend fun findActiveVisibleChannels(kind: String, limit: Int): List<ChannelEntity>
    suspend fun findVisibleInCategory(playlistId: Long, kind: String, categoryName: String, limit: Int): List<ChannelEntity>
    suspend fun searchChannelsByName(playlistId: Long, kind: String, searchQuery: String, limit: Int): List<ChannelEntity>
    suspend fun searchActiveVisibleChannels(kind: String, searchQuery: String, limit: Int): List<ChannelEntity>
    suspend fun findLiveSummaries(playlistId: Long): List<EpgChannelRow>
    /**
     * Returns the first page of channels that have a programme not yet ended;
     * findChannelsWithEpgNowAfter continues from the last sortIndex shown.
     */
    suspend fun findChannelsWithEpgNow(playlistId: Long, nowEpochSec: Long, limit: Int): List<ChannelEntity>
    suspend fun findChannelsWithEpgNowAfter(playlistId: Long, nowEpochSec: Long, afterIndex: Long, limit: Int): List<ChannelEntity>
    suspend fun moveCategoryBlock(playlistId: Long, kind: String, categoryName: String, targetIndex: Long): Int
    suspend fun moveUncategorizedBlock(playlistId: Long, kind: String, targetIndex: Long): Int
    suspend fun findByUids(uids: List<String>): List<UidName>
    /**
     * Each Flow below runs its query again whenever a table it observes changes; the catch-up
     * flows cover only LIVE rows with catchupDays above 0.
     */
    fun observeCatchupCategories(): Flow<List<PlaylistCategoryRow>>
    fun observeCatchupChannelsForCategory(playlistId: Long, categoryName: String): Flow<List<ChannelEntity>>
    fun observeActiveCatchupChannels(): Flow<List<ChannelEntity>>
    fun observeFavoriteCatchupChannels(): Flow<List<ChannelEntity>>
    fun observeCatchupSummary(): Flow<CatchupSummaryRow>
    fun observeCategoryIdCounts(playlistId: Long, kind: String): Flow<List<DerivedCategoryRow>>
    fun observeActiveCategories(kind: String): Flow<List<PlaylistCategoryRow>>
    fun observeFavoriteStreamIds(playlistId: Long): Flow<List<String>>
    fun observeActiveFavoriteStreamIds(): Flow<List<String>>
    /**
     * Argument order here is kind, limit, playlistId; observeActiveFavorites takes limit before
     * kind.
     */
    fun observeFavorites(kind: String, limit: Int, playlistId: Long): Flow<List<ChannelEntity>>
    fun observeActiveFavorites(limit: Int, kind: String): Flow<List<ChannelEntity>>
    /**
     * Returns hidden rows too, in no defined order.
     */
    suspend fun findCategoryRows(playlistId: Long, kind: String, categoryName: String): List<ArrangeRow>
    suspend fun findActiveCategoryPage(kind: String, categoryName: String, limit: Int, offset: Int): List<ChannelEntity>
    /**
     * Each uid becomes its own bound placeholder, so the length of the list sets the query's
     * argument count.
     */
    suspend fun findCategoriesByUids(uids: List<String>): List<UidCategoryRow>
    suspend fun findCategoryPage(playlistId: Long, kind: String, categoryName: String, limit: Int, offset: Int): List<ChannelEntity>
    /**
     * Returns distinct non-empty names, in no defined order.
     */
    suspend fun findCategoryNames(playlistId: Long, kind: String): List<String>
    suspend fun findFilteredChannels(playlistId: Long, kind: String, categoryName: String, hiddenFilter: Int, queryFilter: String, limit: Int, offset: Int): List<ChannelEntity>
    suspend fun findCategorySummaries(playlistId: Long, kind: String): List<CategoryStatRow>
    /**
     * Each PagingSource function returns a new source per call. The query is ordered by sortIndex,
     * with playlistId first for the active variants, so page boundaries follow a fixed order.
     */
    fun activeCategoryPagingSource(kind: String, categoryName: String): PagingSource<Int, ChannelEntity>
    suspend fun clearCatchup(playlistId: Long): Int
    /** Sets catchupDays on every channel whose uid is listed ([UpdateCatchupDaysCallable]). */
    suspend fun updateItemRanks(uids: List<String>, days: Int): Int
    fun visiblePagingSource(playlistId: Long, kind: String): PagingSource<Int, ChannelEntity>
    suspend fun clearCategoryLabel(playlistId: Long, kind: String, categoryName: String): Int
    fun activeVisiblePagingSource(kind: String): PagingSource<Int, ChannelEntity>
    suspend fun clearHiddenInPlaylist(playlistId: Long, kind: String): Int
    fun categoryPagingSource(playlistId: Long, kind: String, categoryName: String): PagingSource<Int, ChannelEntity>
    suspend fun convertCategoryBlock(playlistId: Long, kind: String, categoryName: String, targetIndex: Long, providerIndex: Long): Int
    fun searchPagingSource(playlistId: Long, kind: String, searchQuery: String): PagingSource<Int, ChannelEntity>
    suspend fun convertUncategorizedBlock(playlistId: Long, kind: String, targetIndex: Long, providerIndex: Long): Int
    fun activeSearchPagingSource(kind: String, searchQuery: String): PagingSource<Int, ChannelEntity>
}
