/*
 * Passes the given flag unchanged to the repository's setDialogsEnabled and does nothing else.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.setAutoPlayPreference(value: Boolean) {
    repository.setDialogsEnabled(value)
}
