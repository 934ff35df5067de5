/*
 * Draws one tile of a multi-view grid as a focusable rounded box. A null tile gives an empty-slot
 * placeholder; a filled one shows the tile's player through its controller and stacks the loader,
 * error block, slot number, audio badge, channel info and live badge over it. A local focus flag,
 * set from onFocusChanged, drives every focus-dependent colour and reports focus to the caller
 * through onToggle. Player state comes from the controller's stateFlow, collected as Compose
 * state. onSelect is bound to the click, and enabled is read only by the audio badge.
 */
package app.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.filter.Tile
import app.multi.AppFonts
import app.multi.ColorValues
import app.ui.compose2.emptySlotIcon
import app.ui.compose3.AppComposables
import coil.compose.AsyncImage

/**
 * Holder object for the slot composable. It keeps no state of its own, so each slot's state lives
 * in the composable's remembered values.
 */
object BackupScreenKt {

    /**
     * index is zero-based and feeds only the number badge. enabled is shown here but never
     * changed, so the caller must update it in response to onToggle for the badge to follow focus.
     * modifier comes first in the chain, so the caller's size and placement wrap the focus border
     * and outline.
     */
    @Composable
    fun MediaVolumeRow(
        index: Int,
        tile: Tile?,
        enabled: Boolean,
        focus: FocusRequester?,
        onToggle: () -> Unit,
        onSelect: () -> Unit,
        modifier: Modifier
    ) {
        // Local flag mirrors focus so the border, circle, icon and label colours can react; it
        // starts false, so nothing looks focused until the first focus event arrives.
        val focusState = remember { mutableStateOf(false) }
        // One shape is shared by the focus border, the unfocused outline and the clip, so all
        // three keep the same 20dp corners; changing the radius here changes them together.
        val shape = RoundedCornerShape(20.dp)
        // mod starts from the caller's modifier and gains only the optional focus requester. The
        // focus, border, clip and click steps are chained onto it below.
        var mod = modifier
        // The requester is attached only when supplied, letting the caller pull focus to this
        // slot; without one the tile is still focusable through tvClickable.
        if (focus != null) {
            mod = mod.focusRequester(focus)
        }
        // Focus alone selects the audio: gaining focus calls onToggle, so moving the D-pad onto a
        // tile makes it the audible one without a click. Keyed on onToggle so a new callback
        // replaces the remembered lambda; a stale one would toggle the wrong slot.
        val onFocusChange: (FocusState) -> Unit = remember(onToggle) {
            { state ->
                focusState.value = state.isFocused
                // Fires only on the transition into focus; losing focus never calls onToggle, so
                // the last focused tile stays enabled until another one takes focus.
                if (state.isFocused) onToggle()
            }
        }
        // Modifier order matters: the focus callback and border sit outside clip, so the focus
        // ring is not cut by the rounded shape, while the background and click area are clipped to
        // it.
        Box(
            modifier = mod
                .onFocusChanged(onFocusChange)
                .focusBorder(focusState.value, shape, false)
                .then(if (!focusState.value) Modifier.border(1.dp, ColorValues.border, shape) else Modifier)
                .clip(shape)
                .background(Color(0xFF0C0E14), RectangleShape)
                .tvClickable(onSelect, false)
        ) {
            // A null tile is an empty slot: no controller or channel is touched and only the
            // placeholder is drawn, still focusable and clickable so onSelect can fill it.
            if (tile == null) {
                // Empty slot placeholder
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The circle is clipped before its fill so the background is round. Focus
                    // changes both the fill and the ring colour, tying the circle to the same flag
                    // as the outer border.
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(
                                if (focusState.value) ColorValues.focusedSurface else Color(0x0DFFFFFF),
                                RectangleShape
                            )
                            .border(
                                1.dp,
                                if (focusState.value) ColorValues.accent else ColorValues.border,
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 64dp circle's contentAlignment centres the 30dp icon, leaving 17dp
                        // on each side, since (64 - 30) / 2 = 17.
                        Icon(
                            imageVector = emptySlotIcon,
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            tint = if (focusState.value) ColorValues.accent else ColorValues.textSecondary
                        )
                    }
                    // The title brightens when focused. The line below keeps one colour regardless
                    // of focus, so inside the placeholder only the title and the circle signal
                    // focus.
                    Text(
                        text = stringResource(2131690326),
                        color = if (focusState.value) ColorValues.textBright else ColorValues.textMuted,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.displayFont
                    )
                    Text(
                        text = stringResource(2131690336),
                        color = ColorValues.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.bodyFont
                    )
                }
            } else {
                // The player view and the state below both come from this one controller, so a
                // tile that carries a new controller changes the picture and its state source
                // together.
                val controller = tile.controller
                // Runs on every recomposition of a filled slot, before the overlays below, so the
                // badges and text are drawn on top of the player's view.
                showInteropView(controller)
                // Recomposes this slot whenever the controller emits, which drives the loader,
                // error block and nothing else here.
                val state by controller.stateFlow.collectAsState()

                // The loader shows until isPlaying holds, while no error is set; an error always
                // hides it, so the spinner and the error text never appear together.
                if (!state.isPlaying && state.error == null) {
                    // Filling the whole slot and centring the content puts the loader over the
                    // middle of the player area.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        SpinningLoader(0.0f)
                    }
                }

                // Only whether an error is set matters here. The texts below come from fixed
                // string resources, so the error's content is never shown.
                val err = state.error
                // The error block is independent of isPlaying, so a failed stream shows the
                // message even if isPlaying is still true.
                if (err != null) {
                    // Centred like the placeholder column, but with tighter 10dp spacing between
                    // the icon and the texts.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon uses the alert colour, the same colour as the live badge's
                        // background.
                        Icon(
                            imageVector = AppComposables.renderIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = ColorValues.alert
                        )
                        // Headline line; the smaller line below is a second fixed string in the
                        // secondary colour.
                        Text(
                            text = stringResource(2131690339),
                            color = ColorValues.textMuted,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.bodyFont
                        )
                        Text(
                            text = stringResource(2131690335),
                            color = ColorValues.textSecondary,
                            fontSize = 13.sp,
                            fontFamily = AppFonts.bodyFont
                        )
                    }
                }

