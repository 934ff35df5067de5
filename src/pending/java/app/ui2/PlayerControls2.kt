/*
 * Draws a video player's overlay controls in Compose from state and callbacks given at
 * construction: a top bar with a back control, the title and optional actions, a centre row built
 * around a play/pause circle, and a bottom bar with a seek slider and time labels. invoke reads
 * the MutableState fields during composition, so writes to them from elsewhere recompose the
 * overlay. isWideState switches sizes and which extras appear, and the back handler writes it back
 * to false. Play/pause acts on player directly, while the icon follows playingState, so the caller
 * must keep that state in step with the player. When onSeek is null or the duration is not
 * positive, the bottom bar shows extraContent instead of the slider.
 */
package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import mediaicons.pauseIcon
import mediaicons.trailingActionIcon
import palette.accentColor
import playicons.playIcon
import theme.BadgeVariant
import theme.CaptionStyle
import theme.PlayIconTint
import theme.SubtitleStyle
import theme.TimeStyle
import theme.TitleStyle
import toolbaricons.backIcon
import toolbaricons.leadingActionIcon
import toolbaricons.middleActionIcon

/**
 * Every input is a constructor property, so invoke() takes no arguments; the three composable
 * lambdas are slots placed at fixed points in the layout.
 */
class PlayerControls2(
    val isWideState: MutableState<Boolean>,
    val onAction: () -> Unit,
    val showLive: Boolean,
    val title: String,
    val subtitle: String?,
    val customContent: (@Composable RowScope.(UiActions) -> Unit)?,
    val stats: UiActions,
    val headerContent: @Composable () -> Unit,
    val player: Player,
    val playerState: MutableState<Boolean>,
    val controlsContent: @Composable () -> Unit,
    val playingState: MutableState<Boolean>,
    val seekPositionState: MutableState<Long>,
    val onSeek: ((Long) -> Unit)?,
    val extraContent: @Composable ColumnScope.() -> Unit,
    val durationState: MutableState<Long>,
    val positionState: MutableState<Long>,
    val caption: String?,
    val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The three sections are children of one full-size Box, and each is placed by its own
        // alignment. The top and bottom gradients darken the edges so that white content stays
        // readable over video.
        Box(modifier = Modifier.fillMaxSize()) {
            // Top bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color(0xBF000000), Color.Transparent)))
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 26.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Leaves the wide layout first, otherwise runs the action
                val onBack: () -> Unit = remember(isWideState, onAction) {
                    {
                        // Back works in two steps: in wide mode the first press only sets
                        // isWideState to false, which recomposes to the narrow layout, and a
                        // second press then reaches onAction. The value is read at click time, not
                        // captured when the lambda is built.
                        if (isWideState.value) {
                            isWideState.value = false
                        } else {
                            onAction()
                        }
                    }
                }
                // onBack is passed as onClick, so this control follows the two-step rule above.
                b_2.R(backIcon(), stringResource(2131691154), Color.White, onClick = onBack)
                // weight(1f, true) gives this column all the width left over by the fixed-size
                // items, so a long title is ellipsized instead of pushing the badge and actions
                // off screen.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(start = 4.dp, top = 8.dp)
                ) {
                    // The title font grows from 15sp to 18sp in wide mode.
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TitleStyle.copy(fontSize = if (isWideState.value) 18.sp else 15.sp)
                    )
                    // A null, empty or whitespace-only subtitle produces no second line at all,
                    // rather than an empty row.
                    subtitle?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SubtitleStyle.copy(color = Color(0xFFD8DAE0))
                        )
                    }
                }
                // When showLive is true, the badge sits between the title column and the action
                // icons.
                if (showLive) {
                    b_2.T(
                        stringResource(2131690230),
                        BadgeVariant.Live,
                        Modifier.padding(top = 10.dp, end = 6.dp)
                    )
                }
                // Action buttons are shown only in wide mode.
                if (isWideState.value) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        val actions = stats
                        val custom = customContent
                        // A non-null customContent replaces the three default actions entirely and
                        // receives stats, so it can call the same handlers. The exit-fullscreen
                        // button below is added in both cases.
                        if (custom != null) {
                            custom(this, actions)
                        } else {
                            b_2.R(
                                leadingActionIcon(), stringResource(2131690190), Color.White,
                                background = Color(0x66000000), onClick = actions.onLeadingAction
                            )
                            b_2.R(
                                middleActionIcon(), stringResource(2131690291), Color.White,
                                background = Color(0x66000000), onClick = actions.onMiddleAction
                            )
                            b_2.R(
                                trailingActionIcon(), stringResource(2131690186), Color.White,
                                background = Color(0x66000000), onClick = actions.onTrailingAction
                            )
                        }
                        // This button appears whenever the layout is wide, whether or not
                        // customContent is set.
                        b_2.R(
                            Icons.Filled.FullscreenExit, stringResource(2131690220), Color.White,
                            background = Color(0x66000000), onClick = actions.onExitFullscreen
                        )
                    }
                }
            }

            // Centre playback row
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(if (isWideState.value) 56.dp else 40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // headerContent and controlsContent sit on either side of the play button, spaced
                // 56dp apart in wide mode and 40dp otherwise.
                headerContent()
                // The toggle asks player.isPlaying at click time instead of reading playingState,
                // so a click acts on the player's actual state even if playingState lags behind.
                val onPlayPause: () -> Unit = remember(player, playerState) {
                    {
                        if (player.isPlaying) player.pause() else player.play()
                    }
                }
                // The circle is 72dp wide in wide mode and 60dp otherwise, and its icon is 36dp or
                // 30dp, about half the circle in each case.
                Box(
                    modifier = Modifier
                        .size(if (isWideState.value) 72.dp else 60.dp)
                        .clip(CircleShape)
                        .background(accentColor().copy(alpha = 0.95f))
                        .clickable(onClick = onPlayPause),
                    contentAlignment = Alignment.Center
                ) {
                    // Both the glyph and its content description follow playingState: the pause
                    // glyph shows while playingState is true.
                    Icon(
                        imageVector = if (playingState.value) pauseIcon() else playIcon(),
                        contentDescription = stringResource(if (playingState.value) 2131690254 else 2131690256),
                        modifier = Modifier.size(if (isWideState.value) 36.dp else 30.dp),
                        tint = PlayIconTint
                    )
                }
                controlsContent()
            }

            // Bottom bar
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xD9000000))))
                    .padding(start = 14.dp, top = 28.dp, end = 14.dp, bottom = 10.dp)
            ) {
                // onSeek is copied to a local val so that the null check smart-casts it to a
                // non-null function.
                val seek = onSeek
                // Requiring a positive duration keeps the slider range valid. A negative duration
                // would make coerceIn below throw, because its maximum would be less than its
                // minimum.
                if (seek != null && durationState.value > 0L) {
                    // The Slider reports a Float, which toLong truncates, so 1534.9f seeks to
                    // 1534. The lambda is remembered per seek callback.
                    val onValueChange: (Float) -> Unit = remember(seek) {
                        { value -> seek(value.toLong()) }
                    }
                    // The position is clamped into the range: with a duration of 5000, a position
                    // of 5200 draws the thumb at 5000, and a negative position draws it at 0. The
                    // Slider only calls onSeek; its displayed value comes from positionState, so
                    // the thumb moves only when the caller updates that state.
                    Slider(
                        value = positionState.value.toFloat().coerceIn(0f, durationState.value.toFloat()),
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp),
                        enabled = true,
                        valueRange = 0f..durationState.value.toFloat(),
                        colors = SliderDefaults.colors(
                            thumbColor = accentColor(),
                            activeTrackColor = accentColor(),
                            inactiveTrackColor = Color(0x40FFFFFF)
                        )
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Wide mode shows "position / duration". Narrow mode shows only the
                        // position, and the remaining time appears at the right instead.
                        val timeText = if (isWideState.value) {
                            "${b_2.G0(positionState.value)} / ${b_2.G0(durationState.value)}"
                        } else {
                            b_2.G0(positionState.value)
                        }
                        Text(
                            text = timeText,
                            style = TimeStyle.copy(color = Color.White, fontSize = 12.sp)
                        )
                        // In wide mode the right side shows the caption chip if caption is
                        // non-null and is otherwise empty. In narrow mode it shows duration minus
                        // position with a leading minus sign; for example, 5000 and 1200 give "-"
                        // followed by the formatted 3800.
                        val captionText = caption
                        if (captionText != null && isWideState.value) {
                            // Clicking anywhere on the chip calls onClose. The clip and the border
                            // share one 17dp rounded shape, so the ripple and the outline follow
                            // the same corners.
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(17.dp))
                                    .background(Color(0x1FFFFFFF))
                                    .border(1.dp, Color(0x38FFFFFF), RoundedCornerShape(17.dp))
                                    .clickable(onClick = onClose)
                                    .padding(horizontal = 14.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon has a null content description because the caption text
                                // beside it already labels the chip.
                                Icon(
                                    imageVector = playIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White
                                )
                                Text(
                                    text = captionText,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = CaptionStyle.copy(fontSize = 12.sp)
                                )
                            }
                        } else if (!isWideState.value) {
                            // Remaining time
                            Text(
                                text = "-" + b_2.G0(durationState.value - positionState.value),
                                style = TimeStyle.copy(color = Color.White, fontSize = 12.sp)
                            )
                        }
                    }
                } else {
                    // extraContent fills the bottom bar whenever the slider is absent, that is,
                    // when onSeek is null or the duration is zero or less.
                    extraContent()
                }
            }
        }
    }
}
