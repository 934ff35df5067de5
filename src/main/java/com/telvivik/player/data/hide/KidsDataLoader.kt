package com.telvivik.player.data.hide

import com.telvivik.player.data.local.dao.HideRuleDao
import com.telvivik.player.data.local.dao.ProfileDao
import com.telvivik.player.data.local.dao.ProfileDataDao

// Reads the hide rules for a profile and playlist, wrapped in a HideRuleSet, together with
// the kids-profile flag and the per-kind locked category names.
class KidsDataLoader(
    private val ruleDao: HideRuleDao,
    private val profileDao: ProfileDao,
    private val dataDao: ProfileDataDao,
) {
    // Assembles the full ChannelListState for the given profile and playlist. When the
    // profile is a KIDS profile the per-kind locked-name lists are materialised into a
    // kind->set map; non-KIDS profiles get an empty map.
    suspend fun loadKidsData(profileId: Long, playlistId: Long): ContentFilter {
        val rules = ruleDao.getForProfileAndPlaylist(profileId, playlistId)
        val ruleSet = HideRuleSet(rules)
        // A missing profile counts as non-kids, so it gets no locked names.
        val isKids = profileDao.getById(profileId)?.isKids == true
        val lockedHidden: Map<String, Set<String>> = if (!isKids) {
            emptyMap()
        } else {
            // Every kind in HideCatalog.KINDS gets an entry, possibly an empty set, so callers can
            // index by kind without a null check.
            HideCatalog.getKinds().associateWith { kind ->
                dataDao.getLockedCategoryNames(profileId, playlistId, kind).toSet()
            }
        }
        // The kids flag travels with the rules so consumers need no second profile lookup.
        return ContentFilter(ruleSet, isKids, lockedHidden)
    }
}
