/*
 * Registers the four banner placements once, keyed by their ids, so a response can be matched to
 * its placement by a single map lookup.
 */
package ads

/** The ad placements the app knows, by placement id; a response for any other one is dropped. */
object AdConstants {
    val BANNER_UNIT = AdPlacement("home", "home_banner", AdType.BANNER)
    val MULTIVIEW_BANNER = AdPlacement("multiview", "multiview_banner", AdType.BANNER)
    val movies = AdPlacement("movies", "movies_banner", AdType.BANNER)
    val series = AdPlacement("series", "series_banner", AdType.BANNER)

    /**
     * If two placements shared an id, associateBy would keep only the last one.
     */
    val placements: Map<String, AdPlacement> =
        listOf(BANNER_UNIT, MULTIVIEW_BANNER, movies, series).associateBy { it.id }
}
