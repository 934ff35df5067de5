/*
 * Chooses a flow by mode and forwards everything it emits to the collector. Mode 0 wraps the whole
 * playlist list in one ListRowData; any other mode builds one SeriesFlow per playlist from its
 * category labels and combines them in ContentLambda, or uses an empty FlowWrapper when the list
 * is empty.
 */
package app.settings

import app.data.model.Playlist
import app.homescreen.FlowWrapper
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.listMappingJob(
    mode: Int,
    input: List<Playlist>,
    repository: DashboardViewModel,
) {
    val source: Flow<Any?> = if (mode == 0) {
        FlowWrapper(
            ListRowData(
                input = input,
                repository = repository,
                fingerprint = null,
            ),
        )
    } else {
        if (input.isEmpty()) {
            FlowWrapper(5, emptyList())
        } else {
            val wrappers = ArrayList<SeriesFlow>()
            var idx = 0
            while (true) {
                if (idx >= input.size) break
                val item = input[idx]
                // accountRepository must be a ChannelRepository here, or the cast throws.
                val labels = (repository.accountRepository as ChannelRepository)
                    .observeCategoryLabels(item.id)
                wrappers.add(
                    SeriesFlow(
                        scopedFlow = labels,
                        connectChanged = item,
                        fingerprint = input,
                    ),
                )
                idx++
            }
            // The wrappers keep input order, so the flow at index i belongs to input[i].
            ContentLambda(wrappers.toTypedArray<Flow<Any?>>(), 0)
        }
    }
    // Suspends until the chosen source flow completes.
    emitAll(source)
}
