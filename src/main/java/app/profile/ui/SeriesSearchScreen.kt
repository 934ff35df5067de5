@file:JvmName("ComposableWidgets")
@file:JvmMultifileClass

package app.profile.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import app.data.model.ItemTag
import app.series.SeriesCacheClearer
import app.series.SeriesViewModel2
import app.ui.theme.AppColors
import com.telvivik.player.R
import kotlinx.coroutines.launch

/**
 * The TV series search route (series/search) over SeriesViewModel2: the query field, the recent
 * series searches while the query is blank (a pick searches it again; Clear forgets them), and the
 * matching series in a grid. Opening a series stores the query as a recent search and hands the series id ("<playlistId>:series:<id>") to [onOpen].
 */
@Composable
fun renderScreen(onBack: () -> Unit, onOpen: (String) -> Unit, viewModel: SeriesViewModel2?) {
    val vm = viewModel ?: hiltViewModel()
    val query = vm.queryFlow.collectAsState().value as String
    val searching = vm.searchingFlow.collectAsState().value as Boolean
    val results = vm.seriesResults.collectAsState().value as List<*>
    val recents = vm.seriesCategories.collectAsState().value as List<*>
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 44.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = { vm.queryState.value = it },
            label = { Text(stringResource(R.string.search)) },
            singleLine = true,
            modifier = Modifier.width(560.dp),
        )
        if (searching) Text("\u2026", color = AppColors.TextSecondary)
        if (query.isBlank()) {
            if (recents.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text("Recent searches", color = AppColors.TextSecondary)
                    OutlinedButton(onClick = { vm.viewModelScope.launch { SeriesCacheClearer(vm).run() } }) { Text("Clear") }
                }
            }
            for (item in recents) {
                val recent = item as ItemTag
                Text(recent.q, color = AppColors.TextPrimary, modifier = Modifier.clickable { vm.queryState.value = recent.q }.padding(8.dp))
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(4), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(results) { item ->
                    val series = item as Channel
                    Column(
                        Modifier.fillMaxWidth().clickable {
                            // The opened title is not passed (as on the movie search): RecentSearchesStore cleans
                            // it with TitleParser, whose hidden patterns throw for every title.
                            vm.viewModelScope.launch { vm.localStore.addRecent("SERIES", query.trim(), null) }
                            // A series with no usable playlist id has no key and opens nothing.
                            vm.seriesKeyFor(series)?.let(onOpen)
                        }.padding(8.dp),
                    ) {
                        Text(series.name, color = AppColors.TextPrimary, maxLines = 2)
                        series.categoryName?.let { Text(it, color = AppColors.TextSecondary, maxLines = 1) }
                    }
                }
            }
        }
    }
}
