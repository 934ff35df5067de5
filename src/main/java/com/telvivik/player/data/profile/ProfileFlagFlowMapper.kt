/*
 * Emits true downstream only for a non-null value whose isKids is set; null and all other values
 * emit false.
 */
package com.telvivik.player.data.profile

import app.data.model.ActionConfig
import kotlinx.coroutines.flow.FlowCollector

class ProfileFlagFlowMapper(
    private val unsafeFlow: FlowCollector<Boolean>
) : FlowCollector<ActionConfig?> {
    override suspend fun emit(value: ActionConfig?) {
        val b = value != null && value.isKids
        unsafeFlow.emit(b)
    }
}
