/*
 * Builds a settings and diagnostics screen in Jetpack Compose from an AppSettings snapshot and
 * several DashboardViewModel state flows. SettingsContent reads the network part of the settings
 * to decide which rows appear. It collects the view model's connection, network-status and
 * diagnostics flows so the screen recomposes when they change. Each edit goes either straight to a
 * view model setter or through a dialog opened via the showDialog callback. StatusRow, Caption and
 * SectionHeader are shared presentation pieces, and the option lists at the top pair preset values
 * with their display labels.
 */
package app.hide.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.AppSettings
import app.data.model.BufferProfile
import app.data.model.DnsProvider
import app.data.model.ProxyConfig
import app.settings.DashboardViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.telvivik.player.data.network.CheckStatus
import com.telvivik.player.data.network.ConnectingState
import com.telvivik.player.data.network.RelayStateOff
import com.telvivik.player.data.network.RelayStateOn
import com.telvivik.player.data.network.SwitchingHostState
import com.telvivik.player.data.network.UnavailableState

internal val SampleSizes: List<Int> = listOf(1, 2, 3, 5, 10)

/**
 * Pairs preset timeouts in milliseconds with their labels. A stored value picks up a label only
 * when it equals a first element exactly, so 1500 matches but 1499 does not.
 */
internal val TimeoutOptions: List<Pair<Int, String>> = listOf(
    500 to "0.5 seconds",
    1500 to "1.5 seconds",
    3000 to "3 seconds",
    5000 to "5 seconds"
)

/**
 * Maps BufferProfile values to the labels shown on the latency choice row; a profile missing from
 * this list is shown by its enum name instead.
 */
internal val LatencyOptions: List<Pair<BufferProfile, String>> = listOf(
    BufferProfile.LOW to "Low latency",
    BufferProfile.NORMAL to "Balanced",
    BufferProfile.HIGH to "Stable"
)

/**
 * Draws one check result as a row with a coloured dot, the label and detail stacked in the middle,
 * and a status word on the right. The dot and the word share the colour picked from the status.
 * The when is exhaustive over the CheckStatus enum, so a new enum value needs a branch here.
 * SKIPPED shows an em dash rather than a string resource.
 */
@Composable
fun StatusRow(label: String, detail: String, status: CheckStatus) {
    LocalContext.current.resources
    val (statusText, statusColor) = when (status) {
        CheckStatus.OK -> Pair(stringResource(2131690850), Color(0xFF3DDC84))
        CheckStatus.WARN -> Pair(stringResource(2131690745), AppColors.Accent)
        CheckStatus.FAIL -> Pair(stringResource(2131691161), AppColors.Error)
        CheckStatus.SKIPPED -> Pair("\u2014", AppColors.TextSecondary)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coloured status dot
        Box(Modifier.size(12.dp).clip(CircleShape).background(statusColor))
        // Weight 1f gives the text column all the leftover width, which keeps the status word
        // pinned to the right edge whatever the label length.
        Column(Modifier.weight(1f)) {
            Text(
                label,
                color = AppColors.TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.Body
            )
            Text(
                detail,
                color = AppColors.TextSecondary,
                fontSize = 14.sp,
                fontFamily = AppFonts.Body
            )
        }
        Text(
            statusText,
            color = statusColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.Body
        )
    }
}

/**
 * Emits its rows directly into the caller's layout, with no container of its own. The settings
 * argument is a snapshot for the static rows, while relay state, network status and diagnostics
 * come live from view model flows.
 */
