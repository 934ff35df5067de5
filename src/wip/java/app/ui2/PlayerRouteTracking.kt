package app.ui2

import app.playback.PlaybackViewModel
import app.player.ui2.PlayerViewModel

/** The handheld twin of PlayerRouteObserver: both holders learn whether a player route is shown. */
fun PlayerViewModel.onPlayerRouteChanged(isPlayer: Boolean, playback: PlaybackViewModel) {
    postFlag(isPlayer)
    playback.setPlayerVisible(isPlayer)
}

/** The shell is gone, so no player route is shown any more. */
fun PlayerViewModel.release(playback: PlaybackViewModel) = onPlayerRouteChanged(false, playback)
