package app.data.model

/** One season of a series: its number and its episodes in order. */
data class ChannelGroup(
    val seasonNum: Int,
    val episodes: List<Episode>,
)
