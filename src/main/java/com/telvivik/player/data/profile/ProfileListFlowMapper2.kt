/*
 * Converts each emitted entity list element by element with toProfileUi, keeping order and size,
 * and forwards the resulting list downstream.
 */
package com.telvivik.player.data.profile

import app.data.model.ActionConfig
import com.telvivik.player.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.FlowCollector

class ProfileListFlowMapper2(
    private val unsafeFlow: FlowCollector<List<ActionConfig>>
) : FlowCollector<List<ProfileEntity>> {
    override suspend fun emit(value: List<ProfileEntity>) {
        val list = value.map { it.toProfileUi() }
        unsafeFlow.emit(list)
    }
}
