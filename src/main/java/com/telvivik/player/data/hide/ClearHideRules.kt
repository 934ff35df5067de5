package com.telvivik.player.data.hide

/**
 * Deletes all hide rules of the playlist for the profile, then refreshes the
 * applied hiding.
 */
internal suspend fun HiddenChannelRepository.clearHideRules(profileId: Long, pid: Long) {
    // Rules are deleted before the refresh so the refresh sees an empty rule set.
    resetStale(profileId, pid) {
        ruleDao.deleteForPlaylist(profileId, pid)
        refreshHideRules(profileId, pid)
    }
}
