/*
 * Draws the DVR recordings list in Compose and runs its dialog flow from three remembered values:
 * step, the selected recording and a toast message. Tapping a row sets selected and moves step
 * from LIST to POPUP, whose actions come from popupActions. DELETE moves on to CONFIRM_DELETE, and
 * confirming calls the view model's deleteRecording, shows a toast and returns to LIST. The list
 * comes from the view model's uiState, the storage line from its storage, and recordingLabel
 * builds each row's text.
 */
@file:JvmName("RecordingContent")

package app.channels.ui

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channels.UiUtils
import app.data.model.RecordingRef
import app.ui.ScreenContainer
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.telvivik.player.R
import kotlinx.coroutines.delay

/**
 * The DVR recordings screen (route `dvr`): the storage use, the recordings of [viewModel] and, for
 * the chosen one, the actions of the first commit's recordings key handler (HideCommandAction kind
 * 1): play hands its id to [onPlay], delete asks first and then deletes file and row, close goes
 * back to the list. The storage entry calls [onStorage]. The first commit's full TV body
 * (RecordingsScreenContent in DetailsScreen.kt, with chips, offsets, rename and banners) waits in
 * src/pending with that file.
 */
@Composable
fun RecordingScreen(
    onBack: () -> Unit,
    onPlay: (Long) -> Unit,
    onStorage: () -> Unit,
    viewModel: RecordingViewModel,
) {
    val context = LocalContext.current
    val recordings = viewModel.uiState.collectAsState()
    // remember keeps these only across recompositions, so after the activity is recreated the
    // screen starts again on the list, with nothing chosen and no toast.
    val step = remember { mutableStateOf(DialogStep.LIST) }
    val selected = remember { mutableStateOf<RecordingRef?>(null) }
    val toastMessage = remember { mutableStateOf<String?>(null) }
    // Back is handled for the whole screen, dialog steps included, by calling onBack.
    BackHandler(onBack = onBack)
    ScreenContainer(Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = 60.dp, vertical = 48.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            Text(
                stringResource(R.string.recordings),
                color = AppColors.textPrimary,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.body
            )
            Spacer(Modifier.weight(1f))
            // usedBytes() is called during composition, so it runs again on every recomposition of
            // this row. The size is shown in Android's short file-size format next to the
            // recording count.
            Text(
                stringResource(
                    R.string.used_recordings,
                    Formatter.formatShortFileSize(context, viewModel.storage.usedBytes()),
                    recordings.value.size
                ),
                color = AppColors.textSecondary,
                fontSize = 15.sp,
                fontFamily = AppFonts.body
            )
            UiUtils.filterChip(stringResource(R.string.storage), false, onStorage)
        }
        // The empty-state text sits above the LazyColumn, which is still laid out with no items.
        if (recordings.value.isEmpty()) {
            Text(
                stringResource(R.string.empty_state),
                modifier = Modifier.padding(top = 34.dp),
                color = AppColors.textMuted,
                fontSize = 17.sp,
                fontFamily = AppFonts.body
            )
        }
        LazyColumn(Modifier.weight(1f).padding(top = 30.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keying by id keeps each row's identity when the list changes, for example after a
            // deletion, and LazyColumn throws if two recordings share an id. Each row shows
            // recordingLabel: title "Final", channel "Sports" and status RECORDING give "Final ·
            // Sports · recording".
            items(recordings.value, key = { it.id }) { recording ->
                UiUtils.toggleChip(recordingLabel(recording), Modifier.fillMaxWidth(), 17) {
                    selected.value = recording
                    step.value = DialogStep.POPUP
                }
            }
        }
    }
    // Read once into a local so the null check below smart-casts it for the lambdas.
    val recording = selected.value
    // After PLAY, step returns to LIST but selected keeps the recording, so the overlay hides
    // until the next row tap replaces it.
    if (recording != null && (step.value == DialogStep.POPUP || step.value == DialogStep.CONFIRM_DELETE)) {
        Box(Modifier.fillMaxSize().background(Color(0xB3000000)), contentAlignment = Alignment.Center) {
            Column(
                Modifier.background(AppColors.surface, RoundedCornerShape(16.dp)).padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(recording.title, color = AppColors.textPrimary, fontSize = 20.sp, fontFamily = AppFonts.body)
                if (step.value == DialogStep.POPUP) {
                    // Each action gets a full-width chip. The when handles PLAY and DELETE, and
                    // CLOSE or any other action falls back to LIST.
                    for (action in popupActions(recording)) {
                        UiUtils.toggleChip(action.label, Modifier.fillMaxWidth(), 17) {
                            when (action) {
                                RecordingAction.PLAY -> {
                                    // onPlay gets the id before step is reset, and the navigation
                                    // itself is left to the caller.
                                    onPlay(recording.id)
                                    step.value = DialogStep.LIST
                                }
                                RecordingAction.DELETE -> step.value = DialogStep.CONFIRM_DELETE
                                else -> step.value = DialogStep.LIST
                            }
                        }
                    }
                } else {
                    Text(stringResource(R.string.delete_recording), color = AppColors.textSecondary, fontSize = 15.sp, fontFamily = AppFonts.body)
                    UiUtils.toggleChip(RecordingAction.DELETE.label, Modifier.fillMaxWidth(), 17) {
                        // deleteRecording launches its work and returns at once, so the toast
                        // appears without waiting for the deletion to finish.
                        viewModel.deleteRecording(recording)
                        toastMessage.value = context.getString(R.string.recording_deleted)
                        // Clearing selected as well as step closes the overlay and forgets the
                        // deleted recording.
                        selected.value = null
                        step.value = DialogStep.LIST
                    }
                    // Cancelling returns to the action popup, as the key handler does.
                    UiUtils.toggleChip(context.getString(R.string.cancel), Modifier.fillMaxWidth(), 17) {
                        step.value = DialogStep.POPUP
                    }
                }
            }
        }
    }
    val toast = toastMessage.value
    if (toast != null) {
        Box(Modifier.fillMaxSize().padding(bottom = 40.dp), contentAlignment = Alignment.BottomCenter) {
            Text(
                toast,
                modifier = Modifier.background(AppColors.surface, RoundedCornerShape(12.dp)).padding(horizontal = 20.dp, vertical = 10.dp),
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontFamily = AppFonts.body
            )
        }
        // Keyed on the message text, so a different message cancels the pending delay and starts a
        // new three-second timer before the toast is cleared.
        LaunchedEffect(toast) {
            delay(3000)
            toastMessage.value = null
        }
    }
}

/** Title, channel and state of a recording in one line. */
private fun recordingLabel(recording: RecordingRef): String =
    "${recording.title} · ${recording.name} · ${recording.status.name.lowercase()}"

/** A recording with a file can be played. */
private fun popupActions(recording: RecordingRef): List<RecordingAction> =
    if (recording.filePath != null) {
        // Only the presence of a path is tested here, not whether the file exists on disk.
        listOf(RecordingAction.PLAY, RecordingAction.DELETE, RecordingAction.CLOSE)
    } else {
        // Without a path there is nothing to play, so only delete and close are offered.
        listOf(RecordingAction.DELETE, RecordingAction.CLOSE)
    }
