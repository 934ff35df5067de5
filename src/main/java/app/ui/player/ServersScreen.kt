/*
 * Collects the server view model's status, message and pending pick into one scroll column of
 * server cards, timing text and a relay toggle. Picks go back through startCheck with the server
 * id. While a pick is pending, every row is disabled and the picked row shows a spinner. The
 * toggle writes to DashboardViewModel, but its label reads streamingOn from the server status, so
 * the label changes only once that status reports the new value.
 */
package app.ui.player

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.DashboardViewModel
import app.ui.compose.ServerViewModel
import app.ui.compose.clearMessageLater
import app.ui.theme.AppColors
import app.ui2.components.SearchTopBar
import com.telvivik.player.R
import com.telvivik.player.data.servers.ServerRow
import java.util.Locale

/**
 * The handheld servers route ("servers", app.ui2.RenewScreenLambda variant 9): the lines of the
 * first commit's IconsSource.serversScreen (that merged class stays in src/pending, lead ruling
 * option 2) over the build's [ServerViewModel]: when the servers were last checked, the direct
 * servers and the streaming-only ones (a pick moves the playlist onto that server), the last
 * server switch, the pick's message, and the streaming relay switch (DashboardViewModel).
 */
@Composable
fun ServersScreen(onBack: () -> Unit, viewModel: ServerViewModel?) {
    // A view model passed in wins; otherwise Hilt supplies one scoped to the current owner. The
    // relay view model always comes from Hilt.
    val model = viewModel ?: hiltViewModel<ServerViewModel>()
    val relay = hiltViewModel<DashboardViewModel>()
    // Reading .value from collectAsState still subscribes, so a new status, message or pick
    // recomposes the screen.
    val status = model.stateFlow.collectAsState().value
    val message = model.message.collectAsState().value
    val selected = model.state.collectAsState().value
    // One clock reading for both relative times, so they agree with each other.
    val now = System.currentTimeMillis()
    // Seconds become milliseconds for DateUtils. At minute resolution, a check 300 s before now
    // reads as 5 minutes, and anything under a minute rounds down to 0 minutes. A null time shows
    // the not-checked text instead.
    val updatedText = status.checkedAtSec?.let {
        stringResource(R.string.checked, DateUtils.getRelativeTimeSpanString(it * 1000, now, DateUtils.MINUTE_IN_MILLIS).toString())
    } ?: stringResource(R.string.not_checked_yet)
    // Only the subtitle of the streaming section shows this checking state.
    val statusText = stringResource(if (status.checking) R.string.updating else R.string.up_to_date_2)
    Column(Modifier.fillMaxSize()) {
        SearchTopBar(stringResource(R.string.servers_2), onBack) {}
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.servers) + " \u00b7 " + updatedText, style = MaterialTheme.typography.bodyMedium)
            // Each section is left out when its list is empty.
            if (status.direct.isNotEmpty()) {
                // Both sections pick through startCheck with the row's server id, so a saved
                // server and a found one take the same path.
                ServerSection(stringResource(R.string.saved_servers), stringResource(R.string.servers_you_used_before), status.direct, selected) { model.startCheck(it) }
            }
            if (status.streaming.isNotEmpty()) {
                ServerSection(stringResource(R.string.servers_found), statusText, status.streaming, selected) { model.startCheck(it) }
            }
            // A blank device name shows as an em dash; the switch time is in seconds.
            val switch = status.lastSwitch
            // The leading space separates this text from the backup label; with no switch on
            // record, the label stands alone.
            val backupText = switch?.let {
                " " + stringResource(
                    R.string.switched_from_to,
                    if (it.fromName.isBlank()) "\u2014" else it.fromName,
                    it.toName,
                    DateUtils.getRelativeTimeSpanString(it.atSec * 1000, now, DateUtils.MINUTE_IN_MILLIS).toString(),
                )
            } ?: ""
            Text(stringResource(R.string.backup_2) + backupText, fontSize = 12.sp, lineHeight = 18.sp, color = AppColors.textSecondary)
            // When the message turns null, this block leaves composition and its effect is
            // cancelled, so a pending clear stops with it.
            if (message != null) {
                Text(message.text, color = if (message.isError) AppColors.danger else AppColors.accent)
                // Keyed on the message, so a new message restarts the clearing delay.
                LaunchedEffect(message) { model.clearMessageLater() }
            }
            // The new value is derived from the collected streamingOn, so a second tap before the
            // status updates sends the same value again.
            Button(onClick = { relay.setRelayEnabled(!status.streamingOn) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (status.streamingOn) R.string.turn_off else R.string.turn_on))
            }
            Text(stringResource(R.string.server_status), fontSize = 12.sp, lineHeight = 18.sp, color = AppColors.textSecondary)
        }
    }
}

/** One titled card of server rows; a click picks the server by id, the one being switched to shows a spinner. */
@Composable
private fun ServerSection(title: String, subtitle: String, servers: List<ServerRow>, selected: String?, onSelect: (String) -> Unit) {
    // Draws a header row above one card, with one row per server in list order.
    Column {
        Row(Modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Locale.ROOT keeps the uppercased title independent of the device language.
            Text(title.uppercase(Locale.ROOT), color = AppColors.accent, fontSize = 11.sp, letterSpacing = 1.2.sp)
            // The weighted spacer pushes the subtitle to the row's end, and a single line keeps a
            // long subtitle from wrapping.
            Spacer(Modifier.weight(1f))
            Text(subtitle, color = AppColors.textMuted, fontSize = 11.sp, maxLines = 1)
        }
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
            for (row in servers) {
                // Rows are clickable only while no pick is pending, so a second server cannot be
                // chosen until selected is cleared.
                Row(
                    Modifier.fillMaxWidth().clickable(enabled = selected == null) { onSelect(row.server.id) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(row.name, Modifier.weight(1f))
                    // The spinner is matched by id, not by position, so it stays on the right row
                    // if the list reorders.
                    if (selected == row.server.id) {
                        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Text(row.latencyMs?.let { "$it ms" } ?: row.status.name.lowercase(Locale.ROOT).replace('_', ' '), color = AppColors.textSecondary)
                    }
                }
            }
        }
    }
}
