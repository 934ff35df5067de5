/*
 * Keeps the focused row of a list in view. When the reminder picker is open it uses the picker's
 * index instead of the focus index.
 */
package announcement.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Scrolls to the focused row unless it is already fully inside the viewport.
suspend fun scrollToFocusedRow(
    rowIndices: List<Int>,
    listState: LazyListState,
    reminderPickerOpen: MutableState<Boolean>,
    reminderIndex: MutableIntState,
    focusIndex: MutableIntState
) {
    val position = if (reminderPickerOpen.value) reminderIndex.intValue else focusIndex.intValue
    // A position outside rowIndices ends the call without scrolling.
    val target = rowIndices.getOrNull(position) ?: return
    val layoutInfo = listState.layoutInfo
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == target }
    if (info != null) {
        val offset = info.offset
        if (offset >= layoutInfo.viewportStartOffset && offset + info.size <= layoutInfo.viewportEndOffset) {
            return
        }
    }
    // Any failure of scrollToItem is caught here, so a scroll error does not reach the caller.
    runCatching {
        listState.scrollToItem(target)
    }
}
