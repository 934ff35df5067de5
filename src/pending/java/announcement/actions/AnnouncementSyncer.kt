package announcement.actions

private suspend fun AnnouncementViewModel.syncAnnouncements() {
    // Errors are not caught here and reach the caller.
    settingsRepository.showNext()
}
