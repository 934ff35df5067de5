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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.deeplink.HideContentRoute
import app.profile.ui.CombinedLifecycleOwner
import app.settings.DashboardViewModel
import app.settings.SettingsContent
import app.settings.SettingsSection
import app.ui.theme.AppColors
import com.telvivik.player.R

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
    private val content: @Composable (SettingsSection) -> Unit = { section -> SettingsHub(section) }

    override fun invoke(section: Any?, composer: Composer, changed: Int): Any? =
        plain<Function3<Any?, Composer, Int, Any?>>(content)(section, composer, changed)

    @Composable
    private fun SettingsHub(initial: SettingsSection) {
        val viewModel: DashboardViewModel = hiltViewModel(owner)
        val selected = remember(initial) { mutableStateOf(initial) }
        val dialog = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
        Row(Modifier.fillMaxSize().background(AppColors.Background).padding(horizontal = 56.dp, vertical = 44.dp)) {
            Column(Modifier.width(430.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.settings_title), color = AppColors.TextPrimary, fontSize = 34.sp, modifier = Modifier.padding(bottom = 24.dp))
                for (section in SettingsSection.entries) {
                    Text(
                        section.name.lowercase().replaceFirstChar { it.uppercase() },
                        color = if (section == selected.value) AppColors.Accent else AppColors.TextSecondary,
                        modifier = Modifier.clickable { selected.value = section }.padding(16.dp),
                    )
                }
            }
            Spacer(Modifier.width(34.dp))
            Column(Modifier.weight(1f).fillMaxHeight().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionPane(selected.value, viewModel) { dialog.value = it }
            }
        }
        dialog.value?.let { Box(Modifier.fillMaxSize(), propagateMinConstraints = false) { it() } }
    }

    @Composable
    private fun SectionPane(section: SettingsSection, viewModel: DashboardViewModel, onShowDialog: ((@Composable () -> Unit)?) -> Unit) {
        when (section) {
            SettingsSection.PLAYLISTS -> {
                for (playlist in viewModel.playlistsState.collectAsState().value) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(playlist.name, color = AppColors.TextPrimary, modifier = Modifier.width(360.dp))
                        Button(onClick = { navController.navigate("settings/playlist/edit/" + playlist.id) }) { Text(stringResource(R.string.edit)) }
                        Button(onClick = { navController.navigate(HideContentRoute.buildHideContentRoute(playlist.id, null, null, null)) }) { Text("Channels") }
                        Button(onClick = { viewModel.removePlaylist(playlist) }) { Text("Delete") }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button(onClick = { navController.navigate("setup/add") }) { Text("Add playlist") }
                    Button(onClick = { viewModel.startSync() }) { Text("Sync") }
                    Button(onClick = { navController.navigate("settings/playlist/repair") }) { Text("Repair") }
                }
            }
            SettingsSection.PLAYER -> SettingsContent(viewModel, viewModel.accountState.collectAsState().value, onShowDialog)
            SettingsSection.GENERAL -> Button(onClick = { navController.navigate("profiles/who") }) { Text("Profiles") }
            SettingsSection.ABOUT -> {
                Button(onClick = { viewModel.copySupportInfo() }) { Text("Copy support info") }
                Button(onClick = { viewModel.clearCache() }) { Text("Clear cache") }
                for (error in viewModel.errorLogState.collectAsState().value) Text(error.toString(), color = AppColors.TextSecondary)
            }
            SettingsSection.ACCOUNT, SettingsSection.PARENTAL -> Text(section.name, color = AppColors.TextSecondary)
        }
    }
}
