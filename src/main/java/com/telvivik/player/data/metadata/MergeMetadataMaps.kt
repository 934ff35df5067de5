/*
 * Merges the maps in array order into one insertion-ordered map, with later duplicate keys
 * winning, then emits it once.
 */
package com.telvivik.player.data.metadata

import kotlinx.coroutines.flow.FlowCollector
import app.data.model.MovieMetadata

suspend fun Array<out Map<String, MovieMetadata>>.mergeMetadataMaps(
    collector: FlowCollector<Map<String, MovieMetadata>>,
) {
    val acc = linkedMapOf<String, MovieMetadata>()

    forEach { map ->
        acc.putAll(map)
    }

    collector.emit(acc)
}
