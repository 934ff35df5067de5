/*
 * Screen state for one announcement and its channels; the defaults describe a loading screen where
 * nothing has been found yet.
 */
package announcement.actions

import app.announcement.Announcement
import app.announcement.ResolvedBroadcastChannel as ChannelItem

data class PpvDetailsState(
    val loading: Boolean = true,
    val announcement: Announcement? = null,
    val channels: List<ChannelItem> = emptyList(),
    val reminderSet: Boolean = false,
    val notFound: Boolean = false,
)
