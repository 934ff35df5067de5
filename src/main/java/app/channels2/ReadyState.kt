/*
 * Channel state holding only a uid, printed as Ready(channelUid=...).
 */
package app.channels2

data class ReadyState(
    val channelUid: String
) : ChannelState() {
    override fun toString(): String = "Ready(channelUid=$channelUid)"
}
