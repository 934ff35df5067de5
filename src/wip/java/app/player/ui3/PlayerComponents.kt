@file:JvmName("PlayerComponents")

package app.player.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import components.OverlayLayer
import app.ui.icons.IconLibrary
import kotlinx.coroutines.delay
import modifiers.selectionHighlight
import app.player2.PlaybackState
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues

import java.util.Locale

@Composable
fun drawIndicator(icon: ImageVector, muted: Boolean) {
    Box(
        Modifier
            .size(60.dp)
            .clip(CircleShape)
            .background(if (muted) ColorProvider.primaryContainer() else Color(0x14FFFFFF))
            .border(
                if (muted) 2.5.dp else 1.dp,
                if (muted) ColorProvider.primary() else Color(0x1FFFFFFF),
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = if (muted) ColorProvider.primary() else ColorProvider.onSurface,
        )
    }
}

@Composable
fun drawToggleIcon(isAuto: Boolean, focused: Boolean) {
    Box(
        Modifier
            .size(88.dp)
            .clip(CircleShape)
            .then(
                if (focused) {
                    Modifier.shadow(
                        10.dp,
                        CircleShape,
                        ambientColor = ColorProvider.primary(),
                        spotColor = ColorProvider.primary(),
                    )
                } else {
                    Modifier
                }
            )
            .background(ColorProvider.primary())
            .border(
                if (focused) 4.dp else 0.dp,
                if (focused) ColorProvider.onSurface else Color.Transparent,
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = if (isAuto) IconLibrary.check else IconLibrary.close,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = ColorProvider.onPrimary(),
        )
    }
}

@Composable
fun drawLabeledText(icon: ImageVector, label: String, power: Boolean) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(if (power) ColorProvider.primaryContainer() else Color(0x14FFFFFF))
                .border(
                    if (power) 2.5.dp else 1.dp,
                    if (power) ColorProvider.primary() else Color(0x1FFFFFFF),
                    CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (power) ColorProvider.primary() else ColorProvider.onSurface,
            )
        }
        Text(
            text = label,
            color = if (power) ColorProvider.onSurface else ColorProvider.onSurfaceVariant,
            fontSize = 13.sp,
            fontFamily = TypographyValues.bodyFont,
        )
    }
}

@Composable
fun drawOptionList(header: String, list: ArrayList<String>, duration: Int) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier
                .width(560.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(ColorProvider.surface)
                .border(1.dp, ColorProvider.outline, RoundedCornerShape(26.dp))
                .padding(36.dp)
        ) {
            Text(
                text = header,
                color = ColorProvider.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TypographyValues.headingFont,
            )
            Spacer(Modifier.height(20.dp))
            // A duration outside the list's range leaves every row unselected.
            list.forEachIndexed { index, item ->
                val selected = index == duration
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .padding(vertical = 3.dp)
                        .selectionHighlight(
                            selected,
                            RoundedCornerShape(12.dp),
                            Color.Transparent,
                            ColorProvider.primaryContainer(),
                            null,
                            Color.Transparent,
                            false,
                        )
                        .padding(horizontal = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item,
                        color = if (index == duration) ColorProvider.onSurface else ColorProvider.onSurfaceVariant,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = TypographyValues.bodyFont,
                    )
                }
            }
        }
    }
}

