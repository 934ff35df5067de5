/*
 * Picks an artwork URL, preferring backdrops over posters and the media info over the movie
 * details, with the channel logo as the last fallback. It passes that URL with 1280 to
 * sizedImageUrl and, after 400 ms, writes the result to titleState only when it differs from the
 * current value.
 */
package app.player.ui3

import androidx.compose.runtime.MutableState
import app.data.model.Channel
import data.MediaInfo
import app.data.model.MovieDetails
import kotlinx.coroutines.delay
import app.util.sizedImageUrl

class SyncTitleCoroutine(
    private val trackState: MutableState<MediaInfo?>,
    private val metadataState: MutableState<MovieDetails?>,
    private val fileState: MutableState<Channel?>,
    private val titleState: MutableState<String?>
) {
    suspend fun run() {
        val url = trackState.value?.backdropUrl
            ?: metadataState.value?.backdropUrl
            ?: trackState.value?.posterUrl
            ?: metadataState.value?.posterUrl
            ?: fileState.value?.logoUrl
        // url is null when every source is empty, and it is passed on as is.
        val resized = sizedImageUrl(1280, url)
        // Only publish a changed image after a short pause
        if (resized != titleState.value) {
            delay(400L)
            titleState.value = resized
        }
    }
}
