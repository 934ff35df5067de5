package com.telvivik.player.data.arrange

// Moves a country to the front of the Country First list, or drops it from the list.
internal class SortListJob(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val first: Boolean,
    private val code: String,
) {
    suspend fun run() {
        val state = arranger.loadEdits(profileId, pid)
        val countries = state.firstCountries
        // With first set, code moves to the front once and is never duplicated. Example: [DE, FR]
        // with FR gives [FR, DE].
        val updated = if (first) listOf(code) + (countries - code) else countries - code
        // Adding a code already at the front, or removing an absent one, skips the rebuild.
        if (updated == countries) return // nothing changed
        arranger.saveCountryOrder(profileId, pid, updated, code)
        arranger.applyHiddenKeys(profileId, pid)
    }
}
