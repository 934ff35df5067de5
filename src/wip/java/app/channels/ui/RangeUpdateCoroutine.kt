package app.channels.ui

import com.telvivik.player.data.repository.ConfigRepository

private suspend fun ChannelPlayerViewModel.rangeUpdateCoroutine(
    startMs: Long,
    endMs: Long,
) {
    // Failures while saving the range are swallowed; the caller is never told.
    runCatching {
        (repository as ConfigRepository).saveRange(startMs, endMs)
    }
}
