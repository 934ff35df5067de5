package app.ui.hide

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.TagSummary

/**
 * Lazy-list rows for tags; each row gets its own remembered focus requester.
 */
internal fun LazyListScope.tagRows(
    tags: List<TagSummary>,
    viewModel: ChannelHideViewModel,
) {
    // No key is passed, so each remembered requester stays with its list position, not with its
    // tag, when tags are added, removed or reordered.
    items(tags) { tag ->
        val focusRequester = remember { FocusRequester() }
        TagItemRow(tag, focusRequester, FocusRequester.Default) { viewModel.onTagClick(tag) }
    }
}

/**
 * Lazy-list rows for categories; each row gets its own remembered focus requester.
 */
internal fun LazyListScope.categoryRows(
    categories: List<CategorySummary>,
    viewModel: ChannelHideViewModel,
) {
    // As with the tag rows, requesters follow position because no key is given.
    items(categories) { category ->
        val focusRequester = remember { FocusRequester() }
        CategoryItemRow(
            category,
            focusRequester,
            null,
            null,
            { viewModel.onCategoryClick(category) },
            null,
        )
    }
}
