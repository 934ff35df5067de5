package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.ChannelEntity

/**
 * Moves the ITEM hide rule keyed by [oldUid] over to [match]: the rule is
 * deleted and stored again with the channel's uid and metadata, then the
 * channel's hidden flag is refreshed.
 *
 * Returns false when there is no such rule, true otherwise.
 */
internal suspend fun HiddenChannelRepository.SyncHiddenChannelRule(
    profileId: Long,
    pid: Long,
    oldUid: String,
    match: ChannelEntity
): Boolean {
    val rule = ruleDao
        .getForProfileAndPlaylist(profileId, pid)
        .firstOrNull { it.level == "ITEM" && it.ruleKey == oldUid }
        ?: return false
    // Re-key the rule from the old uid to the channel's current one.
    ruleDao.deleteRule(
        profileId, pid, "ITEM", rule.kind, oldUid
    )
    ruleDao.upsert(
        rule.copy(
            ruleKey = match.uid,
            label = match.name,
            categoryName = match.categoryName,
            imageUrl = match.logoUrl ?: rule.imageUrl,
            epgChannelId = match.epgChannelId,
            updatedAtSec = currentTimeSeconds()
        )
    )
    // The rule is moved even when the source has changed; only the hidden-flag refresh is skipped,
    // and true is still returned.
    if (!isSourceUnchanged(profileId, pid, rule.kind)) return true

    val data = effective.loadKidsData(profileId, pid)
    val channels = channelDao
    // Hidden when the rule hides it or its category is locked for kids.
    val hidden = rule.hidden || data.isLockedByKids(rule.kind, match.categoryName)
    channels.setHiddenForUids(listOf(match.uid), hidden)
    return true
}
