package app.ui.hide

data class HiddenUi(
    val countries: List<ChannelHideCountry> = emptyList(),
    val categories: List<ChannelHideCategory> = emptyList(),
    val items: List<ChannelHideChannel> = emptyList()
) {
    /**
     * This is recomputed on every read from the three list sizes.
     */
    val totalCount get() = countries.size + categories.size + items.size
}