@Composable
fun VideoScreen(content: () -> Unit, viewModel: VodPlayerViewModel = hiltViewModel()) {
    val title by viewModel.title.collectAsState()
    val position by viewModel.position.collectAsState()
    val duration by viewModel.duration.collectAsState()
    val bufferedPosition by viewModel.bufferedPosition.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val subtitleLabel by viewModel.subtitleLabel.collectAsState()
    val audioLabel by viewModel.audioLabel.collectAsState()
    val state by viewModel.playbackState.collectAsState()
    val hasNext by viewModel.hasNext.collectAsState()
    val hasPrevious by viewModel.hasPrevious.collectAsState()

    // The selected button of the end-of-playback prompt, 0 for check and 1 for close.
    val dialogIndex = remember { mutableIntStateOf(0) }

    // Key of the current end-of-playback prompt; the effect below restarts when it changes.
    val message = state.let {
        when (it) {
            null -> null
            is PlaybackState.NextUp -> "next:" + it.next.title + ":" + (it.remainingSeconds == null)
            is PlaybackState.StillWatching -> "ask:" + it.episode.title
            is PlaybackState.FinishedCounts -> "finished"
        }
    }

    val overlayMode = remember { mutableStateOf(OverlayMode.ROW) }
    // Each new prompt starts with the first button selected. The overlay also goes back to ROW so
    // that a prompt arriving while the controls were hidden leaves the overlay in a visible mode.
    // When the prompt clears (message becomes null) the overlay mode is left as it was.
    LaunchedEffect(message) {
        dialogIndex.intValue = 0
        if (message != null) overlayMode.value = OverlayMode.ROW
    }

    // The control row starts at index 2 and the first button at index 0.
    val rowIndex = remember { mutableIntStateOf(2) }
    val buttonIndex = remember { mutableIntStateOf(0) }

    val aspectRatio by viewModel.aspectRatio.collectAsState()
    val toast by viewModel.toast.collectAsState()

    // This mirrors aspectRatio.resizeMode so the PlayerView update block can read it as Compose
    // state.
    val viewResizeMode = remember { mutableIntStateOf(0) }
    LaunchedEffect(aspectRatio) {
        viewResizeMode.intValue = aspectRatio.resizeMode
    }

    val notice = remember { mutableStateOf<String?>(null) }
    val subtitlesEnabled by viewModel.subtitlesEnabled.collectAsState()
    // A change in subtitle enabling drops any notice still showing.
    LaunchedEffect(subtitlesEnabled) {
        notice.value = null
    }

    val lastInteraction = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The control bar is never drawn while an end-of-playback prompt exists, whatever the overlay
    // mode.
    val showControls = overlayMode.value != OverlayMode.HIDDEN && state == null

    // Hides the controls again after a while of no input during playback.
    LaunchedEffect(lastInteraction.longValue, uiState.isPlaying, overlayMode.value) {
        // This only counts down while playing. Pausing cancels the pending hide, because isPlaying
        // is one of the effect keys.
        if (uiState.isPlaying == true && overlayMode.value != OverlayMode.HIDDEN) {
            delay(5_000)
            overlayMode.value = OverlayMode.HIDDEN
        }
    }

    // A notice disappears after 3 seconds. Setting a new text restarts the wait.
    LaunchedEffect(notice.value) {
        if (notice.value != null) {
            delay(3_000)
            notice.value = null
        }
    }

    val options = remember(uiState.tracks) { listOf(null) + uiState.tracks }
    val focusRequester = remember { FocusRequester() }

    // Back first hides visible controls. It stops playback and leaves only when the controls are
    // already hidden, or while an error or an end-of-playback prompt is showing.
    BackHandler {
        if (state == null && uiState.error == null && overlayMode.value != OverlayMode.HIDDEN) {
            overlayMode.value = OverlayMode.HIDDEN
        } else {
            viewModel.stopPlayback()
            content()
        }
    }

    val errorFocus = remember { mutableIntStateOf(0) }
    val errorActive = remember { mutableStateOf(false) }
    // Each new error value puts focus back on the retry button and enables key handling for the
    // error buttons.
    LaunchedEffect(uiState.error) {
        errorFocus.intValue = 0
        errorActive.value = true
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .focusRequester(focusRequester)
            .focusable()
            .onPreviewKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                lastInteraction.longValue = System.currentTimeMillis()
                val current = state
                // The branch order sets priority. An error takes all keys first, then an
                // end-of-playback prompt, then a hidden overlay. Only when none of these apply is
                // the key returned unhandled to normal focus handling.
                when {
                    uiState.error != null -> {
                        // Keys are consumed but ignored until the error effect has marked the
                        // error active, so a press cannot act on an error before its buttons are
                        // reset.
                        if (!errorActive.value) return@onPreviewKeyEvent true
                        when (event.key) {
                            Key.DirectionLeft -> setIntState(0, errorFocus)
                            Key.DirectionRight -> setIntState(1, errorFocus)
                            // errorFocus 0 is the check button (retry) and 1 is the close button,
                            // which leaves through content.
                            Key.DirectionCenter, Key.Enter ->
                                if (errorFocus.intValue == 0) viewModel.retry() else content()
                            else -> return@onPreviewKeyEvent false
                        }
                        true
                    }

                    // Left and right select check (0) or close (1) on the prompt. Other keys are
                    // not consumed.
                    current != null -> {
                        when (event.key) {
                            Key.DirectionLeft -> setIntState(0, dialogIndex)
                            Key.DirectionRight -> setIntState(1, dialogIndex)
                            Key.DirectionCenter, Key.Enter ->
                                handleAction(dialogIndex.intValue, current, content, viewModel)
                            else -> return@onPreviewKeyEvent false
                        }
                        true
                    }

                    // When the overlay is hidden, the first press only brings the controls back
                    // and is swallowed, so it does not also trigger an action.
                    overlayMode.value == OverlayMode.HIDDEN -> {
                        overlayMode.value = OverlayMode.ROW
                        true
                    }

                    else -> false
                }
            }
    ) {
        // The factory runs once with the resize mode current at creation. The update block
        // reapplies viewResizeMode on later recompositions, so aspect ratio changes reach the
        // existing view.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    player = viewModel.exoPlayer
                    // Media3's built-in controller is turned off because this screen draws its own
                    // controls.
                    useController = false
                    resizeMode = viewResizeMode.intValue
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.resizeMode = viewResizeMode.intValue },
        )

        if (uiState.isBuffering && uiState.error == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                drawSpinner()
            }
        }

        // The toast clears itself after 2 seconds. Because the effect is keyed on the text, a
        // different text restarts the timer.
        toast?.let { text ->
            LaunchedEffect(text) {
                delay(2_000)
                viewModel.clearToast()
            }
            OverlayLayer {
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(36.dp),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Text(
                        text = text,
                        color = ColorProvider.onSurface,
                        fontSize = 13.sp,
                        fontFamily = TypographyValues.bodyFont,
                    )
                }
            }
        }

        uiState.error?.let { error ->
            OverlayLayer {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = error.message,
                        color = ColorProvider.onSurface,
                        fontSize = 18.sp,
                        fontFamily = TypographyValues.bodyFont,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        drawIndicator(IconLibrary.check, errorFocus.intValue == 0)
                        drawIndicator(IconLibrary.close, errorFocus.intValue == 1)
                    }
                }
            }
        }

        OverlayLayer {
            Box(Modifier.fillMaxSize()) {
                if (showControls) {
                    Column(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(36.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(
                            text = title,
                            color = ColorProvider.onSurface,
                            fontSize = 24.sp,
                            fontFamily = TypographyValues.headingFont,
                        )
                        Text(
                            text = formatDuration(position) + " / " + formatDuration(duration),
                            color = ColorProvider.onSurfaceVariant,
                            fontSize = 13.sp,
                            fontFamily = TypographyValues.bodyFont,
                        )
                        drawToggleIcon(uiState.isPlaying == true, overlayMode.value == OverlayMode.ROW)
                    }
                }
                if (state != null) {
                    Row(
                        Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        drawIndicator(IconLibrary.check, dialogIndex.intValue == 0)
                        drawIndicator(IconLibrary.close, dialogIndex.intValue == 1)
                    }
                }
                notice.value?.let { text ->
                    Text(
                        text = text,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(36.dp),
                        color = ColorProvider.onSurface,
                        fontSize = 13.sp,
                        fontFamily = TypographyValues.bodyFont,
                    )
                }
            }
        }
    }

    // Focus is requested once so that the Box's onPreviewKeyEvent receives remote keys from the
    // start.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

