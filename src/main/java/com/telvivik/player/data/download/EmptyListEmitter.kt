package com.telvivik.player.data.download

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty [List] to a [FlowCollector].
 */
internal class EmptyListEmitter<T>(
    private val collector: FlowCollector<List<T>>,
) {
    /**
     * suspend function: emits an empty [List].
     */
    suspend fun emit() {
        // Emits a fresh empty list so collectors see a cleared state.
        collector.emit(emptyList())
    }
}
