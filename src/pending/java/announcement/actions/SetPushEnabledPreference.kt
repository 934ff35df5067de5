package announcement.actions

private suspend fun AnnouncementViewModel.setPushEnabledPreference(value: Boolean) {
    // The value is stored through the reminders-enabled setting.
    preferences.setRemindersEnabled(value)
}
