package screen

/** One entry of the catch-up browser's category column: [id] null is "all". */
data class CategoryTab(val count: Int, val id: String?, val label: String, val isFavorites: Boolean)

/** The column of the catch-up browser that holds the focus. */
enum class CatchupFocus { CATEGORIES, CHANNELS, DAYS, PROGRAMS }
