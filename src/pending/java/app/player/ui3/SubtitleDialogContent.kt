/*
 * Composes the player's overlay layers inside a BoxScope: the controls overlay, a track picker
 * dialog, a playback prompt card and an error box, each driven by the state holders passed in. The
 * controls fade with isActive and are hidden while pickerState reports an error, and the prompt
 * card is also held back then. pickerTypeState decides which picker appears, with
 * selectedIndexState marking the current entry. Prompt actions are remembered per view model,
 * callback and prompt, so recomposition reuses them until one of those changes.
 */
package app.player.ui3

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import controls.ControlsOverlayContent
import model.PlaybackPrompt
import app.player2.PlaybackUiState
import app.player2.TrackOption
import theme.AppColors
import theme.AppFonts

class SubtitleDialogContent(
    private val isActive: Boolean,
    private val subtitleTracks: List<TrackOption?>,
    private val pickerState: MutableState<PlaybackUiState>,
    private val audioTrackNames: MutableState<String>,
    private val subtitleTrackNames: MutableState<String>,
    private val controlsState: MutableState<*>,
    private val seekState: MutableState<*>,
    private val context: Context,
    private val durationState: MutableState<Long>,
    private val positionState: MutableState<Long>,
    private val pickerTypeState: MutableState<PickerType>,
    private val selectedIndex: MutableIntState,
    private val selectedIndexState: MutableIntState,
    private val dialogState: MutableState<PlaybackPrompt?>,
    private val viewModel: PlayerViewModel,
    private val onSelect: () -> Unit,
    private val titleState: MutableState<String>,
    private val messageState: MutableState<String>,
    private val progressState: MutableIntState,
    private val errorMessageState: MutableState<String?>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // The controls show only while active and with no playback error, fading on both
        // transitions.
        AnimatedVisibility(
            visible = isActive && pickerState.value.error == null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Builds a new ControlsOverlayContent on each recomposition from the shared states and
            // runs its invoke with it as receiver; it gets selectedIndex, while the dialogs below
            // read selectedIndexState.
            with(
                ControlsOverlayContent(
                    audioTrackNames,
                    subtitleTrackNames,
                    pickerState,
                    controlsState,
                    seekState,
                    context,
                    durationState,
                    positionState,
                    pickerTypeState,
                    selectedIndex
                )
            ) {
                invoke()
            }
        }

        // pickerTypeState holds a single value, so at most one of the two picker dialogs is shown.
        if (pickerTypeState.value == PickerType.AUDIO_PICKER) {
            // Audio choices are listed by track name, with selectedIndexState giving the
            // highlighted row.
            TrackPickerDialog(
                stringResource(2131690309),
                pickerState.value.audioTracks.map { it.name },
                selectedIndexState.intValue
            )
        }
        if (pickerTypeState.value == PickerType.SUBS_PICKER) {
            // Subtitle entries may be null; each null entry is shown with a fallback string
            // resource, so two entries, null and one named track, still give two rows.
            TrackPickerDialog(
                stringResource(2131691182),
                subtitleTracks.map { it?.name ?: context.getString(2131690317) },
                selectedIndexState.intValue
            )
        }

        // Read into a local so the null check smart-casts prompt for the rest of the block.
        val prompt = dialogState.value
        if (prompt != null) {
            // This block does not clear dialogState, so a prompt held back by an error can still
            // appear once the error is gone.
            if (pickerState.value.error == null) {
                // The first argument tells the two actions apart: 0 is used for onConfirm and 1
                // for onDismiss.
                val onConfirm = remember(viewModel, onSelect, prompt) {
                    PromptAction(0, prompt, onSelect, viewModel)
                }
                val onDismiss = remember(viewModel, onSelect, prompt) {
                    PromptAction(1, prompt, onSelect, viewModel)
                }
                PlaybackPromptCard(
                    prompt,
                    titleState.value,
                    messageState.value,
                    progressState.intValue,
                    positionState.value,
                    durationState.value,
                    onConfirm,
                    onDismiss
                )
            }
        }

        // Any non-null message shows a box 120dp above the bottom edge; it is composed last, so it
        // draws over the layers above.
        val errorMessage = errorMessageState.value
        if (errorMessage != null) {
            // A full-size Box is needed so the message can be bottom-centred whatever the parent's
            // own alignment is.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 120.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(color = AppColors.surface, shape = RectangleShape)
                        .border(1.dp, AppColors.outline, RoundedCornerShape(14.dp))
                        .padding(horizontal = 26.dp, vertical = 16.dp)
                ) {
                    Text(
                        text = errorMessage,
                        color = AppColors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.primary
                    )
                }
            }
        }
    }
}
