package app.playlist.editor

import com.telvivik.player.data.repository.PlaylistRepository
import editor.PlaylistEditorViewModel

/**
 * Reads the playlist directly from the repository, returns on null, then seeds the form fields.
 */
internal class FormStateJob(private val owner: PlaylistEditorViewModel,) {
    suspend fun run() {
        // A missing playlist leaves formState untouched, so the form stays in its prior state.
        val playlist = (owner.playlistRepository as PlaylistRepository).findPlaylist(owner.id) ?: return
        val username = playlist.username.orEmpty()
        // Here true means no stored password. It is negated below into hasExistingPassword.
        val password = playlist.password.isNullOrBlank()
        val epgUrl = playlist.epgUrl.orEmpty()
        val userAgent = playlist.userAgent.orEmpty()
        // The password field is seeded empty, so the stored secret is never put into the form.
        // Only its presence is carried.
        val submitState = FormState(
            true,
            playlist.type,
            playlist.name,
            playlist.url,
            playlist.isOneClick,
            username,
            "",
            !password,
            epgUrl,
            userAgent
        )
        owner.formState.value = submitState
    }
}
