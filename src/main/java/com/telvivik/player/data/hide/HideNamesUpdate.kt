package com.telvivik.player.data.hide

/**
 * Runs [applyRuleInChunks] for [names] with the profile's kids data and
 * then [removeUnhiddenChannels] for [kind].
 *
 * Does nothing unless [isSourceUnchanged] holds for the playlist.
 */
internal suspend fun HiddenChannelRepository.HideNamesUpdate(
    profileId: Long,
    pid: Long,
    kind: String,
    names: Collection<String>
) {
    // When the source has changed, nothing is written, not even the rule update.
    if (!isSourceUnchanged(profileId, pid, kind)) return
    val data = effective.loadKidsData(profileId, pid)
    // Applies the names with hidden = false; removeUnhiddenChannels then runs with the same kids
    // data.
    applyRuleInChunks(pid, kind, data, names, hide = false)
    applyRuleKeys(kind, data)
}
