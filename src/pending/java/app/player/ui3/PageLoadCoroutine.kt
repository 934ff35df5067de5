/*
 * Loads one search page through fetchPage, which asks for up to 21 results. It marks hasMore when
 * more than 20 arrive, tells the focus controller whether the page is empty, and publishes only
 * the first 20.
 */
package app.player.ui3

import androidx.compose.runtime.MutableState
import app.compose.keys.FocusRequestController
import app.data.model.Channel

class PageLoadCoroutine(
    private val viewModel: VodViewModel,
    private val query: String,
    private val emptyListener: FocusRequestController,
    private val hasMoreState: MutableState<Boolean>,
    private val pagesState: MutableState<List<Channel>>
) {
    suspend fun invokeSuspend() {
        val loaded = viewModel.fetchPage(query)
        // An extra item beyond the 20 shown means more results are available.
        val hasExtraItem = loaded.size > 20
        hasMoreState.value = hasExtraItem
        emptyListener.requestFocus(loaded.isEmpty())
        pagesState.value = loaded.take(20)
    }
}
