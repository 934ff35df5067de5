package announcement.actions

private suspend fun AnnouncementViewModel.loadPending() {
    // Errors are not caught here and reach the caller.
    settingsRepository.fetchPending(true, false)
}
