/*
 * Draws the movies browse screen and the browse parts it shares with other screens: a top bar of
 * section buttons and titled horizontal poster rows. showDetails collects the view model's
 * category sections and its updating flag. Each time the sections change, it queues metadata for
 * their films. It then lists one PosterRow per category. A film click turns the film into a key
 * through buildVodKey and passes the key on only when one comes back. JvmName together with
 * JvmMultifileClass lets these functions share the ContentSections2 facade class with other files
 * that declare the same name.
 */
@file:JvmName("ContentSections2")
@file:JvmMultifileClass

package app.player.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.ui.theme.AppColors
import app.ui2.components.MessageView
import app.ui2.components.PosterCard
import app.ui2.components.SectionHeader

/**
 * The TV `movies` route: a top bar to the other sections and one poster row per film category of
 * the active playlists ([VodViewModel.sections]). A click opens `movie/{id}` with the film's key
 * ("playlistId:vod:streamId"); a category header opens that category's full list.
 */
@Composable
fun showDetails(
    onBack: () -> Unit,
    onMovieClick: (String) -> Unit,
    onLiveClick: () -> Unit,
    onSeriesClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onCategoryClick: (String, String) -> Unit,
    viewModel: VodViewModel,
) {
    // collectAsState subscribes while the screen is composed and recomposes on every new section
    // list.
    val sections by viewModel.sections.collectAsState()
    val updating by viewModel.isUpdating.collectAsState()
    // Metadata (posters, plots) is queued for the films on screen.
    LaunchedEffect(sections) {
        // Runs again whenever sections changes. It passes every film of every category at once,
        // not only the rows scrolled into view.
        viewModel.ensureVisibleEnrichment(sections.flatMap { it.second })
    }
    // While the screen is composed, the system back press goes to onBack instead of the default
    // handling.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        BrowseTopBar(
            "Movies",
            listOf("Live" to onLiveClick, "Series" to onSeriesClick, "Search" to onSearchClick, "Settings" to onSettingsClick),
        )
        if (sections.isEmpty()) {
            // An empty list shows Loading only while updating is exactly true. False or null shows
            // No movies.
            MessageView(if (updating == true) "Loading\u2026" else "No movies", null)
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 32.dp)) {
                // Rows are keyed by category id, so a row keeps its item state when sections
                // reorder. LazyColumn throws if two categories share an id.
                items(sections, key = { it.first.id }) { (category, films) ->
                    PosterRow(
                        title = category.name,
                        items = films,
                        onTitleClick = { onCategoryClick(category.id, category.name) },
                        onItemClick = { film -> viewModel.buildVodKey(film)?.let(onMovieClick) },
                    )
                }
            }
        }
    }
}

/** The row of section buttons above a browse screen: the current section's title, then one button per other section. */
@Composable
fun BrowseTopBar(title: String, actions: List<Pair<String, () -> Unit>>) {
    // The title is plain text with extra end padding and is not clickable. Section buttons follow
    // the order of the actions list.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.padding(end = 24.dp), color = AppColors.TextPrimary)
        for ((label, onClick) in actions) {
            TextButton(onClick = onClick) { Text(label) }
        }
    }
}

/** A titled row of posters; the title is a button when [onTitleClick] is given. */
@Composable
fun PosterRow(title: String, items: List<Channel>, onTitleClick: (() -> Unit)?, onItemClick: (Channel) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // With a click handler, the title becomes a text button inset by 20 dp. Without one, it is
        // a plain header inset by 32 dp.
        if (onTitleClick != null) {
            TextButton(onClick = onTitleClick, modifier = Modifier.padding(horizontal = 20.dp)) { Text(title) }
        } else {
            SectionHeader(title, Modifier.padding(horizontal = 32.dp))
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 32.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The key joins playlist id and item id, so the same item id from two playlists stays
            // distinct. For example, playlist 3 and item 77 give "3:77".
            items(items, key = { "${it.playlistId}:${it.id}" }) { item ->
                Column(Modifier.width(140.dp)) {
                    // Each poster is 140 dp wide. Long clicks are accepted but do nothing here.
                    PosterCard(item, "VOD", onClick = { onItemClick(item) }, onLongClick = {})
                }
            }
        }
    }
}
