/*
 * Holds the live channel queue and position as flows, plus one saved queue that popCurrent swaps
 * with them. setItems saves the replaced queue only when the channel at its old position differs
 * from the new current one.
 */
package app.player2

import app.data.model.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class QueueState {
    val itemsFlow = MutableStateFlow(emptyList<Channel>())
    val indexFlow = MutableStateFlow(0)
    val queueCombined = combine(itemsFlow, indexFlow) { items, index ->
        QueueSnapshot(items, index)
    }
    val itemsState = itemsFlow.asStateFlow()
    val indexState = indexFlow.asStateFlow()

    // The previously played queue and position, swapped back in by popCurrent().
    private var items: List<Channel> = emptyList()
    private var index: Int = -1

    val currentItem: Channel?
        get() = itemsFlow.value.getOrNull(indexFlow.value)

    fun popCurrent(): Channel? {
        // Returns null and changes nothing until a queue has been saved, since index starts at -1.
        val current = items.getOrNull(index) ?: return null
        val oldItems = itemsFlow.value
        val oldIdx = indexFlow.value
        itemsFlow.value = items
        indexFlow.value = index
        items = oldItems
        index = oldIdx
        return current
    }

    fun replaceIfChanged(idx: Int, itms: List<Channel>): Unit {
        val newItem = itms.getOrNull(idx) ?: return
        val currentItem = currentItem ?: return
        val same = newItem.playlistId == currentItem.playlistId && newItem.id == currentItem.id
        if (!same) {
            items = itms
            index = idx
        }
    }

    fun setItems(idx: Int, itms: List<Channel>) {
        val oldItems = itemsFlow.value
        val oldIdx = indexFlow.value
        itemsFlow.value = itms
        // Clamps to the list bounds, so index 5 in three items becomes 2, and an empty list gives
        // 0.
        indexFlow.value = idx.coerceIn(0, if (itms.size - 1 < 0) 0 else itms.size - 1)
        replaceIfChanged(oldIdx, oldItems)
    }

    companion object {
        /**
         * Rewrites only URLs under oldBase plus a slash: with bases a and b, a/x becomes b/x while
         * ax stays.
         */
        fun rebaseItem(oldBase: String, newBase: String, item: Channel): Channel =
            if (!item.streamUrl.startsWith("$oldBase/", false)) item
            else item.copy(streamUrl = newBase + item.streamUrl.removePrefix(oldBase))
    }
}
