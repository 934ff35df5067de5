package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Follows profile selection, switching the rule listener to the newest profile.
 */
internal fun HideRepository.observeRulesForProfiles(
    pid: Long,
    profileIds: Flow<Long>,
): Flow<List<HideRuleEntity>> = profileIds.flatMapLatest { profileId ->
    ruleDao.observeForProfileAndPlaylist(profileId, pid)
}
