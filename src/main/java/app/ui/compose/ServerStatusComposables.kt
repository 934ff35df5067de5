/*
 * Builds the server-picker section of a settings screen from a ServerViewModel. renderServerList
 * collects the servers state, the flash message and the id of the server being switched to. It
 * then draws a heading and one renderServerItem row per server for the direct and streaming
 * groups, followed by a footer note, an optional message and a retry row. Each row takes its
 * colour and status line from statusColor and statusText, and shows renderLoadingSpinner while its
 * server is the switch target.
 */
package app.ui.compose

import android.text.format.DateUtils
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvivik.player.R
import com.telvivik.player.data.servers.ServerAvailability
import com.telvivik.player.data.servers.ServerRow
import com.telvivik.player.data.servers.ServersState
import app.settings.PinComponents
import app.ui.compose2.IconHelpers
import app.ui.focus.tvClickable
import app.ui.theme.AppColors
import app.ui.theme.tvFont

// ── Server list composables ──────────────────────────────────────────────────

@Composable
fun drawTitleWithSubtitle(title: String, subtitle: String) {
    // The weighted Spacer pushes the subtitle to the far end of the row, opposite the uppercased
    // title, and both texts align to the row's bottom edge.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 26.dp, top = 18.dp, end = 26.dp, bottom = 6.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            title.uppercase(),
            color = AppColors.accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = tvFont,
            letterSpacing = 1.4.sp,
        )
        Spacer(Modifier.weight(1f))
        Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = tvFont, maxLines = 1)
    }
}

/**
 * Draws one server row. isSwitching marks this row as the switch target, and activeKey means some
 * switch is in progress. onClick runs only when activeKey is false and the status is not
 * OFF_ON_VPN.
 */
@Composable
fun renderServerItem(
    s: ServerRow,
    isSwitching: Boolean,
    activeKey: Boolean,
    onClick: () -> Unit
) {
    // focused is a remembered State object that is never reassigned. Its value drives the
    // background, the border and the switch hint.
    var focused = remember { mutableStateOf(false) }
    val onItemFocused = PinComponents.LocalOnItemFocused.current
    val focusRequester = remember { FocusRequester() }
    val nameColor = if (isSwitching) AppColors.accent else statusColor(s.status)
    // clip comes before background and border so the focus highlight follows the 16 dp corners.
    // tvClickable comes before padding, so the padded area is clickable too.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .focusRequester(focusRequester)
            // Track focus for the highlight and report the focused row to the surrounding screen
            .onFocusChanged { state ->
                focused.value = state.isFocused
                // Only gaining focus is reported. It passes this row's FocusRequester to the
                // handler from LocalOnItemFocused.
                if (state.isFocused) onItemFocused(focusRequester)
            }
            .background(if (focused.value) Color(0x0DFFFFFF) else Color.Transparent, RectangleShape)
            .border(
                if (focused.value) 1.5.dp else 1.dp,
                if (focused.value) Color(0x8022A3E8) else Color.Transparent,
                RoundedCornerShape(16.dp)
            )
            .tvClickable({ if (!activeKey && s.status != ServerAvailability.OFF_ON_VPN) onClick() }, false)
            .padding(horizontal = 26.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner and the dot are both 14 dp, so swapping them does not shift the text column.
        if (isSwitching) {
            renderLoadingSpinner()
        } else {
            Box(
                Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(nameColor, RectangleShape)
            )
        }
        Column(Modifier.weight(1f)) {
            Text(
                s.name,
                color = AppColors.textPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = tvFont,
                maxLines = 1
            )
            // While switching, the second line shows a fixed string; otherwise it shows
            // statusText. Either way it uses the same colour as the dot.
            Text(
                if (isSwitching) stringResource(2131690644) else statusText(s),
                Modifier.padding(top = 3.dp),
                color = nameColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = tvFont,
                maxLines = 1
            )
        }
        // Nothing trailing is drawn while switching. An inUse server gets the accent badge.
        // Otherwise the hint shows only on the focused row, and only when a click would run, using
        // the same guard as tvClickable.
        if (!isSwitching) {
            if (s.inUse) {
                Box(
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.accent, RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                ) {
                    Text(
                        stringResource(R.string.assistant_premium_items_loaded),
                        color = AppColors.onAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = tvFont,
                        letterSpacing = 0.6.sp
                    )
                }
            } else if (focused.value && !activeKey && s.status != ServerAvailability.OFF_ON_VPN) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.player_errors_trying_primary_server),
                        color = AppColors.accent,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = tvFont
                    )
                    Icon(IconHelpers.switchArrow, null, Modifier.size(22.dp), tint = AppColors.accent)
                }
            }
        }
    }
}

/**
 * Draws nothing when playlistId is null or hasServers is false, so callers can place it
 * unconditionally.
 */
