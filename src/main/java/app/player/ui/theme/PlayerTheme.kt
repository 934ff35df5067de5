/*
 * Gives the setup forms their colours and fonts. Most entries forward to the shared AppColors and
 * AppFonts through getters, so each access reads the current shared value rather than a copy taken
 * at startup.
 */
package app.player.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/** Colours of the TV playlist setup forms; the shared ones come from [AppColors]. */
object PlayerColors {
    val Background: Color get() = AppColors.Background
    val GlowEdge: Color get() = AppColors.BackgroundEdge
    val CardSurface: Color get() = AppColors.Surface
    val CardBorder: Color get() = AppColors.Border
    /**
     * Unlike the forwarded entries, IconTile and Info are fixed colour literals, stored once and
     * not read from AppColors.
     */
    val IconTile: Color = Color(0x3322A3E8)
    val Accent: Color get() = AppColors.Accent
    val TextPrimary: Color get() = AppColors.TextPrimary
    val TextSecondary: Color get() = AppColors.TextSecondary
    val Info: Color = Color(0xFF22A3E8)
}

/** Fonts of the TV playlist setup forms ([AppFonts]). */
object PlayerFonts {
    val Heading: FontFamily get() = AppFonts.Heading
    val Body: FontFamily get() = AppFonts.Body
}
