package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.ChannelEntity

// Fetches a single channel by its uid.
class ReadByUidAction(private val repo: HideRepository, private val uid: String) {
    /**
     * Returns null when no channel has this uid; the uid is fixed at construction.
     */
    suspend operator fun invoke(): ChannelEntity? = repo.channelDao.findByUid(uid)
}
