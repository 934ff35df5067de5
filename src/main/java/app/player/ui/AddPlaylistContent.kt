/*
 * Draws the add-playlist screen entirely from values the caller passes in: two text states for
 * name and URL, an optional info message, checking and submit flags, and an optional error. Typing
 * writes straight into the caller's MutableState holders, and each edit of the URL also clears the
 * view model's error. The submit button and the dialog's "Try again" both call loadFromUrl with
 * the values the fields hold at click time. The class keeps no state of its own, so the screen
 * only changes when the caller recomposes it with new constructor values.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorAction
import app.errors.ErrorInfo
import app.player.ui.components.CircleIconButton
import app.player.ui.components.ErrorDialog
import app.player.ui.components.PlayerTextField
import app.player.ui.components.PrimaryButton
import app.player.ui.components.radialGlow
import app.player.ui.icons.ArrowBackIcon
import app.player.ui.icons.PlaylistAddIcon
import app.player.ui.theme.PlayerColors
import app.player.ui.theme.PlayerFonts

/**
 * Full-screen form for adding an M3U playlist, with an optional error dialog on top.
 */
class AddPlaylistContent(
    private val onBackClick: () -> Unit,
    private val error: ErrorInfo?,
    private val nameState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val viewModel: PlaylistViewModel,
    private val infoMessage: String?,
    private val isChecking: Boolean,
    private val canSubmit: Boolean,
) {
    @Composable
    fun Content() {
        // The base modifier fills the screen and paints PlayerColors.Background; it is handed to
        // radialGlow along with three colours, and the Box uses whatever modifier radialGlow
        // returns.
        Box(
            modifier = radialGlow(
                arrayOf(Color(0xFF1A2230), Color(0xFF0D1117), PlayerColors.GlowEdge),
                1600f,
                10,
                Modifier.fillMaxSize().background(PlayerColors.Background, RectangleShape),
            ),
        ) {
            // Aligned to the Box's top-start corner, so it stays outside the centred card; its
            // label comes from a string resource and is used as the button's accessible
            // description.
            CircleIconButton(
                ArrowBackIcon,
                stringResource(2131691154),
                onBackClick,
                Modifier.align(Alignment.TopStart).padding(start = 60.dp, top = 44.dp),
                58,
            )
            // Modifier order matters: clip runs before background so the fill gets the 28dp
            // rounded corners, the border is drawn on that same shape, and padding comes last so
            // the 52/48dp inset sits inside the border.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(780.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(PlayerColors.CardSurface, RectangleShape)
                    .border(1.dp, PlayerColors.CardBorder, RoundedCornerShape(28.dp))
                    .padding(horizontal = 52.dp, vertical = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 60dp rounded tile with the 30dp icon centred; the icon's content
                    // description is null, so accessibility services treat it as decorative and
                    // the title text beside it carries the meaning.
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(PlayerColors.IconTile, RectangleShape)
                            .border(1.dp, Color(0x4D22A3E8), RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(PlaylistAddIcon, null, Modifier.size(30.dp), PlayerColors.Accent)
                    }
                    Text(
                        text = stringResource(2131691076),
                        color = PlayerColors.TextPrimary,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = PlayerFonts.Heading,
                    )
                }
                Spacer(Modifier.height(6.dp))
                Text(
                    text = stringResource(2131691086),
                    color = PlayerColors.TextSecondary,
                    fontSize = 16.sp,
                    fontFamily = PlayerFonts.Body,
                )
                Spacer(Modifier.height(22.dp))
                // Every keystroke replaces nameState.value; unlike the URL field, editing the name
                // leaves any current error in place.
                PlayerTextField(
                    "Playlist name",
                    nameState.value,
                    { nameState.value = it },
                    placeholder = stringResource(2131691079),
                )
                Spacer(Modifier.height(20.dp))
                PlayerTextField(
                    "M3U URL",
                    urlState.value,
                    {
                        // The URL is stored before the error is cleared, so the view model's state
                        // is already fresh by the time the dialog disappears.
                        urlState.value = it
                        // Runs on every keystroke, so once the user starts changing the URL the
                        // error dialog below no longer shows.
                        viewModel.dismissError()
                    },
                    placeholder = stringResource(2131691064),
                    keyboardType = KeyboardType.Uri,
                )
                // The 16dp spacer sits inside the check, so the gap only appears when there is a
                // message; with null the layout goes straight to the 34dp spacer.
                if (infoMessage != null) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = infoMessage,
                        color = PlayerColors.Info,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = PlayerFonts.Body,
                    )
                }
                Spacer(Modifier.height(34.dp))
                // While isChecking is true the label changes and the button is disabled, so the
                // button cannot start a second load during a check; canSubmit false disables it as
                // well.
                PrimaryButton(
                    if (isChecking) "Checking link\u2026" else "Add Playlist",
                    { viewModel.loadFromUrl(nameState.value, urlState.value) },
                    enabled = canSubmit && !isChecking,
                )
            }
            // Declared last in the Box, so it draws over the card and the back button; it shows
            // whenever error is non-null, whatever the value of isChecking.
            if (error != null) {
                // "Try again" resubmits whatever the two fields hold now. "Edit login" and dismissing
                // only clear the error, so the typed values are kept.
                ErrorDialog(
                    error,
                    { action ->
                        if (action == ErrorAction.TRY_AGAIN) viewModel.loadFromUrl(nameState.value, urlState.value)
                        else viewModel.dismissError()
                    },
                    { viewModel.dismissError() },
                    listOf(ErrorAction.TRY_AGAIN, ErrorAction.EDIT_LOGIN),
                )
            }
        }
    }
}
