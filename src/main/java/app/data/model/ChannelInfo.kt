package app.data.model

/** One EPG programme of a channel; times are epoch seconds. */
data class ChannelInfo(
    @JvmField val channelId: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
) {
    /** Airing at [nowSec]: start <= now < end. */
    fun isValidAt(nowSec: Long): Boolean = nowSec >= startTime && nowSec < endTime
}
