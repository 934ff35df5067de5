/*
 * Builds a Jetpack Compose settings screen. Its rows read from one AppSettings snapshot, and each
 * edit goes back through the view model as a data-class copy with one field changed. Each choice
 * row opens a dialog through the onShowDialog callback. The dialog is a ContentCard backdrop
 * holding DialogButtons, and each button writes its value and then passes null to onShowDialog to
 * close the dialog. Relay state, network status and diagnostics are collected from view-model
 * flows, so those rows recompose on every emission. ProxyDialog and TextInputDialog keep edits in
 * remembered local state and hand a result to onSave only when OK is pressed.
 */
package app.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.data.network.CheckStatus
import com.telvivik.player.data.network.ConnectingState
import com.telvivik.player.data.network.RelayStateOff
import com.telvivik.player.data.network.RelayStateOn
import com.telvivik.player.data.network.SwitchingHostState
import com.telvivik.player.data.network.Unavailable as UnavailableState
import app.data.model.AppSettings
import app.data.model.BufferProfile
import app.data.model.DnsProvider
import app.data.model.ProxyConfig
import app.data.model.PageStatus as ProxyType
import common.focusClickable
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * Choices shown in the retry-count dialog. The stored count is matched with ==, so a count outside
 * this list still shows as text on the row, but no button in the dialog appears selected.
 */
val countOptions: List<Int> = listOf(1, 2, 3, 5, 10)

/** Retry timeouts in milliseconds with their display labels. */
val timeoutOptions: List<Pair<Int, String>> =
    listOf(500 to "0.5 seconds", 1500 to "1.5 seconds", 3000 to "3 seconds", 5000 to "5 seconds")

/** Buffer profiles with their display labels. */
val latencyModes: List<Pair<BufferProfile, String>> =
    listOf(
        BufferProfile.LOW to "Low latency",
        BufferProfile.NORMAL to "Balanced",
        BufferProfile.HIGH to "Stable",
    )

/**
 * Small secondary-colored heading. Its 26 dp horizontal inset matches the start inset of
 * CaptionText and StatusRow.
 */
@Composable
fun SectionHeader(text: String) {
    LocalContext.current.resources
    Text(
        text,
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 12.dp),
        color = AppColors.TextSecondary,
        fontSize = 14.sp,
        fontFamily = AppFonts.Body,
        lineHeight = 21.sp,
    )
}

/**
 * Large accent-colored semibold title, used both for group captions on the screen and for dialog
 * titles; the 22 dp top padding separates one group from the next.
 */
@Composable
fun CaptionText(text: String) {
    LocalContext.current.resources
    Text(
        text,
        modifier = Modifier.padding(start = 26.dp, top = 22.dp, bottom = 4.dp),
        color = AppColors.Accent,
        fontSize = 21.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.Heading,
    )
}

/**
 * One status line with a colored dot, a title, a sub text, and a status label at the right, all
 * colored from the CheckStatus.
 */
@Composable
fun StatusRow(title: String, sub: String, status: CheckStatus) {
    LocalContext.current.resources
    // This when is an expression without else, so it must cover every CheckStatus case, and adding
    // a status needs a branch here. SKIPPED shows an em dash in secondary color; the in-progress
    // placeholder row below uses this.
    val (label, color) =
        when (status) {
            CheckStatus.OK -> stringResource(2131690850) to Color(0xFF3DDC84)
            CheckStatus.WARN -> stringResource(2131690745) to AppColors.Accent
            CheckStatus.FAIL -> stringResource(2131691161) to AppColors.Error
            CheckStatus.SKIPPED -> "\u2014" to AppColors.TextSecondary
        }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 12 dp dot filled with the same color as the right-hand label, so both always agree.
        Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(color))
        // weight(1f) gives the text column all remaining width, which pushes the status label to
        // the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = AppColors.TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.Body,
            )
            Text(sub, color = AppColors.TextSecondary, fontSize = 14.sp, fontFamily = AppFonts.Body)
        }
        Text(label, color = color, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.Body)
    }
}

