/*
 * Collects three flows from SeriesViewModel3 and turns them into the series browse screen. A null
 * page means the screen is still loading. An empty page with no recent or favourite series shows
 * the empty message. Otherwise the lazy column stacks the optional recent and favourite rows above
 * one row per category. Clicks go through seriesSeriesId, so a series without a key opens nothing.
 */
@file:JvmName("ComposeSections")
@file:JvmMultifileClass

package app.series

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.player.ui3.BrowseTopBar
import app.player.ui3.PosterRow
import app.ui.theme.AppColors
import app.ui2.components.MessageView

/**
 * The TV `series` route: a top bar to the other sections, the series in progress, the favourite
 * series, then one poster row per series category ([SeriesViewModel3.seriesPage]). A click opens
 * `series/{id}` with the series key ("playlistId:series:streamId"); a category header opens that
 * category's full list.
 */
@Composable
fun ScreenContent(
    onBack: () -> Unit,
    onSeriesClick: (String) -> Unit,
    onLiveClick: () -> Unit,
    onMoviesClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onCategoryClick: (String, String) -> Unit,
    viewModel: SeriesViewModel3,
) {
    val recent by viewModel.recentSeries.collectAsState()
    val favorites by viewModel.favoriteSeries.collectAsState()
    val page by viewModel.seriesPage.collectAsState()
    val open: (Channel) -> Unit = { series -> viewModel.seriesSeriesId(series)?.let(onSeriesClick) }
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        BrowseTopBar(
            "Series",
            listOf("Live" to onLiveClick, "Movies" to onMoviesClick, "Search" to onSearchClick, "Settings" to onSettingsClick),
        )
        // Copying the delegated state into a local lets the compiler smart-cast it after the null
        // check.
        val sections = page
        if (sections == null) {
            // While the page is null, the recent and favourite rows are not drawn either, even if
            // they have already arrived.
            MessageView("Loading\u2026", null)
        } else if (sections.isEmpty() && recent.isEmpty() && favorites.isEmpty()) {
            MessageView("No series", null)
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 32.dp)) {
                // The recent and favourite rows have no header action, so null is passed for it.
                if (recent.isNotEmpty()) item { PosterRow("Continue watching", recent, null, open) }
                if (favorites.isNotEmpty()) item { PosterRow("Favourites", favorites, null, open) }
                // Keys are the category ids, so rows keep their scroll state when categories are
                // added or reordered.
                items(sections, key = { it.first.id }) { (category, series) ->
                    PosterRow(category.name, series, { onCategoryClick(category.id, category.name) }, open)
                }
            }
        }
    }
}
