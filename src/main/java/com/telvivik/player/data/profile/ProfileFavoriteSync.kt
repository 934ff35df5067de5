/*
 * The per-profile favorite row is always written or deleted first; the channel's own favorite flag
 * is set only when updateAndCompare returns true.
 */
package com.telvivik.player.data.profile

import com.telvivik.player.data.local.entity.ProfileFavoriteEntity

/** Adds or removes a channel from the profile's favorites, then reconciles the channel's section. */
internal class ProfileFavoriteSync(
    private val repository: ProfileRepository3,
    private val uid: String,
    private val favorite: Boolean,
    private val profileId: Long,
) {
    suspend operator fun invoke() {
        val dao = repository.dataDao
        // The stored channel's playlist and kind take priority over those parsed from the uid; if
        // neither yields a pair, the method returns before writing anything.
        val (pid, kind) = dao.getChannelPlaylistAndKind(uid)
            ?: ProfileRepository3.parse(uid)
            ?: return
        if (favorite) {
            // addedAtSec holds whole epoch seconds, so 12345 ms becomes 12.
            dao.upsertProfileFavorite(
                ProfileFavoriteEntity(
                    profileId = profileId,
                    uid = uid,
                    playlistId = pid,
                    kind = kind,
                    addedAtSec = System.currentTimeMillis() / 1000,
                ),
            )
        } else {
            dao.deleteFavoriteChannel(profileId, uid)
        }
        if (repository.updateAndCompare(profileId, pid, kind)) {
            dao.setChannelFavorite(uid, favorite)
        }
    }
}
