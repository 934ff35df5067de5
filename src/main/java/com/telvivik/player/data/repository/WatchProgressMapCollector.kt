/*
 * Adapts a stream of progress rows into a stream of maps from uid to watched fraction, filtering
 * and converting each list before passing it to the wrapped collector.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.WatchProgressEntity
import kotlinx.coroutines.flow.FlowCollector

class WatchProgressMapCollector(
    private val downstream: FlowCollector<Map<String, Float>>
) : FlowCollector<List<WatchProgressEntity>> {

    // Maps each resumable entry's uid to its watched fraction, clamped to 0..1.
    override suspend fun emit(value: List<WatchProgressEntity>) {
        // A row at 90_000 of 120_000 ms maps to 0.75. Rows at 30_000 ms, or with a duration of 0,
        // are dropped.
        downstream.emit(
            value.filter { it.durationMs > 0L && it.positionMs >= ContentRepository.MIN_RESUME_MS }
                .associate { it.uid to (it.positionMs / it.durationMs.toFloat()).coerceIn(0f, 1f) }
        )
    }
}