                // Slot number badge
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp)
                        .size(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0x80000000), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Slots are numbered from one for display: index 0 shows "1".
                    Text(
                        text = (index + 1).toString(),
                        color = ColorValues.textBright,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.displayFont
                    )
                }

                // Badge reflects the enabled argument, not the controller state, so it shows
                // whichever slot the caller marks audible.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (enabled) ColorValues.accent.copy(alpha = 0.9f) else Color(0x80000000),
                            RectangleShape
                        )
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon, background and text colour all follow enabled, so the whole badge
                    // switches at once between the accent look and the dark translucent look.
                    val icon = if (enabled) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (enabled) ColorValues.onAccent else ColorValues.textMuted
                    )
                    // The text colour mirrors the icon tint: onAccent over the accent background,
                    // muted otherwise.
                    Text(
                        text = if (enabled) stringResource(2131691152) else "Muted",
                        color = if (enabled) ColorValues.onAccent else ColorValues.textMuted,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.bodyFont
                    )
                }

                // Channel info over a bottom gradient
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(1.0f)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xD9000000))))
                        .padding(start = 20.dp, top = 50.dp, end = 110.dp, bottom = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The enclosing row's 110dp end padding leaves room on the right for the live
                    // badge drawn in the bottom-right corner. The 48dp frame around a 40dp logo
                    // leaves a 4dp dark margin on each side, since (48 - 40) / 2 = 4.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(11.dp))
                            .background(Color(0x66000000), RectangleShape)
                            .border(1.dp, Color(0x26FFFFFF), RoundedCornerShape(11.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Logo is loaded asynchronously by Coil; the dark 48dp frame shows until
                        // it arrives, or alone if it never loads.
                        AsyncImage(
                            model = tile.channel.logo,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                    // Name and now-playing line are each capped to one line with an ellipsis, so
                    // long titles cannot push the row taller than the gradient strip.
                    Column {
                        // The channel name is always drawn; only the now-playing line below is
                        // optional.
                        val channel = tile.channel
                        Text(
                            text = channel.name,
                            color = ColorValues.textPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.bodyFont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The now-playing line is left out entirely when nowPlaying is null,
                        // leaving only the channel name.
                        tile.nowPlaying?.let {
                            // Smaller and in the display font, which sets it apart from the
                            // body-font name above it.
                            Text(
                                text = it,
                                color = Color(0xFFC9CDD6),
                                fontSize = 14.sp,
                                fontFamily = AppFonts.displayFont,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                // Live badge
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(20.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(ColorValues.alert)
                        .padding(horizontal = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The live badge is drawn for every filled slot, whatever the controller
                    // state. Because it is drawn after the info row, it sits on top of that row's
                    // gradient.
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(ColorValues.textPrimary)
                    )
                    // The 7dp dot and the label share textPrimary, so they read as one mark on the
                    // alert background.
                    Text(
                        text = stringResource(2131690043),
                        color = ColorValues.textPrimary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.displayFont
                    )
                }
            }
        }
    }
}
