/*
 * Renders one slot of a channel grid as a column with a 16:9 preview area, a title and a row of
 * action buttons. A filled slot hosts a media3 PlayerView in the preview, built and refreshed
 * through PlayerViewFactory and handed to PlayerDetachAction on release, and tapping it selects
 * the slot in the view model. An empty slot shows a placeholder icon, and tapping it writes the
 * slot index into pinInputState. The two MutableState holders are shared with the caller: this
 * class only writes the slot index into them, and the edit, settings and delete buttons set those
 * states or call the view model for this same index.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.data.filter.PlayerViewModel
import app.data.filter.Tile
import app.ui.icons.IconFactory
import app.ui.theme.ColorProvider

/**
 * Renders a single channel tile.
 */
class ChannelFormContent(
    private val viewModel: PlayerViewModel,
    private val index: Int,
    private val channel: Tile?,
    private val pinInputState: MutableState<Int?>,
    private val loadingState2: MutableState<Int?>,
) {
    @Composable
    operator fun invoke() {
        val ch = channel?.channel
        Column(Modifier) {
            // Keyed on viewModel, index and channel, so the click lambda is rebuilt only when the
            // slot's identity or content changes, not on every recomposition.
            val onClick =
                remember(
                    viewModel,
                    index,
                    channel,
                ) {
                    {
                        // Filled slot selects itself; empty slot records its index instead, e.g.
                        // tapping empty slot 3 sets pinInputState to 3 and leaves the selection
                        // untouched.
                        if (channel != null) {
                            viewModel.setSelectedIndex(index)
                        } else {
                            pinInputState.value = index
                        }
                    }
                }
            // Height follows width at 16:9, so a 320dp wide tile gets a 180dp preview.
            Box(
                Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                if (channel != null) {
                    // The same factory class serves as both the creating factory (mode 0) and the
                    // update callback (mode 1), and the casts give each instance the function type
                    // AndroidView expects; the update runs again whenever this composable
                    // recomposes.
                    AndroidView(
                        factory = PlayerViewFactory(channel, 0) as (android.content.Context) -> androidx.media3.ui.PlayerView,
                        modifier = Modifier.fillMaxSize(),
                        onRelease = PlayerDetachAction.INSTANCE as (androidx.media3.ui.PlayerView) -> Unit,
                        update = PlayerViewFactory(channel, 1) as (androidx.media3.ui.PlayerView) -> Unit,
                    )
                } else {
                    // Placeholder for an empty slot, tinted with the theme's primary color.
                    Icon(
                        IconFactory.createIcon(),
                        contentDescription = null,
                        tint = ColorProvider.primaryColor(),
                    )
                }
                // Transparent layer on top of the preview so taps reach the tile
                val onOverlayClick =
                    remember(
                        viewModel,
                        index,
                        channel,
                    ) {
                        {
                            if (channel != null) {
                                viewModel.setSelectedIndex(index)
                            } else {
                                pinInputState.value = index
                            }
                        }
                    }
                // Declared after the preview so it is drawn above it and covers exactly the box's
                // size; it runs the same branch as the outer click.
                Box(Modifier.matchParentSize().clickable(onClick = onOverlayClick))
            }
            val name =
                if (channel != null && ch != null && ch.name != null) {
                    ch.name
                } else {
                    "Add channel"
                }
            // Long names are cut after two lines so every tile keeps the same layout.
            Text(
                text = name,
                modifier = Modifier.padding(10.dp),
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Edit is offered for empty and filled slots alike and records the index the same
                // way as tapping an empty slot.
                IconButton(onClick = { pinInputState.value = index }) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
                // Settings and delete make sense only for a filled slot, so an empty slot shows
                // just the edit button.
                if (channel != null) {
                    IconButton(onClick = { loadingState2.value = index }) {
                        Icon(Icons.Default.Settings, contentDescription = null)
                    }
                    IconButton(onClick = { viewModel.removeSlot(index) }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
            }
        }
    }
}
