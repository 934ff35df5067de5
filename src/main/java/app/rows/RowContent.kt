/*
 * Adapts one composable body to the raw item-content function type that a lazy list calls, so a
 * single class can draw three different row shapes. Every cast inside assumes the caller paired
 * the matching list, owner and state with the kind. A mismatch throws ClassCastException when the
 * row is composed.
 */
package app.rows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import app.data.model.Channel
import app.data.model.ChannelGroup
import app.search.ChannelActions
import app.series.SeriesViewModel
import app.settings.ActionItem
import app.ui2.components.ChannelListItem
import app.ui2.components.FilterChipItem

/**
 * RouteHandler's rows by index, picked by [kind] (the same kinds 10, 13 and the last one of the
 * first commit's merged app.motion.ListItemContent, whose other kinds can't compile yet):
 * 10 the recent searches: each query a row, a pick hands it to the [owner] callback ([state] is the
 * list's query text); 13 the channels a search found: open or favourite through the [owner]
 * ChannelActions; any other kind the season tabs of a series, "Season N", marked when N is the
 * number [state] holds, a pick selecting the season in the [owner] SeriesViewModel.
 */
class RowContent(
    val items: Any?,
    val state: Any?,
    val owner: Any?,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /** Owner before state, as the season tabs' caller passes them. */
    constructor(list: List<*>, owner: Any?, state: MutableState<*>, kind: Int) : this(list, state, owner, kind)

    /**
     * The suppression covers the unchecked cast of owner to a function type for kind 10.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            10 -> {
                val query = (items as List<*>)[index] as String
                // The callback's return value is ignored. The row only passes it the picked query
                // string.
                val onPick = owner as (Any?) -> Any?
                ActionItem(query, null) { onPick(query) }
            }
            13 -> {
                val channel = (items as List<*>)[index] as Channel
                val actions = owner as ChannelActions
                // These rows open and favourite through the same ChannelActions that
                // SearchItemContent's channel rows use.
                ChannelListItem(channel, "LIVE", false, false, index.toLong(), { actions.openChannel(channel) }, { actions.toggleFavorite(channel) })
            }
            else -> {
                // Example: with state holding 3 and seasons 1, 3 and 5 listed, only the second
                // chip is marked.
                val season = (items as List<*>)[index] as ChannelGroup
                // The selected season is held as its number, not as its index in the list.
                val selected = season.seasonNum == ((state as MutableState<*>).value as Number).toInt()
                // selectSeason receives the ChannelGroup itself, not its number.
                val viewModel = owner as SeriesViewModel
                FilterChipItem("Season " + season.seasonNum, selected) { viewModel.selectSeason(season) }
            }
        }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, index, composer, changed)
    }
}
