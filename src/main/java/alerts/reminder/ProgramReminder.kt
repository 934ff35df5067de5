package alerts.reminder

import app.data.model.Channel
import app.data.model.ChannelInfo
import kotlinx.serialization.Serializable

/**
 * A scheduled programme reminder. [startSec] and [endSec] are in seconds;
 * [endSec] defaults to 0.
 */
@Serializable
data class ProgramReminder(
    val key: String,
    val channelId: String,
    @JvmField val startSec: Long,
    @JvmField val leadMinutes: Int = 5,
    val playlistId: Long = 0L,
    val channelName: String? = null,
    val channelLogo: String? = null,
    val title: String? = null,
    @JvmField val endSec: Long = 0L,
) {
    companion object {
        // The reminder id is "<channel id>|<programme start>"; minutesBefore is stored as given.
        fun create(channel: Channel, now: ChannelInfo, minutesBefore: Int) =
            ProgramReminder(channel.id + "|" + now.startTime, channel.id, now.startTime, minutesBefore, channel.playlistId, channel.name, channel.logoUrl, now.title, now.endTime)
    }
}
