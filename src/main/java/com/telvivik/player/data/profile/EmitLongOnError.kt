package com.telvivik.player.data.profile

import kotlinx.coroutines.flow.FlowCollector

/** Falls back to the default profile id when reading the active profile id fails. */
private class EmitLongOnError {
    /**
     * The error is dropped. Collectors receive profile id 1 instead of the failure.
     */
    suspend operator fun invoke(collector: FlowCollector<Long>, e: Throwable) {
        collector.emit(DefaultProfileId)
    }

    private companion object {
        const val DefaultProfileId = 1L
    }
}
