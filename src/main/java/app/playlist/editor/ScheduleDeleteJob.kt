/*
 * Removes the schedule's recording by id, then posts a confirmation; a thrown failure skips the
 * message.
 */
package app.playlist.editor

import com.telvivik.player.data.playlist.edit.RepairSchedule

/** Deletes a pending recording schedule. */
internal class ScheduleDeleteJob(
    private val owner: PlaylistEditViewModel,
    private val entry: RepairSchedule,
) {
    suspend fun run() {
        owner.repository.removeRecording(entry.id)
        owner.pendingState.value = "Schedule deleted"
    }
}
