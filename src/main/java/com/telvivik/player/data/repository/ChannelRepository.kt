package com.telvivik.player.data.repository

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.channels.toSearchPattern
import app.data.model.Category
import app.data.model.Channel
import app.mapper.toChannel
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.CategoryKey
import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.DerivedCategoryRow
import com.telvivik.player.data.parental.ScopedKeyMatcher
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository3
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Keeps no mutable state of its own; every result is read fresh from the DAOs or from the
 * parental, profile and label repositories.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChannelRepository(
    private val channelDao: ChannelDao,
    private val categoryDao: CategoryDao,
    private val profileLibrary: ProfileRepository3,
    private val categoryLabels: ArrangeRepository,
    private val parental: ParentalLockRepository
) {

    /**
     * Paging calls the factory again each time a source is invalidated, so it must build a new
     * PagingSource on every call. Pages are mapped entity by entity to Channel with no lock
     * filtering.
     */
    fun pager(factory: () -> PagingSource<Int, ChannelEntity>) =
        Pager(PAGING, pagingSourceFactory = factory).flow.map { data -> data.map { it.toChannel() } }

    fun seriesSource() = pager { channelDao.activeVisiblePagingSource("SERIES") }

    /**
     * Only the LIVE source uses lockAwarePager here, since isLockedLive can only match entities
     * whose kind is "LIVE".
     */
    fun liveSource() = lockAwarePager { channelDao.activeVisiblePagingSource("LIVE") }

    fun vodSource() = pager { channelDao.activeVisiblePagingSource("VOD") }

    /**
     * The raw query becomes a DAO pattern through toSearchPattern, and the result is rebuilt
     * whenever the lock set changes.
     */
    fun searchChannels(playlistId: Long, categoryName: String, query: String) = lockAwarePager {
        channelDao.searchPagingSource(playlistId, categoryName, query.toSearchPattern())
    }

    fun vodSourceByCategory(playlistId: Long) = pager {
        channelDao.visiblePagingSource(playlistId, "VOD")
    }

    fun liveSourceByCategory(playlistId: Long) = lockAwarePager {
        channelDao.visiblePagingSource(playlistId, "LIVE")
    }

    fun seriesSourceByCategory(playlistId: Long) = pager {
        channelDao.visiblePagingSource(playlistId, "SERIES")
    }

    /**
     * Only kind and the search pattern reach the DAO, so the search spans every active row of that
     * kind.
     */
    fun searchChannelsByCategory(kind: String, query: String) = lockAwarePager {
        channelDao.activeSearchPagingSource(kind, query.toSearchPattern())
    }

    /** Paged channels of a category; the key is either a plain name or "playlistId\u001fname". */
    fun channelPager(kind: String, categoryKey: String) = splitCategoryKey(categoryKey).let { playlistCategory ->
        if (playlistCategory != null) {
            pager {
                channelDao.categoryPagingSource(playlistCategory.first, kind, playlistCategory.second)
            }
        } else {
            // A key without a usable playlist prefix is treated whole as a category name across
            // active playlists.
            pager { channelDao.activeCategoryPagingSource(kind, categoryKey) }
        }
    }

    /**
     * Rebuilds the pager whenever the set of locked categories changes; each page drops the
     * channels of locked LIVE categories.
     */
    fun lockAwarePager(factory: () -> PagingSource<Int, ChannelEntity>) =
        parental.lockedLive.transformLatest<Set<String>, PagingData<Channel>> { locked -> ChannelLockFlow(factory, this@ChannelRepository)(this, locked) }

    private fun splitCategoryKey(categoryKey: String): Pair<Long, String>? {
        val separator = categoryKey.indexOf('\u001f')
        if (separator <= 0) return null
        val playlistId = categoryKey.substring(0, separator).toLongOrNull() ?: return null
        return playlistId to categoryKey.substring(separator + 1)
    }

    /**
     * Kind must equal "LIVE" exactly; the match on playlistId and category name is left to
     * ScopedKeyMatcher against the locked key set.
     */
    internal fun isLockedLive(entity: ChannelEntity, locked: Set<String>): Boolean =
        entity.kind == "LIVE" &&
            ScopedKeyMatcher.containsCompositeKey(locked, entity.playlistId, entity.categoryName)

    /**
     * Each emitted list becomes a set, so duplicate category names collapse.
     */
    fun favoriteCategories(kind: String) =
        categoryDao.getFavoriteCategories(kind).map { it.toSet() }

    fun favoriteStreamIds(playlistId: Long) = channelDao.observeFavoriteStreamIds(playlistId)

    fun allFavoriteStreamIds() = channelDao.observeActiveFavoriteStreamIds()

    /**
     * combine emits again whenever either the favorites or the lock set changes. Filtering runs
     * after the DAO limit, so fewer than limit channels can come back.
     */
    fun favoriteChannels(kind: String, limit: Int, playlistId: Long) =
        combine(channelDao.observeFavorites(kind, limit, playlistId), parental.lockedLive) { channels, locked ->
            channels.filterNot { isLockedLive(it, locked) }.map { it.toChannel() }
        }

    fun allFavoriteChannels(limit: Int, kind: String) =
        combine(channelDao.observeActiveFavorites(limit, kind), parental.lockedLive) { channels, locked ->
            channels.filterNot { isLockedLive(it, locked) }.map { it.toChannel() }
        }

    fun lockedCategories(kind: String) =
        categoryDao.getLockedCategories(kind).map { it.toSet() }

    fun allCategories() = categoryDao.getLockedCategoryNames()

    /**
     * Reads the lock keys once, with no observation afterwards. An empty set skips filtering, and
     * a result may be shorter than the limit the DAO query used.
     */
    suspend fun toVisibleChannels(channels: List<ChannelEntity>): List<Channel> {
        val locked = parental.awaitLockedKeys()
        val visible = if (locked.isEmpty()) channels else channels.filter { !isLockedLive(it, locked) }
        return visible.map { it.toChannel() }
    }

    /**
     * Routed the same way as channelPager but as one page by limit and offset, with no lock
     * filtering.
     */
    suspend fun loadCategoryPage(kind: String, categoryKey: String, limit: Int, offset: Int): List<Channel> {
        val playlistCategory = splitCategoryKey(categoryKey)
        val entities = if (playlistCategory == null) {
            channelDao.findActiveCategoryPage(kind, categoryKey, limit, offset)
        } else {
            channelDao.findCategoryPage(playlistCategory.first, kind, playlistCategory.second, limit, offset)
        }
        return entities.map { it.toChannel() }
    }

    suspend fun searchInPlaylist(playlistId: Long, kind: String, query: String, limit: Int): List<Channel> {
        val entities = channelDao.findVisibleByNamePattern(playlistId, kind, query.toSearchPattern(), limit)
        return toVisibleChannels(entities)
    }

    suspend fun search(kind: String, query: String, limit: Int): List<Channel> {
        val entities = channelDao.findActiveVisibleByNamePattern(kind, query.toSearchPattern(), limit)
        return toVisibleChannels(entities)
    }

    /**
     * Takes the current label snapshot with first(). Each id is built in the keyed form
     * splitCategoryKey parses, and a missing label falls back to the stored name.
     */
    suspend fun searchCategories(kind: String, query: String, limit: Int): List<Category> {
        val labels = (categoryLabels.labels as Flow<Map<CategoryKey, String>>).first()
        return categoryDao.searchCategories(kind, "%$query%", limit).map { row ->
            Category(
                id = "${row.playlistId}\u001f${row.name}",
                name = labels[CategoryKey(row.playlistId, kind, row.name)] ?: row.name,
                playlistId = row.playlistId,
            )
        }
    }

    /**
     * Delegates straight to the active profile.
     */
    suspend fun setCategoryFavorite(kind: String, streamId: String, enabled: Boolean) {
        profileLibrary.updateForActiveProfile(kind, streamId, enabled)
    }

    /**
     * Builds the key as "playlistId:itemId", e.g. 3 and "abc" give "3:abc"; the overload below
     * takes an already built key.
     */
    suspend fun setFavorite(playlistId: Long, itemId: String, enabled: Boolean) {
        profileLibrary.updateProfileState("$playlistId:$itemId", enabled)
    }

    suspend fun setFavorite(key: String, enabled: Boolean) {
        profileLibrary.updateProfileState(key, enabled)
    }

    suspend fun channelsInPlaylist(playlistId: Long, kind: String, limit: Int): List<Channel> {
        val entities = channelDao.findVisibleChannels(playlistId, kind, limit)
        return toVisibleChannels(entities)
    }

    suspend fun channelsByKind(kind: String, limit: Int): List<Channel> {
        val entities = channelDao.findActiveVisibleChannels(kind, limit)
        return toVisibleChannels(entities)
    }

    /**
     * The stream id goes straight to findLiveByStreamId, and the result skips the lock filter.
     */
    suspend fun getChannel(streamId: String): Channel? {
        return channelDao.findLiveByStreamId(streamId)?.toChannel()
    }

    /** The row with this uid ("playlistId:..."), hidden or not; null when there is none. */
    suspend fun findChannel(uid: String): Channel? = channelDao.findByUid(uid)?.toChannel()

    /** Visible rows of one provider category id in a playlist, in playlist order. */
    suspend fun loadChannelsByCategory(playlistId: Long, categoryId: String, limit: Int): List<Channel> =
        channelDao.findCategoryChannels(playlistId, categoryId, limit).map { it.toChannel() }

    /**
     * Same key routing as loadCategoryPage, but from the first row and without lock filtering.
     */
    suspend fun loadCategory(kind: String, categoryKey: String, limit: Int): List<Channel> {
        val playlistCategory = splitCategoryKey(categoryKey)
        val entities = if (playlistCategory == null) {
            channelDao.findActiveCategoryChannels(kind, categoryKey, limit)
        } else {
            channelDao.findVisibleInCategory(playlistCategory.first, kind, playlistCategory.second, limit)
        }
        return entities.map { it.toChannel() }
    }

    /**
     * Same DAO call as channelsInPlaylist but without toVisibleChannels, so locked live rows stay
     * in.
     */
    suspend fun allChannelsInPlaylist(playlistId: Long, kind: String, limit: Int): List<Channel> {
        return channelDao.findVisibleChannels(playlistId, kind, limit).map { it.toChannel() }
    }

    /**
     * The key reaches the DAO unchanged, not through toSearchPattern; locked live rows are then
     * dropped.
     */
    suspend fun relatedInPlaylist(playlistId: Long, kind: String, key: String, limit: Int): List<Channel> {
        val entities = channelDao.searchChannelsByName(playlistId, kind, key, limit)
        return toVisibleChannels(entities)
    }

    /**
     * Searches active visible rows of the kind across playlists, then drops locked live rows.
     */
    suspend fun related(kind: String, key: String, limit: Int): List<Channel> {
        val entities = channelDao.searchActiveVisibleChannels(kind, key, limit)
        return toVisibleChannels(entities)
    }

    /**
     * Same filtering path as related, but over the DAO's name-pattern lookup for all visible rows.
     */
    suspend fun similar(kind: String, key: String, limit: Int): List<Channel> {
        val entities = channelDao.findAllVisibleByNamePattern(kind, key, limit)
        return toVisibleChannels(entities)
    }

    suspend fun byPlaylist(playlistId: Long, kind: String) = channelDao.findCategoryNames(playlistId, kind)

    /**
     * Counts come from the DAO alone and are not reduced by parental locks.
     */
    suspend fun countInCategory(kind: String, categoryKey: String): Int {
        val playlistCategory = splitCategoryKey(categoryKey)
        return if (playlistCategory == null) {
            channelDao.countActiveVisibleInCategory(kind, categoryKey)
        } else {
            channelDao.countVisibleInCategoryByPlaylist(playlistCategory.first, kind, playlistCategory.second)
        }
    }

    suspend fun byKind(kind: String) = channelDao.countVisibleActiveByKind(kind)

    /**
     * The three Long arguments are passed in order to the EPG query; their meaning is set by the
     * DAO.
     */
    suspend fun channelsBetween(first: Long, second: Long, limit: Int): List<Channel> {
        return channelDao.findChannelsWithEpgNow(first, second, limit).map { it.toChannel() }
    }

    suspend fun channelsBetween(first: Long, second: Long, third: Long, limit: Int): List<Channel> {
        return channelDao.findChannelsWithEpgNowAfter(first, second, third, limit).map { it.toChannel() }
    }

    /**
     * flatMapLatest drops the previous count subscription whenever the category list emits, so
     * counts always pair with the latest categories.
     */
    fun liveCategories(playlistId: Long): Flow<List<Category>> =
        categoryDao.getLiveCategories(playlistId)
            .flatMapLatest { categories ->
                channelDao.observeCategoryIdCounts(playlistId, "LIVE").map { rows -> val counts = rows.associate { it.name to it.count }
                    // Counts are matched by category name; a name with no count row shows 0, and
                    // with duplicate names associate keeps the last count.
                    categories.map { row ->
                        Category(
                            id = "${row.playlistId}\u001f${row.name}",
                            name = row.name,
                            channelCount = counts[row.name] ?: 0,
                            playlistId = row.playlistId,
                        )
                    }
                }
            }
            .withLabels { category -> CategoryKey(playlistId, "LIVE", category.name) }

    /**
     * Lists categories of the kind across active playlists, each with its row count and playlist
     * name.
     */
    fun categories(kind: String): Flow<List<Category>> {
        var categories: Flow<List<Category>> = channelDao.observeActiveCategories(kind).map { rows ->
            rows.map { row ->
                Category(
                    id = "${row.playlistId}\u001f${row.name}",
                    name = row.name,
                    channelCount = row.count,
                    playlistId = row.playlistId,
                    playlistName = row.playlistName,
                )
            }
        }
        if (kind != "LIVE") {
            // Only non-LIVE lists are filtered here. A category is dropped when its (playlistId,
            // kind, name) key appears in the collection below; no content edit (MOVE, SORT_AZ,
            // FIRST, RENAME) drops a category, so it stays empty and LIVE is never filtered.
            categories = combine(categories, categoryLabels.orders.map { emptySet<CategoryKey>() }) { list, hidden ->
                list.filterNot { CategoryKey(it.playlistId, kind, it.name) in hidden }
            }
        }
        // Labels are applied after filtering and keyed by each category's own playlistId, whereas
        // liveCategories keys by its argument.
        return categories.withLabels { category -> CategoryKey(category.playlistId, kind, category.name) }
    }

    /** Replaces category names with the user's custom labels, looked up by [keyOf]. */
    private fun Flow<List<Category>>.withLabels(keyOf: (Category) -> CategoryKey): Flow<List<Category>> =
        combine(this, categoryLabels.labels as Flow<Map<CategoryKey, String>>) { categories, labels ->
            categories.map { category -> labels[keyOf(category)]?.let { category.copy(name = it) } ?: category }
        }

    /**
     * Shared by every pager in this class.
     */
    companion object {
        /**
         * Only the page size is set, at 60, so initial load size keeps its library default of
         * three pages, i.e. 180 rows.
         */
        internal val PAGING = androidx.paging.PagingConfig(pageSize = 60)
    }
}
