package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts room rows into an immutable rule set when flow emits data.
 */
class RuleSetCollector(
    private val downstream: FlowCollector<HideRuleSet>,
) : FlowCollector<List<HideRuleEntity>> {
    /**
     * A new HideRuleSet is built for every emitted list, so its indexes always match that list.
     */
    override suspend fun emit(value: List<HideRuleEntity>) {
        downstream.emit(HideRuleSet(value))
    }
}
