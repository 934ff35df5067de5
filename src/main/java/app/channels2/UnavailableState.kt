/*
 * Channel state wrapping a whole Channel, printed as Unavailable(channel=...).
 */
package app.channels2

import app.data.model.Channel

data class UnavailableState(
    val channel: Channel
) : ChannelState() {
    override fun toString(): String = "Unavailable(channel=$channel)"
}
