package app.playlist.editor

import com.telvivik.player.data.playlist.edit.PlaylistCredentialsEdit
import app.data.model.PlaylistType
import editor.PlaylistEditorViewModel

/** Submits the edited form; username and password are only sent for Xtream playlists. */
internal class SubmitFormJob(
    private val owner: PlaylistEditorViewModel,
    private val form: FormState,
) {
    suspend fun run() {
        val submitState = owner.service.applyEdit(
            owner.id,
            PlaylistCredentialsEdit(
                form.name,
                form.url,
                if (form.type !=
                    PlaylistType.XTREAM
                ) null else form.username,
                if (form.type != PlaylistType.XTREAM) null else form.password,
                form.epgUrl,
                form.userAgent
            )
        )
        // The edit outcome is mapped through the same converter used for refresh results.
        owner.submitState.value = PlaylistEditorViewModel.toSubmitState(owner, editOutcome = submitState)
    }
}
