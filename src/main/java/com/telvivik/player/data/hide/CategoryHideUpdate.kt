package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity

/**
 * Sets or removes the category rule for [name], drops the item rules inside that
 * category and, if the source is unchanged, updates the hidden flag of its channels.
 */
internal suspend fun HiddenChannelRepository.categoryHideUpdate(
    profileId: Long,
    pid: Long,
    name: String,
    hidden: Boolean,
    kind: String,
) {
    // The whole update runs inside resetStale so the rule change and the channel flag update are
    // treated as one step for this profile and playlist.
    resetStale(profileId, pid) {
        // A rule that only repeats the state inherited from a hidden country is removed.
        if (ruleDao.getForProfileAndPlaylist(profileId, pid)
                .let { HideRuleSet(it).getHiddenCountry(name) != null } == hidden
        ) {
            // Storing a rule equal to the country default would make the category show as KEPT or
            // HIDDEN instead of following the country.
            ruleDao.deleteRule(profileId, pid, "CATEGORY", kind, name)
        } else {
            ruleDao.upsert(
                HideRuleEntity(
                    profileId = profileId,
                    playlistId = pid,
                    level = "CATEGORY",
                    kind = kind,
                    ruleKey = name,
                    hidden = hidden,
                    label = name,
                    updatedAtSec = currentTimeSeconds(),
                ),
            )
        }
        // Item rules inside the category are dropped so the new category state applies to every
        // item in it.
        ruleDao.deleteItemsInCategory(profileId, pid, kind, name)

        // When the source changed, channel flags are left as they are and nothing past this point
        // runs.
        if (!isSourceUnchanged(profileId, pid, kind)) return@resetStale
        val kidFilter = effective.loadKidsData(profileId, pid)
        val rawNames = listOf(name)
        val visibleState = kidFilter.isAllowed(kind, name)
        // Only channels of this one category name are updated, using the kids filter result as the
        // flag.
        channelDao.setChannelsHidden(pid, kind, rawNames, visibleState)
    }
}
