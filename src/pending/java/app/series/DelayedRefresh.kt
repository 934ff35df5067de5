/*
 * Builds a flow from the selected series id, with a 1000L argument, and collects it into an
 * owner-bound adapter.
 */
package app.series

import app.flow.SuspendAdapter
import app.settings.StepFlow

class DelayedRefresh(private val owner: SeriesViewModel3) {
    suspend fun invoke() {
        val selectedSeriesId = owner.selectedSeriesId
        val delayed = y4.b0_2.l(StepFlow(selectedSeriesId, 18), 1000L)
        delayed.collect(SuspendAdapter(19, owner))
    }
}
