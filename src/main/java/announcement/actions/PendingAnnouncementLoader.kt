/*
 * Reloads the preferences queue, passing true and then false as its two arguments.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.loadPending() {
    preferences.reloadQueue(true, false)
}
