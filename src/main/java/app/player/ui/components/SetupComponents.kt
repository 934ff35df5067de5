/*
 * Small stateless Compose pieces for the playlist setup forms: a modifier that paints a radial
 * gradient behind content, a round icon button on the card surface colour, a full-width
 * single-line outlined text field, and a full-width primary button 56 dp tall. Colours come from
 * PlayerColors, so the pieces follow the shared app palette. The text field is controlled, so the
 * caller must hold the value and store each string onValueChange passes back, or typing has no
 * visible effect.
 */
package app.player.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.player.ui.theme.PlayerColors

/*
 * The pieces of the TV playlist setup forms (app.player.ui.AddPlaylistContent).
 */

/** [modifier] with a radial glow of [colors] of the given [radius] drawn behind it. */
fun radialGlow(colors: Array<Color>, radius: Float, steps: Int, modifier: Modifier): Modifier =
    modifier.background(Brush.radialGradient(colors.toList(), radius = radius))

/** A round icon button of [size] dp. */
@Composable
fun CircleIconButton(icon: ImageVector, description: String, onClick: () -> Unit, modifier: Modifier, size: Int) {
    // Size is applied before clip and background, so the fill is a disc exactly size dp across.
    // For example, 48 gives a 48 dp round button with the icon centred.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(size.dp).clip(CircleShape).background(PlayerColors.CardSurface),
    ) {
        // The icon tint is fixed to the primary text colour whatever the icon's own colour.
        Icon(icon, description, tint = PlayerColors.TextPrimary)
    }
}

/** A labelled one-line text field. */
@Composable
fun PlayerTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Shows only value, so typed text appears once the caller stores it. keyboardType picks the
    // soft keyboard layout, for example KeyboardType.Number for numeric input. The placeholder is
    // always composed, even when the default empty string is passed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The form's main button. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // With enabled false the button ignores clicks and uses Material's disabled colours; the
    // default keeps it active.
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().height(56.dp)) {
        Text(text)
    }
}
