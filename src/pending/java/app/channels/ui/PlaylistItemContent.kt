/*
 * Emits lazy list rows for recordings and for categories, marking at most one focused row per list
 * by index.
 */
package app.channels.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.channels2.CategoryRow
import app.channels2.CategoryUi
import app.data.model.ChannelRepository

// ── Lazy list items ───────────────────────────────────────────────────────────
fun LazyListScope.PlaylistItemContent(
    items: List<ChannelRepository>,
    isListFocused: Boolean,
    focusedIndex: Int,
    context: Context
) {
    // Focus needs both list focus and a matching index; focusedIndex 2 highlights the third
    // recording.
    itemsIndexed(items = items) { index, item ->
        RecordingItem(item, isListFocused && index == focusedIndex, context)
    }
}

fun LazyListScope.CategoryItemContent(
    items: List<CategoryUi>,
    isChannelListFocused: Boolean,
    focusedIndex: Int,
    selectedId: String
) {
    // Category focus shows only while the channel list is unfocused; selection is matched by id
    // separately.
    itemsIndexed(items = items) { index, item ->
        CategoryRow(item, !isChannelListFocused && index == focusedIndex, item.id == selectedId)
    }
}
