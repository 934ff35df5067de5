/*
 * Keeps a title state on the series' best image at 1280 size: the backdrop, else the poster, else
 * the channel logo.
 */
package app.series

import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.data.model.MovieMetadata
import app.util.sizedImageUrl
import kotlinx.coroutines.delay

class TitleSyncer(private val detailsState: MutableState<MovieMetadata?>, private val seriesChannelState: MutableState<Channel?>, private val titleState: MutableState<String?>) {
    suspend fun sync() {
        val nextTitle = sizedImageUrl(
            1280,
            detailsState.value?.backdropUrl ?: detailsState.value?.posterUrl ?: seriesChannelState.value?.logoUrl,
        )
        if (nextTitle != titleState.value) {
            // The state is written only when the value differs, and only after a 400 ms wait; an
            // equal value returns at once.
            delay(400)
            titleState.value = nextTitle
        }
    }
}
