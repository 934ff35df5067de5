package app.player.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telvivik.player.R

import app.ui.compose3.AppColors

import app.ui.icons.AppIcons

import app.ui.theme.ThemeColors

/** Row contents shared by several screens; [index] selects which one is drawn. */
class SectionRenderer(val index: Int) {

    /**
     * Only index 4 uses rowScope, to give its text column the leftover row width.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Each index maps to one fixed row. Indices 2, 6, 9 and any unlisted value all show the
        // same overlay summary text, so an out-of-range index still draws a row.
        when (index) {
            0 -> {
                val text = stringResource(R.string.settings_auto_reconnect)
                val spacing = AppColors.defaultSpacing
                Text(text, color = ThemeColors.contentColor())
            }
            1 -> {
                Text(stringResource(R.string.settings_yt_player_error_reconnect_summary))
            }
            2 -> {
                Text(stringResource(R.string.settings_show_overlay_summary))
            }
            3 -> {
                val text = stringResource(R.string.video_fit_description)
                val spacing = AppColors.defaultSpacing
                Text(text, color = ThemeColors.contentColor())
            }
            4 -> {
                // Icon in a filled circle, followed by a title and a caption
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(AppColors.iconBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(AppIcons.settingsIcon(), contentDescription = null, tint = ThemeColors.contentColor())
                }
                // weight(1f, fill = true) makes the column take all width left after the 44 dp
                // circle, so long captions wrap instead of pushing past the row.
                Column(modifier = with(rowScope) { Modifier.weight(1f, true) }) {
                    Text(
                        stringResource(R.string.profile_tab_captions),
                        style = AppColors.titleStyle.copy(fontSize = 15.sp)
                    )
                    val text = stringResource(2131690532)
                    Text(
                        text,
                        style = AppColors.captionStyle.copy(color = AppColors.textSecondary, fontSize = 12.sp)
                    )
                }
            }
            5 -> {
                val text = stringResource(R.string.app_display_name_title)
                val spacing = AppColors.defaultSpacing
                Text(text, color = ThemeColors.contentColor())
            }
            6 -> {
                Text(stringResource(R.string.settings_show_overlay_summary))
            }
            // Indices 7 and 8 draw the same error-coloured proxy hint, so the two constants look
            // identical on screen.
            7, 8 -> {
                Text(stringResource(R.string.siprecv2_proxy_hint), color = AppColors.errorColor)
            }
            else -> {
                Text(stringResource(R.string.settings_show_overlay_summary))
            }
        }
    }

    companion object {
        @JvmField
        val AUTO_RECONNECT = SectionRenderer(0)

        @JvmField
        val ERROR_RECONNECT_SUMMARY = SectionRenderer(1)

        @JvmField
        val SHOW_OVERLAY_SUMMARY = SectionRenderer(2)

        @JvmField
        val VIDEO_FIT_DESCRIPTION = SectionRenderer(3)

        @JvmField
        val CAPTIONS_ROW = SectionRenderer(4)

        @JvmField
        val DISPLAY_NAME_TITLE = SectionRenderer(5)

        @JvmField
        val ERROR_LOGGING_SUBTITLE = SectionRenderer(6)

        @JvmField
        val PROXY_HINT = SectionRenderer(7)

        @JvmField
        val PROXY_HINT_SECONDARY = SectionRenderer(8)

        @JvmField
        val TRACKING_AUTO_START_SUBTITLE = SectionRenderer(9)
    }
}
