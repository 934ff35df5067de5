/*
 * Fetches the announcement for eventId and publishes its details state, or a not-found state when
 * the item or its event is missing.
 */
package announcement.actions

internal suspend fun AnnouncementViewModel.loadDetails() {
    val item = repository.fetchById(eventId)
    val event = item?.event
    if (item == null || event == null) {
        uiState.value = PpvDetailsState(notFound = true)
        return
    }

    // A failed channel match or reminder lookup falls back to an empty list or false, so the
    // details still show.
    val channels = runCatching { settingsRepository.matchAll(event.broadcastChannels) }.getOrDefault(emptyList())
    val reminderExists = runCatching { actionRouter.hasReminder(event.eventId) }.getOrDefault(false)

    uiState.value = PpvDetailsState(
        announcement = item,
        channels = channels,
        reminderSet = reminderExists
    )

    // The acknowledgement is sent only after the state is published, and any failure in it is
    // ignored.
    runCatching {
        repository.sendAcknowledgement(item.id, "EVENT_DETAILS_OPENED")
    }
}
