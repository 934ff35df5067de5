/*
 * After a 350 ms pause, fetches VOD details for the current channel by its playlist and channel
 * ids and stores them in metadataState; returns at once when no channel is set.
 */
package app.player.ui3

import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.data.model.MovieDetails
import com.telvivik.player.data.repository.ContentRepository
import kotlinx.coroutines.delay

class LoadSubtitleCoroutine(
    private val repository: ContentRepository,
    private val trackState: MutableState<Channel?>,
    private val metadataState: MutableState<MovieDetails?>
) {

    suspend fun run() {
        val channel = trackState.value ?: return
        delay(350L)
        metadataState.value = repository.fetchVodInfo(channel.playlistId, channel.id)
    }
}
