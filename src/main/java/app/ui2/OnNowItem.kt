/*
 * Pairs a channel with its current programme, which may be absent.
 */
package app.ui2

import app.data.model.Channel
import app.data.model.ChannelInfo

data class OnNowItem(val channel: Channel, val program: ChannelInfo?)
