/*
 * Forwards each value the profile dao emits for one id into the collector until that flow ends.
 */
package com.telvivik.player.data.profile

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun ProfileByIdCoroutine(collector: FlowCollector<Any?>, profileId: Long, source: ProfileStateHolder) {
    val flow = ProfileStateHolder.getProfileDao(source).observeById(profileId)
    collector.emitAll(flow)
}
