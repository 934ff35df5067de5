package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that groups a list of edits by playlist id and emits a map of
 * playlist id to [ContentEditIndex].
 *
 * @param downstream The downstream flow collector.
 */
class ContentEditGroupCollector(
    private val downstream: FlowCollector<Map<Long, ContentEditIndex>>
) : FlowCollector<List<ContentEditEntity>> {

    override suspend fun emit(value: List<ContentEditEntity>) {
        val edits = value
        // An empty list emits an empty map; entries with the same playlist id keep their original
        // relative order inside each index.
        downstream.emit(edits.groupBy { it.playlistId }.mapValues { (_, es) -> ContentEditIndex(es) })
    }
}
