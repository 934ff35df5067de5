/*
 * Emits a single false into the receiving Boolean flow collector.
 */
package com.telvivik.player.data.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitFalseOnError() = emit(false)
