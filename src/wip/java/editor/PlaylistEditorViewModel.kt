package editor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.PlaylistType
import app.playlist.editor.ErrorState
import app.playlist.editor.FormState
import app.playlist.editor.FormStateJob
import app.playlist.editor.RefreshFailedState
import app.playlist.editor.RelinkResultJob
import app.playlist.editor.SubmitFormJob
import app.playlist.editor.SubmitState
import app.playlist.editor.SuccessState
import com.telvivik.player.data.playlist.edit.PlaylistEditService
import com.telvivik.player.data.playlist.edit.PlaylistEditor
import com.telvivik.player.data.playlist.edit.RefreshFailed
import com.telvivik.player.data.playlist.edit.Success
import com.telvivik.player.data.playlist.edit.ValidationFailed
import com.telvivik.player.data.repository.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The playlist edit form of the route "settings/playlist/edit/{id}": seeds the form from the
 * stored playlist, submits the edit and runs refresh-and-relink through [PlaylistEditService].
 */
@HiltViewModel
class PlaylistEditorViewModel @Inject constructor(
    val service: PlaylistEditService,
    val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val id: Long = savedStateHandle.get<String>("id")?.toLongOrNull() ?: -1L

    internal val formState = MutableStateFlow(FormState(false, PlaylistType.M3U_URL, "", "", false, "", "", false, "", ""))
    internal val submitState = MutableStateFlow<SubmitState?>(null)

    init {
        viewModelScope.launch { FormStateJob(this@PlaylistEditorViewModel).run() }
    }

    fun submit() {
        val form = formState.value
        viewModelScope.launch { SubmitFormJob(this@PlaylistEditorViewModel, form).run() }
    }

    fun refreshAndRelink() {
        viewModelScope.launch { RelinkResultJob(this@PlaylistEditorViewModel).run() }
    }

    companion object {
        internal fun toSubmitState(owner: PlaylistEditorViewModel, editOutcome: PlaylistEditor): SubmitState = when (editOutcome) {
            is Success -> SuccessState(editOutcome.relink)
            is RefreshFailed -> RefreshFailedState(editOutcome.message)
            is ValidationFailed -> ErrorState(editOutcome.message)
            else -> ErrorState(editOutcome.toString())
        }
    }
}
