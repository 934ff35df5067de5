/*
 * Draws a choice card centred on the screen: a message above a row of option chips. The chip whose
 * index equals selected is highlighted. The card only reads selected, so key handling elsewhere
 * that changes the index recomposes the row with the new highlight.
 */
package prompt

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/** The centred card of the channels prompt: [message] and the [options], [selected] highlighted. */
@Composable
fun ChannelsPromptCard(message: String, options: List<String>, selected: MutableIntState) {
    // The full-size box exists only to centre the card.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The width is capped at 560dp. The clip precedes the background, so the fill follows the
        // 24dp corners, and the padding comes last, so it lies inside the border.
        Column(
            Modifier.widthIn(max = 560.dp).clip(RoundedCornerShape(24.dp)).background(AppColors.cardBackground)
                .border(1.dp, AppColors.cardBorder, RoundedCornerShape(24.dp)).padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp),
        ) {
            // The message uses the body font at 18sp, above the chips' 16sp labels.
            Text(message, color = AppColors.textPrimary, fontSize = 18.sp, fontFamily = AppFonts.body)
            // The chips sit 14dp apart in a single row, which does not wrap.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // An index outside the options, such as -1, highlights no chip.
                options.forEachIndexed { index, label ->
                    val on = index == selected.intValue
                    // The chips are plain boxes with no click or focus handling of their own, so
                    // their look depends only on selected.
                    Box(
                        Modifier.clip(RoundedCornerShape(14.dp))
                            .background(if (on) AppColors.accent else AppColors.background)
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                    ) {
                        // The label switches to onAccent when its chip carries the accent fill.
                        Text(label, color = if (on) AppColors.onAccent else AppColors.textPrimary, fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.body)
                    }
                }
            }
        }
    }
}
