package app.player2

/** The VOD player's choices when an item ends, besides a Countdown: play the next item now... */
data object PlayNext

/** ...show the next-up prompt without a countdown... */
data object ShowNextUp

/** ...ask whether the viewer is still watching... */
data object AskStillWatching

/** ...or show that the playlist has ended. */
data object Ended
