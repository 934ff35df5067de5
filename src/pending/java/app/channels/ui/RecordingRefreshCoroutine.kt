/*
 * Asks the repository to refresh the recording under the new id, then publishes it to the player
 * state with bytesDone reset to zero.
 */
package app.channels.ui

import app.data.model.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import kotlinx.coroutines.flow.update

private suspend fun PlayerViewModel.recordingRefreshCoroutine(
    recording: ChannelRepository,
    recordingId: String,
) {
    (repository as ConfigRepository).refreshRecording(recording.id, recordingId)
    playerState.update { it.copy(recording = recording.copy(bytesDone = 0L)) }
}
