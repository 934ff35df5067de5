/*
 * Passes the given flag unchanged to the repository's setRemindersEnabled and does nothing else.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.setPushEnabledPreference(value: Boolean) {
    repository.setRemindersEnabled(value)
}
