package app.ui2

import app.playback.PlaybackViewModel
import app.player.ui2.AdViewModel

/** The handheld twin of PlayerRouteObserver: both holders learn whether a player route is shown. */
fun AdViewModel.onPlayerRouteChanged(isPlayer: Boolean, playback: PlaybackViewModel) {
    postFlag(isPlayer)
    playback.setPlayerVisible(isPlayer)
}

/** The shell is gone, so no player route is shown any more. */
fun AdViewModel.release(playback: PlaybackViewModel) = onPlayerRouteChanged(false, playback)
