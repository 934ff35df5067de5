package com.telvivik.player.data.profile

import kotlinx.coroutines.flow.FlowCollector

/** Falls back to asking who is watching when reading the setting fails. */
private class EmitTrueOnError {
    /**
     * The error is dropped. Collectors receive true, so the app asks who is watching.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        collector.emit(DefaultAskWho)
    }

    private companion object {
        const val DefaultAskWho = true
    }
}