/** Full-screen dimmed backdrop that centers dialog content. */
@Composable
fun ContentCard(content: @Composable () -> Unit) {
    LocalContext.current.resources
    // Fills the whole screen, so the translucent black layer covers the rows behind the dialog
    // while the content sits centered.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Button whose look depends on both its selected flag and its own focus; the modifier passed in is
 * applied first, so callers can add weight or size.
 */
@Composable
fun DialogButton(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    LocalContext.current.resources
    // Each button tracks its own focus. onFocusChanged keeps this in sync, and the background and
    // border below read it.
    var focused by remember { mutableStateOf(false) }
    Box(
        modifier =
            modifier
                .height(58.dp)
                .clip(RoundedCornerShape(14.dp))
                .onFocusChanged { focused = it.isFocused }
                .background(if (!selected && !focused) Color(0x14FFFFFF) else AppColors.Accent)
                .border(1.dp, if (focused) AppColors.TextPrimary else Color.Transparent, RoundedCornerShape(14.dp))
                .focusClickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (!selected && !focused) AppColors.TextPrimary else Color(0xFF0B0F19),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Body,
        )
    }
}

/**
 * Settings rows for network, proxy, diagnostics and playback.
 * [onShowDialog] shows the given dialog content, or hides the current one when passed null.
 */
