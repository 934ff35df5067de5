/*
 * Three loops that drive SeriesViewModel3's metadataEnricher from the selected series: two run for
 * as long as they are collected, and one does a single refresh.
 */
package app.series

import kotlinx.coroutines.flow.collectLatest

/** Queues enrichment, first in line, for each newly selected series key. */
class SeriesListInitCoroutine(private val viewModel: SeriesViewModel3) {
    suspend fun run() {
        // collectLatest drops the work for an older key when a new one arrives. With no selected
        // series, the key is skipped.
        viewModel.selectedSeriesKey.collectLatest { key ->
            val series = viewModel.selectedSeriesState.value ?: return@collectLatest
            if (key != null) viewModel.metadataEnricher.enqueue(series.name, key, true)
        }
    }
}

/** Waits for the enrichment of the selected series each time the pending set holds its key. */
class SeriesListSyncCoroutine(private val viewModel: SeriesViewModel3) {
    suspend fun run() {
        // This runs on every change to the pending set, so the wait repeats while the selected key
        // stays pending.
        viewModel.metadataEnricher.pending.collect { pending ->
            val key = viewModel.selectedSeriesKey.value ?: return@collect
            if (key in pending) viewModel.metadataEnricher.awaitJob(key)
        }
    }
}

/** Fetches the metadata of one series key again. */
class RefreshSeriesCoroutine(private val viewModel: SeriesViewModel3, private val key: String) {
    suspend fun run() {
        viewModel.metadataEnricher.refresh(key)
    }
}
