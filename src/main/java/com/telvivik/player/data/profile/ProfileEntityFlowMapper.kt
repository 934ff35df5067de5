/*
 * Adapts a collector of ActionConfig to accept ProfileEntity values, converting each with
 * toProfileUi and passing null through as null.
 */
package com.telvivik.player.data.profile

import app.data.model.ActionConfig
import com.telvivik.player.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.FlowCollector

class ProfileEntityFlowMapper(
    private val unsafeFlow: FlowCollector<ActionConfig?>
) : FlowCollector<ProfileEntity?> {
    override suspend fun emit(value: ProfileEntity?) {
        val target = value?.toProfileUi()
        unsafeFlow.emit(target)
    }
}
