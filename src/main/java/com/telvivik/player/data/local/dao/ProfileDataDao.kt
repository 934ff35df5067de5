/*
 * Contract for the three per-profile tables, addressed mostly by a profileId, playlistId, kind and
 * categoryId key. One-off reads and writes are suspend calls. Only the two counters return Flows,
 * which lets observers follow a profile's favourite and locked-flag counts.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import com.telvivik.player.data.local.entity.ProfileCategoryFlagEntity
import com.telvivik.player.data.local.entity.ProfileFavoriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Per-profile data: favourites (`profile_favorites`), category flags (`profile_category_flags`) and the
 * profile shown per playlist and kind (`playlist_profile_view`); implemented by [ProfileFavoritesDaoImpl].
 */
interface ProfileDataDao {
    /**
     * Matches by kind and category name without a playlist id, so one name may give rows from
     * several playlists. findCategoryIdByKindAndName at the end is the single-playlist form and
     * returns at most one id.
     */
    suspend fun findActiveCategoryIdsByKindAndName(kind: String, categoryName: String): List<CategoryIdRow>
    suspend fun unmarkFavoritesNotIn(playlistId: Long): Int
    suspend fun deleteFavoriteChannel(profileId: Long, channelUid: String)
    /**
     * Each playlist-scoped delete names one table. A playlist's favourites, flags and views are
     * removed by three separate calls.
     */
    suspend fun deleteFavoritesForPlaylist(playlistId: Long)
    suspend fun clearFavoritesForProfile(profileId: Long)
    suspend fun deleteFlagsForPlaylist(playlistId: Long)
    suspend fun deleteFlagsForProfile(profileId: Long)
    suspend fun deleteViewsForPlaylist(playlistId: Long)
    /**
     * ensureFlag and ensureView take the same profile, playlist and kind key; ensureFlag adds the
     * category id.
     */
    suspend fun ensureFlag(profileId: Long, playlistId: Long, kind: String, categoryId: String)
    suspend fun syncFavorites(playlistId: Long, kind: String, profileId: Long): Int
    suspend fun getFavoritesForPlaylist(playlistId: Long): List<ProfileFavoriteEntity>
    suspend fun getFavoritesForProfile(profileId: Long): List<ProfileFavoriteEntity>
    suspend fun getCategoryFlagsForProfile(profileId: Long): List<ProfileCategoryFlagEntity>
    suspend fun getLockedCategoryNames(profileId: Long, playlistId: Long, kind: String): List<String>
    suspend fun applyCategoryFlags(playlistId: Long, kind: String, lockedCategoryIds: List<String>)
    suspend fun markFavoritesOf(playlistId: Long, profileId: Long, kind: String): Int
    suspend fun applyProfileCategoryFlags(profileId: Long, playlistId: Long, kind: String): Int
    fun countFavoritesForProfile(profileId: Long): Flow<Int>
    fun countLockedCategoryFlags(profileId: Long): Flow<Int>
    suspend fun getAllPlaylistIds(): List<Long>
    suspend fun clearAllChannelFavorites(): Int
    suspend fun rekeyFavorite(playlistId: Long, oldUid: String, newUid: String)
    suspend fun getChannelPlaylistAndKind(uid: String): SectionRow?
    suspend fun setCategoryFavorite(playlistId: Long, kind: String, categoryId: String, isFavorite: Boolean)
    /**
     * The setCategory pair takes no profile id. setFlagFavorite and setFlagLocked below address
     * one profile's row by the full key.
     */
    suspend fun setCategoryLocked(playlistId: Long, kind: String, categoryId: String, isLocked: Boolean)
    suspend fun setChannelFavorite(uid: String, isFavorite: Boolean)
    suspend fun setFlagFavorite(profileId: Long, playlistId: Long, kind: String, categoryId: String, isFavorite: Boolean)
    suspend fun setFlagLocked(profileId: Long, playlistId: Long, kind: String, categoryId: String, isLocked: Boolean)
    suspend fun upsertPlaylistProfileView(entity: PlaylistProfileViewEntity)
    suspend fun pruneEmptyFlags(profileId: Long, playlistId: Long, kind: String)
    suspend fun upsertProfileFavorite(entity: ProfileFavoriteEntity)
    suspend fun upsertProfileFavorites(favorites: List<ProfileFavoriteEntity>)
    suspend fun upsertProfileCategoryFlags(flags: List<ProfileCategoryFlagEntity>)
    suspend fun getProfileIdsForPlaylistKind(playlistId: Long, kind: String): Long?
    suspend fun getAllPlaylistProfileViews(): List<PlaylistProfileViewEntity>
    suspend fun getActivePlaylistIds(): List<Long>
    suspend fun ensureView(profileId: Long, playlistId: Long, kind: String)
    suspend fun getCategoriesForPlaylistKind(playlistId: Long, kind: String): List<CategoryIdNameRow>
    suspend fun findCategoryIdByKindAndName(playlistId: Long, kind: String, categoryName: String): String?
}
