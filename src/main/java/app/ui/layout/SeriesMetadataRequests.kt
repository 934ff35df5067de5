/*
 * Passes one series to the metadata enricher's queue, with its name first, its key second and a
 * true flag.
 */
@file:JvmName("CursorUtil")
@file:JvmMultifileClass

package app.ui.layout

import com.telvivik.player.data.metadata.MovieMetadataEnricher

/**
 * Queues metadata enrichment of one series under its series key; the series counterpart of
 * [requestMetadata], as SeriesViewModel3.prefetchMetadata queues each series.
 */
fun saveSeries(enricher: MovieMetadataEnricher, key: String, name: String) {
    enricher.enqueue(name, key, true)
}
