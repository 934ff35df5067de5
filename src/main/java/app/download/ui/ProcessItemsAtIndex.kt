/*
 * Scrolls the list to the cursor's index only when it lies within the items' bounds, dropping any
 * scroll failure.
 */
package app.download.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState

private suspend fun ProcessItemsAtIndex(
    items: List<*>,
    cursor: IntState,
    controller: LazyListState,
) {
    val index = cursor.intValue
    if (index >= 0 && index < items.size) {
        runCatching { controller.scrollToItem(cursor.intValue) }
    }
}