@Composable
fun SettingsContent(
    viewModel: DashboardViewModel,
    settings: AppSettings,
    onShowDialog: ((@Composable () -> Unit)?) -> Unit,
) {
    // context and resources are captured here and used inside click handlers and dialog bodies,
    // which resolve strings with getString instead of stringResource.
    val context = LocalContext.current
    val resources = LocalContext.current.resources
    SectionHeader(stringResource(2131691028))
    CaptionText("DNS")
    // Every DnsProvider entry becomes one button in the DNS dialog, in declaration order.
    val providers = DnsProvider.entries
    val network = settings.network
    TextFieldItem(
        stringResource(2131690803),
        stringResource(2131690672),
        network.dnsProvider.label,
        onClick = {
            onShowDialog {
                // The dialog body closes over the network snapshot from this composition. The
                // highlighted button compares against that snapshot, and picking a provider writes
                // it and then closes the dialog with null.
                ContentCard {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        CaptionText(resources.getString(2131690803))
                        for (provider in providers) {
                            DialogButton(provider.label, provider == network.dnsProvider, Modifier) {
                                viewModel.updateNetwork { copy(dnsProvider = provider) }
                                onShowDialog(null)
                            }
                        }
                    }
                }
            }
        },
    )
    // The custom DoH URL row appears only while CUSTOM is the selected provider; the stored URL is
    // kept when another provider is chosen.
    if (network.dnsProvider == DnsProvider.CUSTOM) {
        // A null or blank URL counts as unset, and the row then shows a placeholder string
        // instead.
        val customUrl = network.customDohUrl?.takeUnless { it.isBlank() }
        TextFieldItem(
            stringResource(2131690789),
            stringResource(2131690822),
            customUrl ?: stringResource(2131690911),
            onClick = {
                onShowDialog {
                    // The dialog is prefilled with the stored URL, or empty when there is none.
                    // numeric is false, so a text keyboard opens. On save, the input is trimmed
                    // and a blank result is stored as null; for example, "   " becomes null and
                    // the row goes back to the placeholder.
                    TextInputDialog(
                        resources.getString(2131690789),
                        resources.getString(2131690822),
                        network.customDohUrl.orEmpty(),
                        false,
                        onSave = { url ->
                            viewModel.updateNetwork { copy(customDohUrl = url.trim().ifBlank { null }) }
                            onShowDialog(null)
                        },
                        onDismiss = { onShowDialog(null) },
                    )
                }
            },
        )
    }
    SectionHeader(resources.getString(2131690742))
    // The relay section is composed only on API 24 and above; on older devices relayState is never
    // collected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        ItemDivider()
        CaptionText(stringResource(2131690970))
        val relayState by viewModel.relayState.collectAsState()
        val relayOn = relayState is RelayStateOn
        val relayTitle = stringResource(2131690971)
        // The subtitle follows the relay state. RelayStateOn with a host formats the host into the
        // string, and without a host it uses a generic one. Connecting and switching share one
        // string. Unavailable shows its own message unless that message is blank. Any other state
        // falls to else.
        val relayText =
            when (val state = relayState) {
                is RelayStateOn -> state.host?.let { context.getString(2131690968, it) } ?: context.getString(2131690967)
                is RelayStateOff -> context.getString(2131690963)
                is ConnectingState -> context.getString(2131690969)
                is SwitchingHostState -> context.getString(2131690969)
                is UnavailableState -> state.message.ifBlank { context.getString(2131690965) }
                else -> context.getString(2131690965)
            }
        // The switch is checked only for RelayStateOn, so it reads as off while connecting or
        // switching hosts; toggling hands the new value to setRelayEnabled.
        ToggleItem(relayTitle, relayText, relayOn, onCheckedChange = { viewModel.setRelayEnabled(it) })
        SectionHeader(context.getString(2131690964))
    }
    ItemDivider()
    CaptionText(stringResource(2131690938))
    // The relay type is not offered as a manual choice.
    val proxyTypes = listOf(ProxyType.DISABLED, ProxyType.HTTP, ProxyType.SOCKS)
    // proxy comes from the same network snapshot, so the dialog and the rows below all show the
    // same values.
    val proxy = network.proxy
    TextFieldItem(
        stringResource(2131690940),
        null,
        proxy.status.label,
        onClick = {
            onShowDialog {
                ContentCard {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        CaptionText(resources.getString(2131690940))
                        for (type in proxyTypes) {
                            // Changing the type copies only status, so the host, port and
                            // credentials entered earlier survive a switch between types.
                            DialogButton(type.label, type == proxy.status, Modifier) {
                                viewModel.updateNetwork { copy(proxy = proxy.copy(status = type)) }
                                onShowDialog(null)
                            }
                        }
                    }
                }
            }
        },
    )
    // The address row and the media switch are hidden for DISABLED and RELAY, and shown for every
    // other status.
    if (proxy.status != ProxyType.DISABLED && proxy.status != ProxyType.RELAY) {
        // A blank host shows a hint instead of an address. Otherwise the port is printed as
        // stored, so a host with port 0 reads as "host:0".
        val address = if (!proxy.host.isBlank()) "${proxy.host}:${proxy.port}" else "Not set \u2014 open to configure"
        ActionItem(
            stringResource(2131690939),
            address,
            onClick = {
                onShowDialog {
                    ProxyDialog(
                        proxy,
                        onSave = { newProxy ->
                            viewModel.updateNetwork { copy(proxy = newProxy) }
                            onShowDialog(null)
                        },
                        onDismiss = { onShowDialog(null) },
                    )
                }
            },
        )
        // The switch shows the inverse of excludeMediaFromProxy, so "on" means media also goes
        // through the proxy. Unchecking stores excludeMediaFromProxy = true.
        ToggleItem(
            stringResource(2131691000),
            stringResource(2131690914),
            !network.excludeMediaFromProxy,
            onCheckedChange = { checked -> viewModel.updateNetwork { copy(excludeMediaFromProxy = !checked) } },
        )
    }
    SectionHeader(stringResource(2131691026))
    ItemDivider()
    CaptionText(stringResource(2131691047))
    // networkStatus starts as null until the view model emits a value; while it is null, the
    // single fallback row below is shown.
    val networkStatus by viewModel.networkStatus.collectAsState()
    val context1 = LocalContext.current
    // The key is Unit, so the refresh runs once when this content enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { viewModel.refreshNetworkStatus() }
    // Copying the delegated state into a local val lets Kotlin smart-cast it to non-null in the
    // else branch.
    val status = networkStatus
    if (status == null) {
        InfoItem(stringResource(2131691180), context.getString(2131690341))
    } else {
        InfoItem("VPN", context.getString(if (status.vpnActive) 2131690365 else 2131690349))
        InfoItem(stringResource(2131690902), status.transport)
        // Connectivity picks one of three strings: validated is checked first, then online, and
        // otherwise the third string is used.
        InfoItem(
            context.getString(2131690347),
            context.getString(if (status.validated) 2131690343 else if (status.online) 2131690342 else 2131690350),
        )
    }
    // Opens the system wireless settings screen with startActivity on the current context.
    ActionItem(
        context.getString(2131690351),
        context.getString(2131690348),
        onClick = { context1.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) },
    )
    SectionHeader(stringResource(2131691029))
    ItemDivider()
    CaptionText(stringResource(2131690776))
    val diagnostics by viewModel.diagnostics.collectAsState()
    val diagnosticsRunning by viewModel.diagnosticsRunning.collectAsState()
    // The title switches between two strings depending on diagnosticsRunning; each click calls
    // runDiagnostics.
    ActionItem(
        context.getString(if (diagnosticsRunning) 2131690359 else 2131690358),
        stringResource(2131690746),
        onClick = { viewModel.runDiagnostics() },
    )
    // One StatusRow per result, in the order the view model supplies them.
    for (result in diagnostics) {
        StatusRow(result.name, result.detail, result.status)
    }
    // While diagnostics run, an extra SKIPPED row (shown as an em dash) follows the results
    // gathered so far.
    if (diagnosticsRunning) {
        StatusRow(context.getString(2131690366), context.getString(2131690344), CheckStatus.SKIPPED)
    }
    ItemDivider()
    CaptionText(stringResource(2131691020))
    ToggleItem(
        context.getString(2131690679),
        context.getString(2131690355),
        network.autoRetry,
        onCheckedChange = { viewModel.updateNetwork { copy(autoRetry = it) } },
    )
    // The count and delay rows appear only while autoRetry is on. Their stored values are left
    // unchanged when it is switched off.
    if (network.autoRetry) {
        TextFieldItem(
            stringResource(2131690990),
            null,
            network.retryCount.toString(),
            onClick = {
                onShowDialog {
                    ContentCard {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            CaptionText(resources.getString(2131690990))
                            for (count in countOptions) {
                                DialogButton(count.toString(), count == network.retryCount, Modifier) {
                                    viewModel.updateNetwork { copy(retryCount = count) }
                                    onShowDialog(null)
                                }
                            }
                        }
                    }
                }
            },
        )
        // The label is taken from the matching timeoutOptions entry. A delay not in the list shows
        // in raw milliseconds; for example, 2000 gives "2000 ms", and no dialog button is
        // highlighted.
        val timeoutLabel =
            timeoutOptions.firstOrNull { it.first == network.retryDelayMs }?.second
                ?: "${network.retryDelayMs} ms"
        TextFieldItem(
            stringResource(2131690991),
            null,
            timeoutLabel,
            onClick = {
                onShowDialog {
                    ContentCard {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            CaptionText(resources.getString(2131690991))
                            for ((timeout, label) in timeoutOptions) {
                                DialogButton(label, timeout == network.retryDelayMs, Modifier) {
                                    viewModel.updateNetwork { copy(retryDelayMs = timeout) }
                                    onShowDialog(null)
                                }
                            }
                        }
                    }
                }
            },
        )
    }
    ToggleItem(
        context.getString(2131690356),
        context.getString(2131690354),
        network.reconnectOnDrop,
        onCheckedChange = { viewModel.updateNetwork { copy(reconnectOnDrop = it) } },
    )
    // Falls back to the enum name when the profile has no entry in latencyModes.
    val bufferLabel =
        latencyModes.firstOrNull { it.first == settings.bufferProfile }?.second ?: settings.bufferProfile.name
    TextFieldItem(
        stringResource(2131690687),
        stringResource(2131690882),
        bufferLabel,
        onClick = {
            onShowDialog {
                ContentCard {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        CaptionText(resources.getString(2131690687))
                        for ((profile, label) in latencyModes) {
                            DialogButton(label, profile == settings.bufferProfile, Modifier) {
                                // Buffer profile lives on AppSettings itself rather than on its
                                // network part, so this goes through updateSettings instead of
                                // updateNetwork.
                                viewModel.updateSettings { copy(bufferProfile = profile) }
                                onShowDialog(null)
                            }
                        }
                    }
                }
            }
        },
    )
    // Inverted like the media switch: on means disableMetadataPrefetch is false, and switching on
    // stores false.
    ToggleItem(
        stringResource(2131690884),
        stringResource(2131690846),
        !network.disableMetadataPrefetch,
        onCheckedChange = { viewModel.updateNetwork { copy(disableMetadataPrefetch = !it) } },
    )
    // Inverted the same way: the switch is on when lowRamNetwork is false, and checking it stores
    // false.
    ToggleItem(
        stringResource(2131690801),
        stringResource(2131691018),
        !network.lowRamNetwork,
        onCheckedChange = { viewModel.updateNetwork { copy(lowRamNetwork = !it) } },
    )
}

