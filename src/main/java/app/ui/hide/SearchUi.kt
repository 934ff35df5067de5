package app.ui.hide

// The read-only state exposed to the UI for the search screen.
data class SearchUi(
    val section: ChannelSelection,
    val category: String?,
    val query: String,
    val tags: List<Any>,
    val categories: List<Any>,
    val items: List<Any>,
    val itemCount: Int,
    val itemCountCapped: Boolean,
    val loading: Boolean,
)
