package com.telvivik.player.data.hide

import app.device.CountryMapper
import com.telvivik.player.data.local.entity.HideRuleEntity

/**
 * Replaces the stored hide rules of [profileId] in [pid] with the matching entries of [rules],
 * then re-applies, per kind, every category touched by a rule whose hidden state changed.
 */
internal class HideRuleSyncCoroutine(
    private val owner: HiddenChannelRepository,
    private val profileId: Long,
    private val pid: Long,
    private val rules: List<HideRuleEntity>,
) {
    suspend operator fun invoke() {
            // The previous rules are read before the delete so the change set can be computed
            // against them.
            val old = owner.ruleDao.getForProfileAndPlaylist(profileId, pid)
            // Entries for other profiles or playlists in rules are dropped and never stored.
            val fresh = rules.filter { it.playlistId == pid && it.profileId == profileId }
            owner.ruleDao.deleteForPlaylist(profileId, pid)
            if (fresh.isNotEmpty()) owner.ruleDao.upsertAll(fresh)
            val oldByKey = old.associateBy { Triple(it.level, it.kind, it.ruleKey) }
            val newByKey = fresh.associateBy { Triple(it.level, it.kind, it.ruleKey) }
            // A key present on only one side counts as changed unless its missing side matches; a
            // removed rule compares its hidden flag against null.
            val changedKeys = (oldByKey.keys union newByKey.keys).filter { k ->
                oldByKey[k]?.hidden != newByKey[k]?.hidden
            }
            // Removed rules fall back to their old entry so their category is still re-applied.
            val changed = changedKeys.map { newByKey[it] ?: oldByKey.getValue(it) }
            // When no hidden state changed, the kids data load and all re-application are skipped.
            if (changed.isEmpty()) return
            val kids = owner.effective.loadKidsData(profileId, pid)
            val countryCodes = changed.filter { it.level == "COUNTRY" }
                .mapTo(HashSet()) { it.ruleKey }
            for (kind in HideCatalog.getKinds()) {
                // Only kinds whose source is unchanged are re-applied here
                if (!owner.isSourceUnchanged(profileId, pid, kind)) continue
                val categories = HashSet<String>()
                if (countryCodes.isNotEmpty()) {
                    // Categories whose name maps to one of the changed countries
                    val distinctNames = owner.channelDao.findCategoryNames(pid, kind)
                    for (name in distinctNames) {
                        // Names with no detected country give a null code, which never matches.
                        val code = CountryMapper.detectCountryTag(name)?.code
                        if (code in countryCodes) categories.add(name)
                    }
                }
                categories.addAll(
                    changed.filter { it.kind == kind && it.level == "CATEGORY" }
                        .map { it.ruleKey },
                )
                changed.filter { it.kind == kind && it.level == "ITEM" }.forEach { r ->
                    // Without a stored category name, take it from the cached channel
                    val cat = r.categoryName
                        ?: owner.channelDao.findByUid(r.ruleKey)?.categoryName
                    // Item rules whose category is unknown both on the rule and in the cache are
                    // skipped.
                    if (cat != null) categories.add(cat)
                }
                if (categories.isNotEmpty()) {
                    owner.applyRuleInChunks(pid, kind, kids, categories, hide = false)
                    owner.applyRuleKeys(kind, kids)
                }
            }
    }
}
