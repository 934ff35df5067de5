/*
 * Records a watch-now click and then a channel click for one announcement id, in that order.
 */
package announcement.actions

internal suspend fun AnnouncementViewModel.trackWatchAndChannelClicks(id: String) {
    repository.sendAcknowledgement(id, "WATCH_NOW_CLICKED")
    repository.sendAcknowledgement(id, "CHANNEL_CLICKED")
}
