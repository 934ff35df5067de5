/*
 * Reads the profile's favorites, clears all channel favorite flags, then re-marks each distinct
 * playlist and kind pair that updateAndCompare accepts; returns the undeduplicated favorite count.
 */
package com.telvivik.player.data.profile

suspend fun SyncFavoritesCoroutine(repository: ProfileRepository3, profileId: Long): Int {
    val list = repository.dataDao.getFavoritesForProfile(profileId)
    repository.dataDao.clearAllChannelFavorites()

    val pairs = list
        .map { fav ->
            fav.playlistId to fav.kind
        }
        .distinct()

    pairs.forEach { p ->
        val pid = p.first
        val k = p.second
        if (repository.updateAndCompare(profileId, pid, k)) {
            repository.dataDao.markFavoritesOf(pid, profileId, k)
        }
    }
    return list.size
}
