package data

/** The playing item's own images, as SyncTitleCoroutine reads them (a backdrop before a poster). */
class MediaInfo(
    val backdropUrl: String?,
    val posterUrl: String?,
)
