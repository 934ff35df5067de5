/*
 * Draws the item at idx as a tile whose form depends on mode: mode 0 treats items as channels
 * shown with poster and rating, and any other mode treats them as ContinueItems shown with
 * remaining minutes and progress. Images and ratings come from the metadata map in progressState.
 */
package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.telvivik.player.R
import app.data.model.Channel
import app.data.model.MovieMetadata
import util.IconsSource

class RowItemContent(
    val items: List<Any>,
    val onClick: (Any) -> Unit,
    val progressState: MutableState<Map<String, MovieMetadata>>,
    val mode: Int,
) {

    @Composable
    fun compose(scope: y.c_2, idx: Int) {
        when (this.mode) {
            0 -> {
                val channel = this.items[idx] as Channel
                val key = IconsSource.metadataKey(channel, "VOD")
                // Missing metadata for the key falls back to the channel logo, and the rating is
                // then null.
                val img = this.progressState.value[key]?.posterUrl ?: channel.logoUrl
                val rating = this.progressState.value[key]?.formatRating()
                val action = remember(onClick, key) {
                    KeyAction(onClick, key, 0)
                }
                b_2.U(channel.name, img, rating, action)
            }
            else -> {
                val continueItem = this.items[idx] as ContinueItem
                val entry = this.progressState.value[continueItem.resolveKey()]
                val img = entry?.backdropUrl ?: entry?.posterUrl ?: continueItem.channel.logoUrl
                val name = continueItem.channel.name
                val progress = continueItem.progress
                // Whole minutes left, e.g. a 3,600,000 ms duration at position 1,530,000 ms gives
                // 34; a position past the end clamps to 0.
                val mins = ((progress.durationMs - progress.positionMs) / 60000).coerceAtLeast(0L)
                val caption = stringResource(R.string.format_mins_left, mins)
                val fraction = progress.fraction()
                val openItem = remember(onClick, continueItem) {
                    ArgAction(onClick, continueItem, 8)
                }
                b_2.M(img, name, caption, fraction, openItem, 0f)
            }
        }
    }
}
