/*
 * Suspends until preferences.showNext() returns, with no other work or error handling.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.syncAnnouncements() {
    preferences.showNext()
}
