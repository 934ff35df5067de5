/*
 * Passes the given flag unchanged to the repository's setHidePromos and does nothing else.
 */
package announcement.actions

suspend fun AnnouncementPrefsViewModel.setMutedPreference(value: Boolean) {
    repository.setHidePromos(value)
}
