package app.main

/** A playlist's live, movie and series counts and its item count (app.flow.SuspendAdapter kind 1). */
data class ContentCounts(val live: Int, val vod: Int, val series: Int, val items: Int)
