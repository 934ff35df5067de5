/*
 * Loads the channels of the given category by its id, drops the hidden ones, and publishes the
 * remaining list to the target state.
 */
package app.ui2

class VisibleItemsCollector(private val loader: suspend (String) -> List<app.data.model.Channel>, private val params: app.data.model.Category, private val targetState: androidx.compose.runtime.MutableState<List<app.data.model.Channel>>) {
    suspend fun run() {
        val categoryId = loader(params.id)
        val visible = categoryId.filter { !it.isHidden }
        targetState.value = visible
    }
}
