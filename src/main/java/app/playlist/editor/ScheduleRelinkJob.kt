package app.playlist.editor

import com.telvivik.player.data.playlist.edit.RepairSchedule
import app.data.model.Channel

/** Relinks a pending schedule to [target], then clears the selection and the search results. */
internal class ScheduleRelinkJob(
    private val owner: PlaylistEditViewModel,
    private val entry: RepairSchedule,
    private val name: String,
    private val target: Channel,
) {
    suspend fun run() {
        // The status reflects the boolean result. Selection and search results are cleared on
        // failure as well as on success.
        val ok = owner.repository.restoreScheduledRecording(entry.id, name)
        owner.pendingState.value = if (ok) "Schedule relinked to " + target.name else "Couldn't relink"
        // Clearing playlistState and errorState ends the relink picker whatever the outcome.
        owner.playlistState.value = null
        owner.errorState.value = emptyList()
    }
}
