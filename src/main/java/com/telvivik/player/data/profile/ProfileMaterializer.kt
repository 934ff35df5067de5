/*
 * Rebuilds one profile's view of a playlist for each content kind. It syncs favorites, category
 * flags and favorite marks through the data DAO, flags adult-named categories for kids profiles,
 * refreshes hidden channels, then reapplies order and names. materialize picks the viewing profile
 * per kind from the stored view row and falls back to the active profile. The single and owner
 * variants take an explicit profile and record it as the view last. The owner variant also loads
 * the previous owner's kids data and hands it to hidden-channel removal and arranging.
 */
package com.telvivik.player.data.profile

import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity
import app.device.AdultKeywordPatterns

class ProfileMaterializer(
    private val dataDao: ProfileDataDao,
    private val profileDao: ProfileDao,
    private val activeProfile: ProfileStateHolder,
    private val effective: KidsDataLoader,
    private val engine: HiddenChannelRepository,
    private val arranger: ChannelArranger
) {

    suspend fun materialize(playlistId: Long, playlistKinds: List<String>) {
        // The active profile is awaited once and reused as the fallback for every kind.
        val caller = activeProfile.awaitProfileId()
        for (kind in playlistKinds) {
            // Use the stored owner profile while it still exists, otherwise the active profile.
            var view = caller
            val fk = dataDao.getProfileIdsForPlaylistKind(playlistId, kind)
            if (fk != null && profileDao.getById(fk) != null) view = fk
            dataDao.syncFavorites(playlistId, kind, view)
            // The view row is read again after syncing, so the upsert writes only when it differs;
            // e.g. a stored owner 5 whose profile was deleted gives view 3 from the caller, and 3
            // is written.
            val before = dataDao.getProfileIdsForPlaylistKind(playlistId, kind)
            if (view != before) dataDao.upsertPlaylistProfileView(PlaylistProfileViewEntity(playlistId, kind, view))
            dataDao.applyProfileCategoryFlags(view, playlistId, kind)
            dataDao.markFavoritesOf(playlistId, view, kind)
            // Adult flagging runs only for kids profiles; a missing profile row counts as not
            // kids.
            if (isKidsProfile(view)) {
                materializeCategories(playlistId, kind)
            }
            engine.refreshChannelsForRules(view, playlistId, listOf(kind))
            arranger.applyOrderAndNames(view, playlistId, kind)
        }
    }

    /**
     * Yields false both when the profile is absent and when isKids is false.
     */
    suspend fun isKidsProfile(profileId: Long): Boolean = profileDao.getById(profileId)?.isKids == true

    suspend fun materializeCategories(playlistId: Long, kind: String) {
        val adult = AdultKeywordPatterns.adultPattern
        val categories = dataDao.getCategoriesForPlaylistKind(playlistId, kind)
        val adultIds = categories
            .filter { row ->
                val name = row.name
                // Null or blank names never count as adult, even if the pattern could match empty
                // text.
                name != null && !name.isBlank() && adult.containsMatchIn(name)
            }
            .map { it.id }
        // IDs go in batches of at most SQL_VARS; e.g. 2000 IDs make calls of 900, 900 and 200, and
        // an empty list makes none.
        adultIds.chunked(SQL_VARS).forEach { ids ->
            dataDao.applyCategoryFlags(playlistId, kind, ids)
        }
    }

    /**
     * Returns the sum of the counts reported by each step; the view row is written only after
     * arranging.
     */
    suspend fun materializeSingle(playlistId: Long, profileId: Long, kind: String): Int {
        var touched = 0
        touched += dataDao.syncFavorites(playlistId, kind, profileId)
        touched += dataDao.applyProfileCategoryFlags(profileId, playlistId, kind)
        touched += dataDao.markFavoritesOf(playlistId, profileId, kind)
        if (isKidsProfile(profileId)) {
            materializeCategories(playlistId, kind)
        }
        val data = effective.loadKidsData(profileId, playlistId)
        touched += engine.removeUnhiddenChannels(playlistId, kind, null, data)
        touched += arranger.arrangeAll(playlistId, profileId, kind)
        dataDao.upsertPlaylistProfileView(PlaylistProfileViewEntity(playlistId, kind, profileId))
        return touched
    }

    suspend fun materializeWithOwner(playlistId: Long, profileId: Long, kind: String): Int {
        // Defend against ghost FK
        var ownerUsed: Long? =
            dataDao.getProfileIdsForPlaylistKind(playlistId, kind)
        // A stored owner with no matching profile is treated as no owner, so oldData is null and
        // arrangeIfNeeded gets null.
        if (ownerUsed != null && profileDao.getById(ownerUsed) == null) ownerUsed = null

        var touched = 0
        touched += dataDao.syncFavorites(playlistId, kind, profileId)
        touched += dataDao.applyProfileCategoryFlags(profileId, playlistId, kind)
        touched += dataDao.markFavoritesOf(playlistId, profileId, kind)
        if (isKidsProfile(profileId)) {
            materializeCategories(playlistId, kind)
        }
        val newData = effective.loadKidsData(profileId, playlistId)
        val oldData = if (ownerUsed != null) effective.loadKidsData(ownerUsed!!, playlistId) else null
        touched += engine.removeUnhiddenChannels(playlistId, kind, oldData, newData)
        touched += arranger.arrangeIfNeeded(playlistId, profileId, ownerUsed, kind)
        dataDao.upsertPlaylistProfileView(
            PlaylistProfileViewEntity(playlistId, kind, profileId)
        )
        return touched
    }

    private companion object {
        const val SQL_VARS = 900
    }
}
