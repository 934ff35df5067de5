package com.telvivik.player.data.download

/**
 * Transforms `List<T>` → `Set<T>` in a [Flow] chain.
 */
internal class ListToSetCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Set<T>>,
) : kotlinx.coroutines.flow.FlowCollector<List<T>> {
    /**
     * Duplicate elements collapse, and list order is not kept by the set.
     */
    override suspend fun emit(value: List<T>) = downstream.emit(value.toSet())
}
