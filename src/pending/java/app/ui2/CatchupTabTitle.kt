package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.telvivik.player.data.catchup.CatchupSummary
import app.catchup.CatchupViewModel as CatchupSource

/** Tab showing all catchup channels together with their count; selected when no category is chosen. */
internal fun allChannelsTab(
    catchup: CatchupSource,
    summary: MutableState<CatchupSummary?>,
    selectedCategory: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    val label = stringResource(2131689545) + " \u00b7 " + (summary.value?.channelCount ?: 0)
    val selected = selectedCategory.value == null
    CatchupFilterTab(label, selected, onClick = { catchup.selectCategory(null) })
}

/** Tab for the favorite catchup channels together with their count. */
internal fun favoritesTab(
    catchup: CatchupSource,
    favoriteCount: MutableState<Int>,
    selectedCategory: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    val label = stringResource(2131689559) + " \u00b7 " + favoriteCount.value
    val selected = selectedCategory.value == "__catchup_favorites__"
    CatchupFilterTab(label, selected, onClick = { catchup.selectCategory("__catchup_favorites__") })
}
