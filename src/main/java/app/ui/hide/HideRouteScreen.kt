@file:JvmName("HideScreenKt")
@file:JvmMultifileClass

package app.ui.hide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.AppColors
import com.telvivik.player.R
import com.telvivik.player.data.hide.CategorySummary

/**
 * The per-playlist hide editor (settings/hide/{id}) over ChannelHideViewModel: the playlist's
 * live, movie and series categories, each with its visibility; picking a category hides a shown
 * one or shows a hidden one again.
 */
@Composable
fun renderScreen(onBack: () -> Unit, viewModel: ChannelHideViewModel?) {
    val vm = viewModel ?: hiltViewModel()
    val kind = remember { mutableStateOf("LIVE") }
    val title = produceState<String?>(null, vm) { value = vm.hideRepository.getPlaylistName(vm.sectionId) }.value
    val categories = remember(vm, kind.value) { vm.hideRepository.observeCategories(vm.sectionId, kind.value) }
        .collectAsState(emptyList()).value
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 44.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title ?: "", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for ((key, label) in listOf("LIVE" to R.string.ui2_tab_live, "VOD" to R.string.ui2_tab_vod, "SERIES" to R.string.ui2_tab_series)) {
                if (kind.value == key) {
                    Button(onClick = {}) { Text(stringResource(label)) }
                } else {
                    OutlinedButton(onClick = { kind.value = key }) { Text(stringResource(label)) }
                }
            }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(categories, key = { it.name }) { item: CategorySummary ->
                Row(
                    Modifier.fillMaxWidth().clickable { vm.toggleChannelHidden(item) }.padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(item.displayName, color = if (item.state.isVisible()) AppColors.TextPrimary else AppColors.TextSecondary, modifier = Modifier.weight(1f))
                    if (item.count > 0) Text(item.count.toString(), color = AppColors.TextSecondary)
                    Text(if (item.state.isVisible()) "Shown" else "Hidden", color = AppColors.TextSecondary)
                }
            }
        }
    }
}