/**
 * Editable proxy form. The fields start from proxy once per dialog instance, through remember, and
 * edits stay local until OK builds a new ProxyConfig from the original. Cancel calls onDismiss and
 * discards the edits.
 */
@Composable
fun ProxyDialog(proxy: ProxyConfig, onSave: (ProxyConfig) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val resources = LocalContext.current.resources
    var host by remember { mutableStateOf(proxy.host) }
    // A port of zero or less is shown as an empty field rather than "0".
    var port by remember { mutableStateOf(if (proxy.port > 0) proxy.port.toString() else "") }
    var username by remember { mutableStateOf(proxy.username ?: "") }
    var password by remember { mutableStateOf(proxy.password ?: "") }
    val focusRequester = rememberInitialFocus()
    ContentCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            BasicTextField(host, { host = it }, Modifier.focusRequester(focusRequester))
            BasicTextField(
                port,
                { port = it.filter { c -> c.isDigit() } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            BasicTextField(username, { username = it })
            BasicTextField(password, { password = it }, visualTransformation = PasswordVisualTransformation())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Copies the original proxy, so status and any other fields are kept. Host and
                // username are trimmed, and an empty username or password becomes null. The
                // password is not trimmed, so spaces inside it are kept.
                DialogButton(resources.getString(android.R.string.ok), true, Modifier.weight(1f)) {
                    onSave(
                        proxy.copy(
                            host = host.trim(),
                            port = port.toIntOrNull() ?: 0,
                            username = username.trim().ifEmpty { null },
                            password = password.ifEmpty { null },
                        ),
                    )
                }
                // Cancel only calls onDismiss; the edited values are discarded with the dialog.
                DialogButton(context.getString(android.R.string.cancel), false, Modifier.weight(1f), onDismiss)
            }
        }
    }
}