fun setIntState(value: Int, st: MutableIntState) {
    st.intValue = value
}

@Composable
fun drawSpinner() {
    // The spinner takes one full turn every 900 ms at linear speed. The arc covers 270 of the 360
    // degrees, and the gap makes the rotation visible.
    val transition = rememberInfiniteTransition(label = "vodSpin")
    val rotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(900, easing = LinearEasing),
        ),
        label = "vodAngle",
    )
    Canvas(Modifier.size(64.dp)) {
        rotate(rotation.value) {
            drawArc(
                color = ColorProvider.onSurface,
                startAngle = -90f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = 4.dp.toPx()),
            )
        }
    }
}

/**
 * Index 0 is the check button and any other index the close button. For NextUp, close stops
 * playback while a countdown is running (remainingSeconds set) and otherwise calls counts.
 */
fun handleAction(index: Int, state: PlaybackState, counts: Function0<Unit>, viewModel: VodPlayerViewModel) {
    when (state) {
        is PlaybackState.NextUp -> {
            if (index == 0) {
                viewModel.advanceToNextItem()
            } else if (state.remainingSeconds != null) {
                viewModel.stopPlayback()
            } else {
                counts()
            }
        }

        is PlaybackState.StillWatching -> {
            if (index == 0) {
                viewModel.advanceToNextItem()
            } else {
                counts()
            }
        }

        is PlaybackState.FinishedCounts -> {
            if (index == 0) {
                counts()
            } else {
                // This clears the current item and the ready flag before seeking to 0 and
                // resuming.
                viewModel.currentItem.value = null
                viewModel.isPlayerReady = false
                val player = viewModel.exoPlayer
                player.seekTo(0L)
                player.playWhenReady = true
            }
        }
    }
}

/**
 * mm:ss, or h:mm:ss once the time reaches an hour.
 */
fun formatDuration(millis: Long): String {
    // Fractions of a second are dropped. For example, 3,725,000 ms gives 3725 s, which is 1 h, 2
    // min, 5 s and prints as "1:02:05", while 65,000 ms prints as "01:05".
    val total = millis / 1000
    val hours = total / 3600
    val mins = (total % 3600) / 60
    val secs = total % 60
    // Locale.US keeps ASCII digits whatever the device locale is.
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, mins, secs)
    else String.format(Locale.US, "%02d:%02d", mins, secs)
}
