/*
 * Forwards every edit observed for one playlist and a given profile id, converted to Long, into
 * the caller's flow collector.
 */
package com.telvivik.player.data.hide

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HiddenRuleObserver(
    private val repo: HideRepository,
    private val pid: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, value: Number) =
        collector.emitAll(
            repo.editDao.observeEdits(value.toLong(), pid),
        )
}
