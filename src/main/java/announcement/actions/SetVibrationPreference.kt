/*
 * Passes the given flag unchanged to the repository's setHomeBadgeEnabled and does nothing else.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.setVibrationPreference(value: Boolean) {
    repository.setHomeBadgeEnabled(value)
}