/**
 * Single-field text dialog. The raw, untrimmed text is passed to onSave, so callers do any
 * trimming or blank handling. numeric only picks the keyboard type and does not filter the input.
 */
@Composable
fun TextInputDialog(
    title: String,
    hint: String,
    initialValue: String,
    numeric: Boolean,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    LocalContext.current.resources
    var value by remember { mutableStateOf(initialValue) }
    val focusRequester = rememberInitialFocus()
    ContentCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CaptionText(title)
            SectionHeader(hint)
            BasicTextField(
                value,
                { value = it },
                Modifier.focusRequester(focusRequester),
                keyboardOptions =
                    KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DialogButton(LocalContext.current.getString(android.R.string.ok), true, Modifier.weight(1f)) {
                    onSave(value)
                }
                DialogButton(LocalContext.current.getString(android.R.string.cancel), false, Modifier.weight(1f), onDismiss)
            }
        }
    }
}

/** Remembers a focus requester that takes focus once the dialog is first shown. */
@Composable
fun rememberInitialFocus(): FocusRequester {
    val focusRequester = remember { FocusRequester() }
    // The request runs after the first composition, once the caller has attached the requester to
    // a field with the focusRequester modifier. Every caller must attach it to a focusable field
    // for the request to succeed.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    return focusRequester
}
