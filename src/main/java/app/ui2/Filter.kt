package app.ui2

/**
 * A content filter: the kind of content, the search query, an optional category, whether only
 * favourites are shown and an optional playlist id.
 */
data class Filter(
    val kind: String,
    val query: String,
    val category: String?,
    val favorites: Boolean,
    val playlist: Long?,
)