@Composable
fun SettingsContent(viewModel: DashboardViewModel, settings: AppSettings, showDialog: (SettingsDialog) -> Unit) {
    val context = LocalContext.current
    // Resources are captured here and handed to the dialog helpers because those run from click
    // callbacks, outside composition, where the composable stringResource cannot be called.
    val resources = LocalContext.current.resources
    Caption(stringResource(2131691028))
    SectionHeader("DNS")
    val dnsProviders = DnsProvider.entries
    val network = settings.network
    SettingsChoice(
        stringResource(2131690803),
        stringResource(2131690672),
        network.dnsProvider.displayName,
        onClick = { showDnsProviderDialog(showDialog, resources, dnsProviders, network, viewModel) }
    )
    // The custom DoH URL row appears only while the CUSTOM provider is selected; a null or blank
    // URL shows a placeholder string instead of an empty value.
    if (network.dnsProvider == DnsProvider.CUSTOM) {
        SettingsChoice(
            stringResource(2131690789),
            stringResource(2131690822),
            network.customDohUrl?.takeIf { !it.isBlank() } ?: stringResource(2131690911),
            onClick = { showCustomDohDialog(showDialog, resources, network, viewModel) }
        )
    }
    Caption(resources.getString(2131690742))

    // The relay section exists only on API 24 and up; on older devices none of its rows are
    // composed and connectionState is never collected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SettingsDivider()
        SectionHeader(stringResource(2131690970))
        val connectionState = viewModel.connectionState.collectAsState()
        // The toggle is checked only for RelayStateOn, so while connecting or switching hosts it
        // shows as off and only the status text reports progress.
        val connected = connectionState.value is RelayStateOn
        val relayTitle = stringResource(2131690971)
        // RelayStateOn formats its host into the text when one is present and otherwise uses a
        // generic string. RelayStateOff prefers its own message and falls back to a string
        // resource, and UnavailableState always shows its message.
        val statusText: String = when (val state = connectionState.value) {
            is RelayStateOn -> state.host?.let { context.getString(2131690968, it) }
                ?: context.getString(2131690967)
            is ConnectingState -> context.getString(2131690963)
            is SwitchingHostState -> context.getString(2131690969)
            is UnavailableState -> state.message
            is RelayStateOff -> state.message ?: context.getString(2131690965)
        }
        SettingsToggle(
            relayTitle,
            statusText,
            connected,
            onCheckedChange = { viewModel.setRelayEnabled(it) }
        )
        Caption(context.getString(2131690964))
    }

    SettingsDivider()
    SectionHeader(stringResource(2131690938))
    // Only these three types are offered in the picker. RELAY is not among them, yet the check
    // below still treats a stored RELAY type like DISABLED.
    val proxyTypes = listOf(ProxyConfig.Type.DISABLED, ProxyConfig.Type.HTTP, ProxyConfig.Type.SOCKS5)
    val proxy = network.proxy
    SettingsChoice(
        title = stringResource(2131690940),
        value = proxy.type.displayName,
        onClick = { showProxyTypeDialog(showDialog, resources, proxyTypes, proxy, viewModel) }
    )
    // Address and fallback rows appear only for types other than DISABLED and RELAY. With host h
    // and port 8080 the caption reads "h:8080"; a blank host shows a prompt instead.
    if (proxy.type != ProxyConfig.Type.DISABLED && proxy.type != ProxyConfig.Type.RELAY) {
        val proxyCaption = if (!proxy.host.isBlank()) {
            "${proxy.host}:${proxy.port}"
        } else {
            "Not set \u2014 open to configure"
        }
        SettingsAction(
            stringResource(2131690939),
            proxyCaption,
            onClick = { showProxyAddressDialog(showDialog, proxy, viewModel) }
        )
        // The switch is checked when direct fallback is not allowed, so switching it on means
        // blocking fallback; toggleDirectFallback receives the new checked value, not
        // allowDirectFallback.
        SettingsToggle(
            stringResource(2131691000),
            stringResource(2131690914),
            !network.allowDirectFallback,
            onCheckedChange = { checked ->
                toggleDirectFallback(showDialog, resources, context, viewModel, checked)
            }
        )
    }
    Caption(stringResource(2131691026))

    SettingsDivider()
    SectionHeader(stringResource(2131691047))
    val networkStatus = viewModel.networkStatus.collectAsState()
    val localContext = LocalContext.current
    // Keyed on Unit, the refresh runs once when this composable enters composition, not on every
    // recomposition; its result arrives through networkStatus.
    LaunchedEffect(Unit) {
        viewModel.refreshNetworkStatus()
    }
    val status = networkStatus.value
    // A null status means no result has arrived yet, so one placeholder row stands in for the
    // three detail rows.
    if (status == null) {
        SettingsInfo(stringResource(2131691180), context.getString(2131690341))
    } else {
        SettingsInfo(
            "VPN",
            if (status.vpnActive) context.getString(2131690365) else context.getString(2131690349)
        )
        SettingsInfo(stringResource(2131690902), status.transport)
        // Validated takes precedence over online. A validated network shows one string, online but
        // not validated shows another, and neither shows a third.
        SettingsInfo(
            context.getString(2131690347),
            if (status.validated) {
                context.getString(2131690343)
            } else if (status.online) {
                context.getString(2131690342)
            } else {
                context.getString(2131690350)
            }
        )
    }
    SettingsAction(
        context.getString(2131690351),
        context.getString(2131690348),
        onClick = { openNetworkSettings(localContext) }
    )
    Caption(stringResource(2131691029))

    SettingsDivider()
    SectionHeader(stringResource(2131690776))
    val diagnosticResults = viewModel.diagnostics.collectAsState()
    val diagnosticsSkipped = viewModel.diagnosticsSkipped.collectAsState()
    // The run action's title switches to its other string when the view model reports the last run
    // as skipped.
    val runTitle = if (diagnosticsSkipped.value) {
        context.getString(2131690359)
    } else {
        context.getString(2131690358)
    }
    SettingsAction(
        runTitle,
        stringResource(2131690746),
        onClick = { viewModel.runDiagnostics() }
    )
    // Each result becomes one StatusRow in list order; an empty list adds nothing below the run
    // action.
    for (result in diagnosticResults.value) {
        StatusRow(result.label, result.detail, result.status)
    }
    // When diagnostics were skipped, an extra SKIPPED row follows whatever results the list still
    // holds.
    if (diagnosticsSkipped.value) {
        val string = context.getString(2131690366)
        StatusRow(string, context.getString(2131690344), CheckStatus.SKIPPED)
    }

    SettingsDivider()
    SectionHeader(stringResource(2131691020))
    SettingsToggle(
        context.getString(2131690679),
        context.getString(2131690355),
        network.reconnectOnDrop,
        onCheckedChange = { viewModel.setReconnectOnDrop(it) }
    )
    // The retry count and delay rows appear only while reconnect-on-drop is on; this screen does
    // not change their stored values when it is off.
    if (network.reconnectOnDrop) {
        SettingsChoice(
            title = stringResource(2131690990),
            value = network.retryCount.toString(),
            onClick = { showRetryCountDialog(showDialog, resources, network, viewModel) }
        )
        // Delays not in the preset list are shown in raw milliseconds
        val delayLabel = TimeoutOptions.firstOrNull { it.first == network.retryDelayMs }?.second
            ?: "${network.retryDelayMs} ms"
        SettingsChoice(
            title = stringResource(2131690991),
            value = delayLabel,
            onClick = { showRetryDelayDialog(showDialog, resources, network, viewModel) }
        )
    }
    SettingsToggle(
        context.getString(2131690356),
        context.getString(2131690354),
        network.keepAlive,
        onCheckedChange = { viewModel.setKeepAlive(it) }
    )
    // The first matching LatencyOptions entry supplies the label. A profile not listed falls back
    // to its enum name, so the row never shows an empty value.
    val latencyLabel = LatencyOptions.firstOrNull { it.first == settings.bufferProfile }?.second
        ?: settings.bufferProfile.name
    SettingsChoice(
        stringResource(2131690687),
        stringResource(2131690882),
        latencyLabel,
        onClick = { showBufferProfileDialog(showDialog, resources, settings, viewModel) }
    )
    SettingsToggle(
        stringResource(2131690884),
        stringResource(2131690846),
        network.preferHardwareDecoding,
        onCheckedChange = { viewModel.setPreferHardwareDecoding(it) }
    )
    SettingsToggle(
        stringResource(2131690801),
        stringResource(2131691018),
        network.tunneledPlayback,
        onCheckedChange = { viewModel.setTunneledPlayback(it) }
    )
}

/**
 * Shows secondary-colour explanatory text beneath a group of rows. Its 26dp side inset matches
 * StatusRow and SectionHeader, and the 21sp line height keeps multi-line captions readable.
 */
@Composable
fun Caption(text: String) {
    LocalContext.current.resources
    Text(
        text,
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 12.dp),
        color = AppColors.TextSecondary,
        fontSize = 14.sp,
        fontFamily = AppFonts.Body,
        lineHeight = 21.sp
    )
}

/**
 * Draws an accent-coloured heading in the display font. Its 22dp top padding against 4dp at the
 * bottom separates it from the previous group and keeps it close to the rows it introduces.
 */
@Composable
fun SectionHeader(title: String) {
    LocalContext.current.resources
    Text(
        title,
        modifier = Modifier.padding(start = 26.dp, top = 22.dp, bottom = 4.dp),
        color = AppColors.Accent,
        fontSize = 21.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.Display
    )
}
