/*
 * Counts favorite channels through the repository's channel DAO.
 */
package com.telvivik.player.data.settings

/** Favorite-channel total. */
class LoadAllChannels(private val repo: SettingsRepository2) {
    suspend operator fun invoke(): Int = run {
    repo.channelDao.countFavorites()
}
}
