package app.player.ui3

import app.data.model.Episode

suspend fun LoadEpisodeDetailsContinuation(owner: VodPlayerViewModel, episode: Episode) {
    owner.playerUid = episode.episodeKey()
    var index = -1
    val playlist = owner.playlist as List<Episode>
    val iterator = playlist.iterator()
    var i = 0
    // Linear search for the episode by key; i stays -1 if it is absent.
    while (true) {
        if (!iterator.hasNext()) {
            i = -1
            break
        }
        if (iterator.next().episodeKey() == owner.playerUid) {
            break
        }
        i++
    }
    index = i
    // May be -1 when the episode is not in the playlist.
    owner.currentIndex = index
    owner.advanceToNextItem()
    owner.subtitleFlow.value = episode.title
    owner.trackFlow.value = listOf(
        owner.retryFlow.value as String,
        "Season ${episode.season}",
        "Episode ${episode.number}",
    ).joinToString(" · ")
    // Position and duration are zeroed before the resume lookup so the UI shows no stale progress.
    owner.positionFlow.value = 0L
    owner.durationFlow.value = 0L
    val resume = VodPlayerViewModel.loadResumePosition(owner, owner.playerUid)
    owner.resumePosition = (resume as Number).toLong()
    val streamUrl = episode.streamUrl
    VodPlayerViewModel.downloadAndPlay(owner, owner.playerUid, streamUrl)
}
