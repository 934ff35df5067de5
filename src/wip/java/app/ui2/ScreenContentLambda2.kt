package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.announcement.HomeAnnouncementSummary
import app.home.HomeDownloadSummary
import app.ui.icons.announcementIcon
import app.settings.NavigationActions
import app.ui.common.HeaderLogo
import app.ui.layout.wifiOffIcon
import app.ui.theme.AppTheme

/**
 * Builds the content of one screen item; [caseIndex] selects which item is drawn.
 */
fun ScreenContentLambda2(
    callback: (Any?) -> Unit,
    state: State<Any?>,
    caseIndex: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (caseIndex) {
        // Case 0 draws a two-button row with the timeshift cancel and skip labels; its handler is
        // remembered per callback so recomposition reuses one instance while the callback is
        // unchanged.
        0 -> {
            b_2.c0(
                stringResource(R.string.timeshift_cancel_button),
                stringResource(R.string.dialog_skip),
                Modifier.padding(top = 18.dp),
                remember(callback) { NavigationHandler(callback, state, 12) },
            )
        }
        // Case 1 is the header bar: a logo filling the remaining width and the announcements
        // button at the end, 56dp high.
        1 -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 8.dp)
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f lets the logo take all width left after the button, pushing the button
                // to the end of the row.
                HeaderLogo(Modifier.weight(1f), 24.dp, false)
                Box {
                    b_2.R(
                        announcementIcon(),
                        stringResource(R.string.home_announcements),
                        onClick = remember(callback) { NavigationActions(4, callback) },
                    )
                    // The state is cast to HomeAnnouncementSummary here, so this case must only be
                    // used with that state type or the cast throws; the badge shows for any count
                    // above zero.
                    if ((state.value as HomeAnnouncementSummary).unreadCount > 0) {
                        // Unread badge in the top end corner of the button
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 8.dp, end = 8.dp)
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(AppTheme.badge)
                                .border(2.dp, AppTheme.badgeBorder, CircleShape),
                        )
                    }
                }
            }
        }
        // Case 2 is the offline downloads card with an orange tint; the fill uses the same color
        // at low alpha and the border at a higher alpha.
        2 -> {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0x1AFF7A45))
                    .border(BorderStroke(1.dp, Color(0x73FF7A45)), RoundedCornerShape(14.dp))
                    .padding(start = 14.dp, top = 12.dp, end = 6.dp, bottom = 2.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = wifiOffIcon(),
                        contentDescription = null,
                        tint = Color(0xFFFF7A45),
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            stringResource(R.string.home_download_offline_title),
                            style = AppTheme.titleStyle,
                        )
                            // With ready at 3 the subtitle is formatted with 3; at zero or below a
                            // fixed unavailable message replaces it, so no count is ever shown as
                            // zero. This case expects a HomeDownloadSummary state.
                            val email = if ((state.value as HomeDownloadSummary).ready > 0) {
                                stringResource(
                                    R.string.home_download_offline_subtitle_ready,
                                    (state.value as HomeDownloadSummary).ready,
                                )
                            } else {
                                stringResource(R.string.home_download_offline_subtitle_unavailable)
                            }
                            Text(email, style = AppTheme.bodyStyle.copy(color = AppTheme.secondaryText))
                    }
                }
                // Aligned to the end of the card column, below the icon and text row.
                DrawerSectionRenderer.ShowLinkButton(
                    onClick = remember(callback) { NavigationActions(7, callback) },
                    modifier = Modifier.align(Alignment.End),
                    content = ScreenContentSingletons.showLinkLabel,
                )
            }
        }
        // Case 3 repeats the layout of case 0 with log out and skip labels and handler code 14.
        3 -> {
            b_2.c0(
                stringResource(R.string.user_profile_log_out),
                stringResource(R.string.dialog_skip),
                Modifier.padding(top = 18.dp),
                remember(callback) { NavigationHandler(callback, state, 14) },
            )
        }
        else -> {
            // Every index other than 0 to 3 falls here, so an unknown index still draws the
            // reminder and refresh row instead of failing.
            b_2.c0(
                stringResource(R.string.reminder_select_reminder),
                stringResource(R.string.home_refresh_button),
                Modifier.padding(top = 18.dp),
                remember(callback) { NavigationActions(callback, state) },
            )
        }
    }
}
