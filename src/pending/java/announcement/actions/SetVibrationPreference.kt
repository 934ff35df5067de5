package announcement.actions

private suspend fun AnnouncementViewModel.setVibrationPreference(value: Boolean) {
    // The value is stored through the home-badge setting.
    preferences.setHomeBadgeEnabled(value)
}
