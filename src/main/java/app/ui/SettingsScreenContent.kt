/*
 * Renders the settings screen for a route: invoke receives the section, Composer and changed flags
 * as a plain three-argument function and runs the composable content with them. SettingsHub keeps
 * the selected section and an optional dialog in local state, collects the view model's messages,
 * and lays the section list beside a scrolling pane. SectionPane fills that pane for each section,
 * reading DashboardViewModel flows and either calling its actions or navigating with
 * navController. The PARENTAL section hands over to PinLock, which walks the PIN dialogs one step
 * at a time through a single state holder.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.deeplink.HideContentRoute
import app.profile.ui.CombinedLifecycleOwner
import app.settings.BackupRunAction
import app.settings.BackupSaveAction
import app.settings.DashboardViewModel
import app.settings.PinConfirmNewState
import app.settings.DialogPromptAction
import app.settings.PinSetNewState
import app.settings.PinVerify
import app.settings.PlayerEventMarker
import app.settings.RouteHandler
import app.settings.SettingsContent
import app.settings.SettingsSection
import app.settings.TextInputDialog
import app.ui.theme.AppColors
import app.ui2.RenewUi
import com.telvivik.player.R
import com.telvivik.player.data.renew.ExpiringRenewItem
import com.telvivik.player.data.renew.RenewalDateUtil
import java.util.TimeZone

/**
 * The settings hub of the settings routes: the section list beside the selected section's pane.
 * The route picks the section it opens on ([invoke]'s section, from app.navigation.SectionContent);
 * [owner] holds the settings view model ([DashboardViewModel]) for all settings routes, and
 * [navController] opens the pages a section links to (playlist edit and repair, the channel editor,
 * playlist setup, profiles). [kind] only tells the call sites apart.
 */
