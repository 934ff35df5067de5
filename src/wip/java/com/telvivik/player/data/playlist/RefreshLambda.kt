package com.telvivik.player.data.playlist

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The refresh job PlaylistSyncController.refresh launches: refreshes the playlist and reports to the bus. */
internal class RefreshLambda(
    private val controller: PlaylistSyncController,
    private val playlistId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.fetchPlaylistState(playlistId)
}
