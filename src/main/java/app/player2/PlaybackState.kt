package app.player2

/** What the VOD player shows at the end of an item: a next-up countdown or a still-watching prompt. */
sealed interface PlaybackState
