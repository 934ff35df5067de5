/*
 * Builds the catchup player screen: a Media3 PlayerView bound to the given Player, with a tap
 * layer, a loading spinner, a controls overlay and an error panel stacked above it in one Box, and
 * in portrait a scrolling details area under the video. Playback and UI state arrive as
 * caller-owned MutableState holders. This function reads showProgress, isPlayable, controlsVisible
 * and focusState and writes only controlsVisible; the rest is passed on to PlayerLayout. Box
 * children draw in declaration order, so the error panel sits above the controls, the controls
 * above the spinner, and all of these above the video.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.theme.ThemeColors
import app.ui.AppColors
import com.telvivik.player.R

/**
 * The BoxWithConstraintsScope receiver supplies the maxWidth and maxHeight used for the layout
 * choice. The two trailing slot lambdas are placed in the details area: one inside a Row with
 * channelInfo, the other directly in the Column.
 */
@Composable
fun BoxWithConstraintsScope.CatchupPlayerContent(
    isBuffering: androidx.compose.runtime.MutableState<Boolean>,
    player: androidx.media3.common.Player,
    focusState: androidx.compose.runtime.MutableState<Boolean>,
    errorMessage: String?,
    controlsVisible: androidx.compose.runtime.MutableState<Boolean>,
    showProgress: androidx.compose.runtime.MutableState<Boolean>,
    isPlayable: androidx.compose.runtime.MutableState<Boolean>,
    onBack: () -> Unit,
    isFullscreen: Boolean,
    title: String,
    subtitleText: String?,
    onSeek: (Long, Long, Boolean, Boolean) -> Unit,
    channelInfo: ChannelInfo,
    onPlayPause: (Boolean, Long) -> Unit,
    progressState: androidx.compose.runtime.MutableState<Long?>,
    onSettings: (String, String) -> Unit,
    onSelect: (String) -> Unit,
    overlayContent: @Composable (Boolean) -> Unit,
    durationState: androidx.compose.runtime.MutableState<Long?>,
    positionState: androidx.compose.runtime.MutableState<Long?>,
    imageUrl: String,
    onRetry: () -> Unit,
    onNext: (() -> Unit)?,
    enterTransition: @Composable ColumnScope.() -> Unit,
    exitTransition: @Composable RowScope.(ChannelInfo) -> Unit,
) {
    // the video takes the remaining height when wider than tall (or when flagged), otherwise a 16:9 area with details below
    val fillScreen = maxWidth > maxHeight || isFullscreen

    // With fillScreen the Box takes all the height and no details column is emitted. Otherwise the
    // Box height is width times 9/16, for example 360dp wide gives 202.5dp, and the details column
    // gets the rest.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = if (fillScreen) {
                Modifier.fillMaxWidth().weight(1f)
            } else {
                Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            }
        ) {
            // The factory runs once and attaches the player to the new view. The update block runs
            // again on recomposition and when state it reads, such as focusState, changes, so it
            // reattaches the player and requests focus while focusState is true. onRelease clears
            // the player so the discarded view no longer references it.
            AndroidView(
                factory = { context -> PlayerView(context).also { it.player = player } },
                modifier = Modifier.fillMaxSize(),
                onRelease = { view -> view.player = null },
                update = { view ->
                    view.player = player
                    if (focusState.value) view.requestFocus()
                }
            )
            // tapping the video toggles the controls
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { controlsVisible.value = !controlsVisible.value }
            )

            // The spinner is hidden whenever an error message is present, even if showProgress is
            // true.
            val hasProgress = showProgress.value && errorMessage == null
            if (hasProgress) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(40.dp),
                    color = ThemeColors.accent(),
                    strokeWidth = 3.dp
                )
            }

            // The controls are forced visible while there is an error or the item is not playable.
            // For example, with controlsVisible false and isPlayable false they still show, and
            // tapping flips the flag with no visible change until both conditions clear.
            val showControls = controlsVisible.value || errorMessage != null || !isPlayable.value
            ControlsOverlay(showControls) {
                PlayerLayout(
                    title = title,
                    subtitleText = subtitleText,
                    player = player,
                    isFullscreen = isFullscreen,
                    channelInfo = channelInfo,
                    onBack = onBack,
                    onSeek = onSeek,
                    onPlayPause = onPlayPause,
                    onSettings = onSettings,
                    onSelect = onSelect,
                    onRetry = onRetry,
                    overlayContent = overlayContent,
                    imageUrl = imageUrl,
                    isBuffering = isBuffering,
                    progressState = progressState,
                    isPlayable = isPlayable,
                    controlsVisible = controlsVisible,
                    durationState = durationState,
                    positionState = positionState,
                )
            }

            // This is declared last in the Box so the message draws above the controls overlay.
            // Long messages are cut to four lines with an ellipsis.
            if (errorMessage != null) {
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = errorMessage,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = AppColors.messageText.copy(color = Color.White)
                    )
                    // The call receives the play_next string, onNext and a top-padded modifier. It
                    // is skipped when onNext is null, and the null check also lets onNext be
                    // passed as a non-null function.
                    if (onNext != null) {
                        android.support.v4.media.session.b_2.V(
                            stringResource(R.string.play_next),
                            onNext,
                            Modifier.padding(top = 12.dp),
                            height = 40.dp
                        )
                    }
                }
            }
        }

        // The details column appears only in the 16:9 layout. weight(1f) makes it fill the height
        // left under the video, and verticalScroll lets its content exceed that height.
        if (!fillScreen) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // 16dp side padding and 8dp gaps apply to whatever the slot emits for channelInfo.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    exitTransition(channelInfo)
                }
                // This slot is emitted after the row, inside the same scrolling column.
                enterTransition()
            }
        }
    }
}