@Composable
fun renderServerList(vm: ServerViewModel = viewModel()) {
    val st: ServersState by vm.stateFlow.collectAsState()
    val flash: FlashbarMessage? by vm.message.collectAsState()
    val switchingId: String? by vm.state.collectAsState()
    if (st.playlistId == null || !st.hasServers) return
    // Both relative-time texts share one timestamp read per composition.
    val now = System.currentTimeMillis()
    // checkedAtSec is in seconds and is multiplied by 1000 for DateUtils, which rounds to minutes
    // here. For example, 1,700,000,000 becomes 1,700,000,000,000 ms. Without a check time, the
    // retry string is shown instead.
    val checkChip = st.checkedAtSec?.let {
        stringResource(
            R.string.andro_common_evaluate_description,
            DateUtils.getRelativeTimeSpanString(it * 1000, now, DateUtils.MINUTE_IN_MILLIS).toString()
        )
    } ?: stringResource(R.string.common_tap_to_retry)
    // vpnActive is tested first, so it wins when both flags are set.
    val activeChip = when {
        st.vpnActive -> stringResource(R.string.player_iptv_locked_running)
        st.streamingOn -> stringResource(R.string.common_searching)
        else -> stringResource(R.string.analytics_opting_out)
    }
    if (st.direct.isNotEmpty()) {
        drawTitleWithSubtitle(stringResource(2131690632), checkChip)
        for (server in st.direct) {
            // activeKey is switchingId != null, so one pending switch disables every row in both
            // groups. Only the row whose id matches shows the spinner.
            renderServerItem(server, switchingId == server.server.id, switchingId != null) { vm.startCheck(server.server.id) }
        }
    }
    if (st.streaming.isNotEmpty()) {
        drawTitleWithSubtitle(stringResource(2131690633), activeChip)
        for (server in st.streaming) {
            renderServerItem(server, switchingId == server.server.id, switchingId != null) { vm.startCheck(server.server.id) }
        }
    }
    // Description of the most recent server switch, appended to the footer note
    val lastMove = st.lastSwitch?.let {
        " " + stringResource(
            2131690624,
            if (it.fromName.isBlank()) "\u2014" else it.fromName,
            it.toName,
            DateUtils.getRelativeTimeSpanString(it.atSec * 1000, now, DateUtils.MINUTE_IN_MILLIS).toString()
        )
    } ?: ""
    // lastMove starts with a space so it can be appended straight to the footer text. A blank
    // fromName shows as an em dash, and with no lastSwitch nothing is appended.
    PinComponents.footerNote(stringResource(R.string.common_checking) + lastMove)
    flash?.let { fm ->
        Text(
            fm.text,
            Modifier.padding(horizontal = 26.dp, vertical = 4.dp),
            color = if (fm.isError) AppColors.danger else colorOnline,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = tvFont
        )
        // The effect is keyed on the message, so a new FlashbarMessage restarts clearMessageLater,
        // while a key equal to the previous one does not relaunch it.
        LaunchedEffect(fm) { vm.clearMessageLater() }
    }
    // While st.checking is true, this row shows a loading value and ignores clicks, so it cannot
    // start a second check.
    PinComponents.settingRow(
        title = stringResource(R.string.common_retry),
        value = if (st.checking) stringResource(R.string.common_loading) else stringResource(R.string.common_try_now),
        onClick = { if (!st.checking) vm.retryCheck() }
    )
}

// Small rotating arc shown while switching to a server
@Composable
fun renderLoadingSpinner() {
    val transition = rememberInfiniteTransition("switch")
    // The angle runs linearly from 0 to 360 over 900 ms and then restarts, giving one turn every
    // 900 ms at constant speed.
    val angle by transition.animateFloat(
        0f,
        360f,
        infiniteRepeatable(tween(900, easing = LinearEasing)),
        label = "angle"
    )
    Canvas(Modifier.size(14.dp)) {
        // The 270-degree sweep leaves a 90-degree gap, which makes the rotation visible. The 2 dp
        // stroke is converted to pixels for the current density.
        drawArc(
            color = AppColors.accent,
            startAngle = angle,
            sweepAngle = 270f,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx())
        )
    }
}

/**
 * colorOnline also colours non-error flash messages in renderServerList.
 */
val colorOnline = Color(0xFF34D399)
val colorNeedsStreaming = Color(0xFF60A5FA)
val colorNotReachable = Color(0xFFFBBF24)

/**
 * The exhaustive when over the enum means a new ServerAvailability value will not compile until it
 * gets a branch here. BLOCKED and LOGIN_REJECTED share the danger colour.
 */
@Composable
fun statusColor(status: ServerAvailability): Color = when (status) {
    ServerAvailability.ONLINE -> colorOnline
    ServerAvailability.NEEDS_STREAMING -> colorNeedsStreaming
    ServerAvailability.NOT_REACHABLE -> colorNotReachable
    ServerAvailability.BLOCKED -> AppColors.danger
    ServerAvailability.OFFLINE -> AppColors.textSecondary
    ServerAvailability.LOGIN_REJECTED -> AppColors.danger
    ServerAvailability.OFF_ON_VPN -> AppColors.textSecondary
    ServerAvailability.CHECKING -> AppColors.textMuted
    ServerAvailability.UNKNOWN -> AppColors.textMuted
}

/**
 * For ONLINE, the latency is passed through toInt when it is present; otherwise a string without a
 * number is used. activeNeedsStreaming affects only NEEDS_STREAMING. renderServerItem keeps the
 * default false, so those rows always get the second resource.
 */
@Composable
fun statusText(s: ServerRow, activeNeedsStreaming: Boolean = false): String =
    when (s.status) {
        ServerAvailability.ONLINE -> {
            val ms = s.latencyMs
            if (ms == null) stringResource(2131690643) else stringResource(R.string.analytics_loading_information, ms.toInt())
        }
        ServerAvailability.BLOCKED -> stringResource(R.string.app_restart_required)
        ServerAvailability.LOGIN_REJECTED -> stringResource(R.string.bootstrap_failed_description)
        ServerAvailability.OFFLINE -> stringResource(R.string.things3_item_description)
        ServerAvailability.NOT_REACHABLE -> stringResource(R.string.andro_reports_analytics_no_data_for_this_view)
        ServerAvailability.NEEDS_STREAMING -> stringResource(
            if (activeNeedsStreaming) R.string.cancel else R.string.andro_content_search_subtitle_selective
        )
        ServerAvailability.OFF_ON_VPN -> stringResource(R.string.iptv_not_accessible_device_description)
        ServerAvailability.CHECKING -> stringResource(R.string.common_loading)
        ServerAvailability.UNKNOWN -> stringResource(R.string.andro_stats_mount_hours)
    }
