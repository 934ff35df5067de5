/*
 * Holds one series episode with its season, number and stream data, and builds a short display
 * label and a key scoped to its series.
 */
package app.data.model

data class Episode(
    val id: String,
    val seriesUid: String,
    val season: Int,
    val number: Int,
    val title: String,
    val streamUrl: String,
    val durationSec: Long,
    val plot: String?,
    val imageUrl: String?,
    val addedSec: Long?,
) {
    /**
     * Secondary constructor for callers without stream details: streamUrl becomes empty, and plot
     * and addedSec become null.
     */
    constructor(
        id: String,
        seriesUid: String,
        season: Int,
        number: Int,
        title: String,
        durationSec: Long,
        imageUrl: String?,
    ) : this(
        id = id,
        seriesUid = seriesUid,
        season = season,
        number = number,
        title = title,
        streamUrl = "",
        durationSec = durationSec,
        plot = null,
        imageUrl = imageUrl,
        addedSec = null,
    )

    /**
     * Season 2, number 5 gives "S2:E5".
     */
    fun episodeLabel(): String = "S$season:E$number"
    /**
     * SeriesUid "abc" and id "7" give "abc:ep:7".
     */
    fun episodeKey(): String = "$seriesUid:ep:$id"
}
