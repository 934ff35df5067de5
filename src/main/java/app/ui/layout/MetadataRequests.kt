@file:JvmName("CursorUtil")
@file:JvmMultifileClass

package app.ui.layout

import com.telvivik.player.data.metadata.MovieMetadataEnricher

/** Queues metadata enrichment of one film (not a series) under its catalogue key. */
fun requestMetadata(enricher: MovieMetadataEnricher, key: String, name: String) {
    enricher.enqueue(name, key, false)
}
