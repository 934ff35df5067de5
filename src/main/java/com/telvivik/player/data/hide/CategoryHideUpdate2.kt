/*
 * Writes CATEGORY-level hide rules for a set of names under one profile, playlist and kind, then
 * can reapply the rules to loaded data. The current rules are read once into a HideRuleSet, so
 * every name is compared against the state from before this call's writes.
 */
package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity

class CategoryHideUpdate2(
    private val repo: HiddenChannelRepository,
    private val profileId: Long,
    private val pid: Long,
    private val names: Collection<String>,
    private val kind: String,
    private val hidden: Boolean,
) {
    suspend operator fun invoke() {
        val ruleSet = HideRuleSet(
            repo.ruleDao.getForProfileAndPlaylist(profileId, pid),
        )
        // One timestamp is taken before the loop, so every rule upserted in this call shares the
        // same updatedAtSec.
        val now = repo.currentTimeSeconds()
        names.forEach { name ->
            val currentlyHidden = ruleSet.getHiddenCountry(name) != null
            // When the requested state equals what the rule set reports, the stored rule is
            // deleted instead of written; e.g. hidden = true with an existing entry removes the
            // row.
            if (hidden == currentlyHidden) {
                repo.ruleDao.deleteRule(
                    profileId = profileId,
                    playlistId = pid,
                    level = "CATEGORY",
                    kind = kind,
                    ruleKey = name,
                )
            } else {
                repo.ruleDao.upsert(
                    HideRuleEntity(
                        profileId = profileId,
                        playlistId = pid,
                        level = "CATEGORY",
                        kind = kind,
                        ruleKey = name,
                        hidden = hidden,
                        label = name,
                        updatedAtSec = now,
                    ),
                )
            }
        }
        // The reapply steps run only when the repository reports the source unchanged for this
        // kind; otherwise only the rule rows change.
        if (!repo.isSourceUnchanged(profileId, pid, kind)) return

        val data = repo.effective.loadKidsData(profileId, pid)
        repo.applyRuleInChunks(pid, kind, data, names, hide = false)
        repo.applyRuleKeys(kind, data)
    }
}
