package app.ui2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.ui2.CatchupViewModel
import coil.compose.AsyncImage

/** The tablet detail pane: the item, what it is airing now (from the guide), play and favourite. */
@Composable
fun ChannelDetailPane(item: Channel, viewModel: CatchupViewModel, position: Long, onPlay: () -> Unit, onFavorite: () -> Unit, modifier: Modifier?) {
    val program = remember(item) { mutableStateOf<ChannelInfo?>(null) }
    LaunchedEffect(item) { program.value = viewModel.loadProgramDetails(item) }
    Column((modifier ?: Modifier).fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        AsyncImage(model = item.logoUrl, contentDescription = item.name, modifier = Modifier.size(160.dp))
        Text(item.name, style = MaterialTheme.typography.headlineSmall)
        item.categoryName?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        program.value?.let { Text(it.title, style = MaterialTheme.typography.titleMedium); it.description?.let { d -> Text(d, maxLines = 4) } }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = onPlay) { Text(stringResource(R.string.play)) }
            OutlinedButton(onClick = onFavorite) { Text(if (item.isFavorite) "\u2605" else "\u2606") }
        }
    }
}
