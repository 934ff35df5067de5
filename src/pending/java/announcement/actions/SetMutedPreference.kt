package announcement.actions

private suspend fun AnnouncementViewModel.setMutedPreference(value: Boolean) {
    // The value is stored through the hide-promos setting.
    preferences.setHidePromos(value)
}
