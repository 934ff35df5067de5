package app.data.model

/** One EPG programme of a channel; times are epoch seconds. */
data class ChannelInfo(
    val channelId: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val description: String?,
)
