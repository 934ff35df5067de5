/*
 * Starts playback for the view model's playerUid, taking an episode path or a channel path
 * depending on the uid. Each path fills the display state, loads the resume position, then calls
 * downloadAndPlay. Only when that succeeds does it start the playback loop, followed by progress
 * sync for episodes or a detail fetch for channels. A missing request or channel ends the job
 * without doing anything.
 */
package app.player.ui3

import kotlinx.coroutines.CoroutineScope

class PlaybackLoadJob(private val viewModel: PlayerViewModel) {

    suspend fun CoroutineScope.invoke() {
        val uid = viewModel.playerUid
        if (uid.contains(":ep:")) {
            // Episodes come from the pending request for this uid, or else from the downloads.
            val request = viewModel.pendingEpisode.request?.takeIf { it.uid == viewModel.playerUid }
                ?: viewModel.downloadManager.getItem(viewModel.playerUid)
                    ?.let { item -> PlayRequest("", item.secondary, item.primary, viewModel.playerUid, item.seriesTitle, item.imageUrl) }
                ?: return

            // Display fields are set before downloadAndPlay, so they remain set even when playback
            // fails.
            viewModel.title.value = request.title
            viewModel.subtitle.value = request.subtitle
            viewModel.seriesTitle.value = request.seriesTitle
            viewModel.seriesImageUrl.value = request.seriesImageUrl
            viewModel.resumePosition = viewModel.loadResumePosition(viewModel.playerUid)
            val ok = viewModel.downloadAndPlay(viewModel.playerUid, request.streamUrl)
            if (!ok) return
            viewModel.startPlaybackLoop()
            viewModel.startProgressSync()
        } else {
            val found = viewModel.accountRepository.findChannel(viewModel.playerUid) ?: return
            val resolved = viewModel.metadataResolver.resolve(found, viewModel.playerUid.toLong())
            val channel = resolved.item
            // A downgraded resolution still plays the resolved item and only adds a toast.
            if (resolved.isDowngraded) {
                viewModel.toastMessage.value = "This TV can't decode 4K \u2014 playing the HD version of this title."
            }
            viewModel.currentChannel.value = channel
            viewModel.resumePosition = viewModel.loadResumePosition(viewModel.playerUid)
            val ok = viewModel.downloadAndPlay(viewModel.playerUid, channel.streamUrl)
            if (!ok) return
            viewModel.startPlaybackLoop()
            viewModel.channelDetails.value =
                runCatching { viewModel.contentRepository.loadDetails(channel.id, channel.name) }.getOrNull()
        }
    }
}
