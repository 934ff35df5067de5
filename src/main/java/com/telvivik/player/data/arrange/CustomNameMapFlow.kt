/*
 * Collector that turns each emitted edit list into a map from CategoryKey to custom name and
 * forwards it downstream. Edits with null or blank names are skipped, and when two edits share a
 * key, toMap keeps the later one.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity
import kotlinx.coroutines.flow.FlowCollector

class CustomNameMapFlow(private val upstream: FlowCollector<Map<CategoryKey, String>>) : FlowCollector<List<ContentEditEntity>> {

    override suspend fun emit(value: List<ContentEditEntity>) {
        val edits = value
        val pairs = edits.mapNotNull { edit: ContentEditEntity ->
            val customName = edit.customName
            var pair: Pair<CategoryKey, String>? = null
            if (customName != null && !customName.isBlank()) {
                val crumb = CategoryKey(edit.playlistId, edit.kind, edit.itemKey)
                pair = Pair(crumb, customName)
            }
            pair
        }
        upstream.emit(pairs.toMap())
    }
}
