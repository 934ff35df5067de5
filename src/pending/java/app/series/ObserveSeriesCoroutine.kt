/*
 * Forwards every UI state to onUiState with the caller's scope; it never returns normally.
 */
package app.series

import kotlinx.coroutines.CoroutineScope

class ObserveSeriesCoroutine(private val viewModel: SeriesDetailViewModel) {
    suspend fun run(scope: CoroutineScope): Nothing {
        viewModel.uiState.collect { state -> viewModel.onUiState(scope, state) }
    }
}
