/*
 * Acts as a flow collector that takes each emitted category list, keeps only one playlist's
 * categories when a filter id is given, copies the entries in some cases, and passes the list on
 * to the source collector.
 */
package app.player.ui3

import app.data.model.Category
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsFlow(
    val source: FlowCollector<List<Category>>,
    val filterId: Long?,
    val items: List<Category>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        var iterable: List<Category> = value as List<Category>
        val playlistId = filterId
        if (playlistId != null) {
            val list = ArrayList<Category>()
            for (category in iterable) {
                if (category.playlistId == playlistId) {
                    list.add(category)
                }
            }
            iterable = list
        }
        // Entries are copied when a filter is set or the constructor's items list has at most one
        // entry. With no filter and three items, the incoming list goes on unchanged.
        if (items.size <= 1 || playlistId != null) {
            val list = ArrayList<Category>(iterable.size)
            for (category in iterable) {
                list.add(category.copy())
            }
            iterable = list
        }
        source.emit(iterable)
    }
}
