package app.playlist.editor

import editor.PlaylistEditorViewModel

/** Runs the refresh-and-relink and publishes its outcome as the submit state. */
internal class RelinkResultJob(
    private val owner: PlaylistEditorViewModel,
) {
    suspend fun run() {
        // The outcome replaces any earlier submit state, including one left by a form submit.
        val result = owner.service.refreshAndRelink(owner.id)
        owner.submitState.value = PlaylistEditorViewModel.toSubmitState(owner, editOutcome = result)
    }
}
