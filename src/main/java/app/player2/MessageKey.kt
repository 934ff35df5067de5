package app.player2

/** What the VOD player's next-up slot shows once an item has ended, e.g. FinishedCounts at the end of a series. */
interface MessageKey
