package announcement.actions

private suspend fun AnnouncementPrefsViewModel.setPushEnabledPreference(value: Boolean) {
    // The value is stored through the reminders-enabled setting.
    repository.setRemindersEnabled(value)
}
