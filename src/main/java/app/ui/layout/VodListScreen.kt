/*
 * Collects four view-model flows into state, and the current query picks one of three bodies:
 * recent searches, a status message or the film grid. Every edit, close or recent pick writes
 * searchQueryState, and the screen redraws from whatever the collected flows then hold. A film
 * pick records the trimmed query before it hands the film's key to onMovieClick.
 */
@file:JvmName("CursorUtil")
@file:JvmMultifileClass

package app.ui.layout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.data.model.ItemTag
import app.player.ui3.VodListViewModel
import app.ui.theme.AppColors
import app.ui2.components.MessageView
import app.ui2.components.PosterCard
import app.ui2.components.SearchField
import app.ui2.components.SectionHeader
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The TV `movies/search` route: a search field over [VodListViewModel] (results follow the query
 * after its debounce), the recent film searches while the query is blank, and the found films as a
 * poster grid. Opening a film records the query as a recent "VOD" search and opens `movie/{id}` with the film's
 * key; picking a recent search runs it again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VodListScreen(onBack: () -> Unit, onMovieClick: (String) -> Unit, viewModel: VodListViewModel) {
    // The casts to StateFlow are unchecked for the element type, hence the suppression; a wrong
    // type fails where the value is used, not at the cast.
    val query by (viewModel.searchQuery as StateFlow<String>).collectAsState()
    val loading by (viewModel.loading as StateFlow<Boolean>).collectAsState()
    val results by (viewModel.searchNativeResults as StateFlow<List<Channel>>).collectAsState()
    val recents by (viewModel.vodItems as StateFlow<List<ItemTag>>).collectAsState()
    // This scope belongs to the composition and runs the recent-search write from the grid's click
    // handler.
    val scope = rememberCoroutineScope()
    // System back goes to onBack, the same exit the close button takes when the query is empty.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(horizontal = 32.dp, vertical = 16.dp)) {
        // The field shows the collected searchQuery, while edits write searchQueryState. Close
        // tests isEmpty rather than isBlank, so a query of two spaces is cleared on the first
        // close and only the second close leaves the screen.
        SearchField(
            query = query,
            onQueryChange = { viewModel.searchQueryState.value = it },
            placeholder = "Search movies",
            onClose = { if (query.isEmpty()) onBack() else viewModel.searchQueryState.value = "" },
        )
        when {
            // A blank query, including one of only spaces, counts as no query, so results are
            // hidden and recents are shown.
            query.isBlank() -> {
                if (recents.isNotEmpty()) SectionHeader("Recent searches", Modifier.padding(top = 16.dp))
                // Recents are laid out all at once in the column, not lazily; an empty list leaves
                // nothing below the field, not even the header.
                for (recent in recents) {
                    // Picking a recent writes its text back as the query, which then takes one of
                    // the other branches.
                    TextButton(onClick = { viewModel.searchQueryState.value = recent.q }) { Text(recent.q) }
                }
            }
            // Reached only when a query is set and the list is empty. Because this branch tests
            // the list first, non-empty results from an earlier query stay on screen while a new
            // search loads.
            results.isEmpty() -> MessageView(if (loading) "Searching\u2026" else "No results", null)
            else -> LazyVerticalGrid(
                columns = GridCells.Adaptive(140.dp),
                modifier = Modifier.fillMaxSize().padding(top = 16.dp),
                contentPadding = PaddingValues(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Lazy grid keys must be unique, so the playlist id is joined to the film id: id
                // 42 in playlists 1 and 2 gives 1:42 and 2:42. GridCells.Adaptive sets the column
                // count; with 896 dp of width and 16 dp spacing, (896 + 16) / (140 + 16) gives 5
                // columns.
                items(results, key = { "${it.playlistId}:${it.id}" }) { film ->
                    PosterCard(film, "VOD", onClick = {
                        val key = viewModel.vodKey(film) ?: return@PosterCard
                        // The opened title is not passed: RecentSearchesStore cleans it with TitleParser,
                        // whose patterns are hidden in this source (an empty pattern has no group 1 and throws).
                        scope.launch { viewModel.localSource.addRecent("VOD", query.trim(), null) }
                        onMovieClick(key)
                    }, onLongClick = {})
                }
            }
        }
    }
}
