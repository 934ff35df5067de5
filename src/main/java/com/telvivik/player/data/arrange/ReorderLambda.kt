/*
 * Moves country code to a clamped position in the edits' firstCountries list, saves that order,
 * then reapplies hidden keys.
 */
package com.telvivik.player.data.arrange

class ReorderLambda(
    private val arranger: ChannelArranger,
    private val profileId: Long,
    private val pid: Long,
    private val code: String,
    private val position: Int
) {
    suspend fun invokeSuspend() {
        val edits = arranger.loadEdits(profileId, pid)
        val base = edits.firstCountries
        if (code !in base) return
        val target = base.toMutableList()
        target.remove(code)
        val keep = position.coerceIn(0, target.size)
        target.add(keep, code)
        // Unknown codes and unchanged orders return early without writing anything.
        if (target == base) return
        arranger.saveCountryOrder(profileId, pid, target, code)
        arranger.applyHiddenKeys(profileId, pid)
    }
}
