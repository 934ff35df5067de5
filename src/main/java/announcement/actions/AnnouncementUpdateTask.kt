/*
 * Passes the force flag straight to the owner repository's setHidePromos when run.
 */
package announcement.actions

internal class AnnouncementUpdateTask(
    private val owner: AnnouncementPrefsViewModel,
    private val force: Boolean,
) {
    suspend fun run() {
        owner.repository.setHidePromos(force)
    }
}
