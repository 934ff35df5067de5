package announcement.actions

private suspend fun AnnouncementViewModel.setAutoPlayPreference(value: Boolean) {
    // The value is stored through the dialogs-enabled setting.
    preferences.setDialogsEnabled(value)
}
