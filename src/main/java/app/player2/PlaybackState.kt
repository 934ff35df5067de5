package app.player2

/** What the VOD player's next-up slot shows once an item ends: NextUp, StillWatching or FinishedCounts. */
interface PlaybackState