class SettingsScreenContent(
    val owner: CombinedLifecycleOwner,
    val navController: NavHostController,
    val kind: Int,
) : Function3<Any?, Composer, Int, Any?> {
    /**
     * The body every call runs; the section given to invoke only chooses the pane SettingsHub
     * opens on.
     */
    private val content: @Composable (SettingsSection) -> Unit = { section -> SettingsHub(section) }

    /**
     * The section, composer and changed bits pass through unchanged, so content composes inside
     * the caller's composition, and its result is returned as it is.
     */
    override fun invoke(section: Any?, composer: Composer, changed: Int): Any? =
        plain<Function3<Any?, Composer, Int, Any?>>(content)(section, composer, changed)

    /**
     * Lays out a 430 dp column of section names, a 34 dp gap and a pane taking the remaining
     * width; a dialog is drawn last, over all of it.
     */
    @Composable
    private fun SettingsHub(initial: SettingsSection) {
        // Passing owner as the store owner makes every route built with the same owner get one
        // shared DashboardViewModel instead of one per back-stack entry.
        val viewModel: DashboardViewModel = hiltViewModel(owner)
        // Kept while a page the section opened (playlist edit, channel editor...) is on top.
        val selected = rememberSaveable(initial) { mutableStateOf(initial) }
        // Whatever SectionPane passes to onShowDialog is stored here and drawn over the screen;
        // passing null removes it.
        val dialog = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
        // The view model's messages (saved, cleared, copied...) show under the title until the next one.
        val message = remember { mutableStateOf<String?>(null) }
        // Collection restarts only when the view model instance changes, and it stops when the hub
        // leaves composition.
        LaunchedEffect(viewModel) { viewModel.messageChannelView.collect { message.value = it } }
        Row(Modifier.fillMaxSize().background(AppColors.Background).padding(horizontal = 56.dp, vertical = 44.dp)) {
            Column(Modifier.width(430.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.settings_title), color = AppColors.TextPrimary, fontSize = 34.sp, modifier = Modifier.padding(bottom = 24.dp))
                message.value?.let { Text(it, color = AppColors.Accent) }
                // Labels come from the enum names in declaration order, lowercased and then
                // capitalised, so PLAYLISTS reads as Playlists.
                for (section in SettingsSection.entries) {
                    Text(
                        section.name.lowercase().replaceFirstChar { it.uppercase() },
                        color = if (section == selected.value) AppColors.Accent else AppColors.TextSecondary,
                        modifier = Modifier.clickable { selected.value = section }.padding(16.dp),
                    )
                }
            }
            Spacer(Modifier.width(34.dp))
            // The pane scrolls as one column, so long sections such as the error log are reached
            // by scrolling the whole pane.
            Column(Modifier.weight(1f).fillMaxHeight().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionPane(selected.value, viewModel) { dialog.value = it }
            }
        }
        // Composed after the Row so it sits on top; propagateMinConstraints = false leaves the
        // dialog content at its own size instead of stretching it to the screen.
        dialog.value?.let { Box(Modifier.fillMaxSize(), propagateMinConstraints = false) { it() } }
    }

    /**
     * Emits the section's rows and buttons straight into the caller's scrolling Column; each flow
     * is collected only while its section is the one shown.
     */
    @Composable
    private fun SectionPane(section: SettingsSection, viewModel: DashboardViewModel, onShowDialog: ((@Composable () -> Unit)?) -> Unit) {
        when (section) {
            SettingsSection.PLAYLISTS -> {
                for (playlist in viewModel.playlistsState.collectAsState().value) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(playlist.name, color = AppColors.TextPrimary, modifier = Modifier.width(360.dp))
                        Button(onClick = { navController.navigate("settings/playlist/edit/" + playlist.id) }) { Text(stringResource(R.string.edit)) }
                        Button(onClick = { navController.navigate(HideContentRoute.buildHideContentRoute(playlist.id, null, null, null)) }) { Text("Channels") }
                        Button(onClick = { viewModel.deleteById(playlist.id) }) { Text("Delete") }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button(onClick = { navController.navigate("setup/add") }) { Text("Add playlist") }
                    Button(onClick = { viewModel.startSync() }) { Text("Sync") }
                    Button(onClick = { navController.navigate("settings/playlist/repair") }) { Text("Repair") }
                }
            }
            SettingsSection.PLAYER -> {
                // The server list and its health check (the handheld servers route's screen).
                Button(onClick = { navController.navigate("servers") }) { Text(stringResource(R.string.servers_2)) }
                // SettingsContent gets onShowDialog, so any dialog it opens goes through the hub's
                // dialog slot.
                SettingsContent(viewModel, viewModel.accountState.collectAsState().value, onShowDialog)
            }
            SettingsSection.GENERAL -> Button(onClick = { navController.navigate("profiles/who?pin=0") }) { Text("Profiles") }
            SettingsSection.ABOUT -> {
                // Backup: the settings and every profile's data go to one file, and come back from it.
                val backup = viewModel.backupStatusView.collectAsState().value
                Text(if (backup.exists) "Backup: ${backup.sizeBytes} bytes" else "No backup yet", color = AppColors.TextSecondary)
                Button(onClick = { viewModel.runAction { BackupSaveAction(viewModel).run() } }) { Text("Back up now") }
                if (backup.exists) Button(onClick = { viewModel.runAction { BackupRunAction(viewModel).invoke() } }) { Text("Restore backup") }
                Button(onClick = { viewModel.copySupportInfo() }) { Text("Copy support info") }
                Button(onClick = { viewModel.clearCache() }) { Text("Clear cache") }
                Button(onClick = { viewModel.refreshErrorLog() }) { Text("Refresh error log") }
                for (error in viewModel.errorLogState.collectAsState().value) Text(error.toString(), color = AppColors.TextSecondary)
            }
            SettingsSection.PARENTAL -> PinLock(viewModel)
            // Nothing is drawn while no playlist is current.
            SettingsSection.ACCOUNT -> viewModel.currentPlaylistState.collectAsState().value?.let { playlist ->
                // The active playlist's login, and the subscription end its import stored from the provider's user_info,
                // on the renew card (app.ui2.RenewUi) with the days left counted as the renew notice counts them.
                Text(playlist.username ?: playlist.name, color = AppColors.TextPrimary)
                // A missing or non-positive end shows no renew card.
                playlist.expiresAtEpochSec?.takeIf { it > 0 }?.let { end ->
                    val now = System.currentTimeMillis()
                    val zone = TimeZone.getDefault()
                    // The end is in seconds and is scaled by 1000 to the milliseconds that now
                    // uses; both go through toEpochDay in the same default zone, so if those give
                    // 20010 and 20000, daysLeft is 10.
                    val daysLeft = (RenewalDateUtil.toEpochDay(end * 1000, zone) - RenewalDateUtil.toEpochDay(now, zone)).toInt()
                    // Once end*1000 is not after now, the status is RenewalDateUtil.ENDED instead
                    // of daysLeft; the card's click does nothing here.
                    RenewUi.RenewCard(ExpiringRenewItem(daysLeft, if (end * 1000 > now) daysLeft else RenewalDateUtil.ENDED, playlist.id, end, playlist.name), {}, Modifier)
                }
            }
        }
    }

    /**
     * The settings PIN lock: a new PIN is entered twice (PinSetNew, then PinConfirmNew, checked by
     * RouteHandler case 2, which saves its SHA-256); a PIN already set is asked for first
     * (PinVerify, RouteHandler case 1).
     */
    @Composable
    private fun PinLock(viewModel: DashboardViewModel) {
        // Follows accountState, so the label, and whether the flow begins with verification,
        // change as soon as a new hash is stored.
        val hasPin = viewModel.accountState.collectAsState().value.parentalPinHash != null
        // null means no dialog; otherwise it holds the current PIN step, which the when below
        // turns into one dialog.
        val step = remember { mutableStateOf<PlayerEventMarker?>(null) }
        // Clears the step before running the action, so an action that opens the next step leaves
        // that step showing; the action must be a no-argument function returning Unit or the cast
        // fails.
        val done: (Any?) -> Any? = { action -> step.value = null; (action as () -> Unit)() }
        Text(if (hasPin) "PIN lock is on" else "No PIN set", color = AppColors.TextSecondary)
        // The first commit's DialogPromptAction: with a PIN set it is verified first, then the new-PIN step opens.
        val context = LocalContext.current
        Button(onClick = DialogPromptAction(hasPin, { step.value = it; it }, context, 0)) { Text(if (hasPin) "Change PIN" else "Set PIN") }
        val state = step.value ?: return
        // key(state) gives each step its own group, so going from PinSetNewState to
        // PinConfirmNewState composes TextInputDialog from scratch, dropping whatever the previous
        // step's dialog remembered.
        key(state) {
            // The first entry travels inside PinConfirmNewState, so case 2 receives it together
            // with the confirmation. RouteHandler's g and h swap roles between the cases: the view
            // model is g for verification and h for confirmation. Any other marker draws nothing.
            when (state) {
                is PinVerify -> TextInputDialog(state.title, state.error ?: "", "", true,
                    onSave = { RouteHandler(e = done, g = viewModel, h = state, f = step, case = 1).invoke(it) }, onDismiss = { step.value = null })
                is PinSetNewState -> TextInputDialog("New PIN", state.error ?: "", "", true,
                    onSave = { step.value = PinConfirmNewState(it) }, onDismiss = { step.value = null })
                is PinConfirmNewState -> TextInputDialog("Confirm PIN", "", "", true,
                    onSave = { RouteHandler(e = done, g = state, h = viewModel, f = step, case = 2).invoke(it) }, onDismiss = { step.value = null })
                else -> {}
            }
        }
    }
}
