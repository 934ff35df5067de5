/*
 * @file:JvmName and @JvmMultifileClass expose these top-level functions to Java as members of
 * HideScreenKt. renderScreen keeps the navigation in local state: kind picks the tab, page picks
 * the sub-list, and opened names the category whose channels page 3 lists. It collects the view
 * model's flows and hands them to private lists that only call view-model actions; the
 * repository's flows then redraw them. Back first returns to the category list and only then calls
 * onBack.
 */
@file:JvmName("HideScreenKt")
@file:JvmMultifileClass

package app.ui.hide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.AppColors
import com.telvivik.player.R
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.local.entity.HideRuleEntity

/**
 * The per-playlist hide editor (settings/hide/{id}) over ChannelHideViewModel: the playlist's
 * live, movie and series categories, each with its visibility; picking a category hides a shown
 * one or shows a hidden one again. The Countries tab lists the tags of its categories; picking one
 * hides all its categories, of every kind, or shows them again. A live category's Move button moves it within the live order
 * (Move up, Move to top/bottom, Done saves it), its Channel list hides or shows its channels, Sort orders the live ones A–Z, the hidden count opens the
 * list of what is hidden (picking one shows it again) and "Changes" lists the saved edits, newest first.
 */
@Composable
fun renderScreen(onBack: () -> Unit, viewModel: ChannelHideViewModel?) {
    // A caller-supplied view model wins; otherwise Hilt creates one for the current
    // ViewModelStoreOwner, whose SavedStateHandle supplies the playlist id.
    val vm = viewModel ?: hiltViewModel()
    // kind, page and opened use remember rather than rememberSaveable, so recreated state starts
    // again at LIVE and page 0.
    val kind = remember { mutableStateOf("LIVE") }
    // 0 the categories, 1 the hidden-items list, 2 the change history, 3 the channels of [opened].
    val page = remember { mutableStateOf(0) }
    val opened = remember { mutableStateOf("") }
    // produceState runs the suspend lookup once per view model; until it returns, the title is
    // null and drawn as empty text.
    val title = produceState<String?>(null, vm) { value = vm.hideRepository.getPlaylistName(vm.sectionId) }.value
    // Keyed on vm and kind, so the flow is rebuilt only on a tab change; a new flow on each
    // recomposition would restart collection every time.
    val categories = remember(vm, kind.value) { vm.hideRepository.observeCategories(vm.sectionId, kind.value) }
        .collectAsState(emptyList()).value
    val moving = vm.moving.collectAsState().value
    val hidden = vm.hiddenRules.collectAsState(emptyList()).value
    // On page 0, back calls onBack straight away, even with a move open, and the move stays in the
    // view model.
    BackHandler(onBack = { if (page.value != 0) page.value = 0 else onBack() })
    Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 44.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title ?: "", color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys are the kind strings that the view model calls take. On page 0 the selected tab
            // is a filled Button whose click does nothing, and the others are outlined.
            for ((key, label) in listOf("COUNTRIES" to R.string.countries, "LIVE" to R.string.ui2_tab_live, "VOD" to R.string.ui2_tab_vod, "SERIES" to R.string.ui2_tab_series)) {
                if (page.value == 0 && kind.value == key) {
                    Button(onClick = {}) { Text(stringResource(label)) }
                } else {
                    // Picking a tab also resets page to 0, which leaves the hidden list, the
                    // history or the channel list.
                    OutlinedButton(onClick = { kind.value = key; page.value = 0 }) { Text(stringResource(label)) }
                }
            }
            // Only live categories have an order to change (ChannelArranger ranks live content alone), so Sort and Move show there.
            if (kind.value == "LIVE") OutlinedButton(onClick = { vm.sortAz(kind.value) }) { Text(stringResource(R.string.sort)) }
            // Counts hidden categories and channels together, from hiddenRules: two categories and
            // three channels show 5, with the plural form for 5.
            OutlinedButton(onClick = { page.value = 1 }) { Text(pluralStringResource(R.plurals.hidden, hidden.size, hidden.size)) }
            OutlinedButton(onClick = { page.value = 2 }) { Text(stringResource(R.string.changes)) }
        }
        when {
            // Branch order matters: sub-pages come first, then Countries, then an open move. So a
            // move is hidden while Countries is picked and returns on any other tab.
            page.value == 1 -> HiddenList(vm, hidden)
            page.value == 2 -> ChangeList(vm)
            page.value == 3 -> ChannelList(vm, kind.value, opened.value)
            kind.value == "COUNTRIES" -> CountryList(vm)
            moving != null -> MovingList(vm, moving, categories)
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Keyed by category name, so names must be unique within a kind; LazyColumn
                // rejects duplicate keys.
                items(categories, key = { it.name }) { item: CategorySummary ->
                    val move = stringResource(R.string.move_3)
                    val channels = stringResource(R.string.channel_list_2)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Only the name and state part hides or shows the category; the buttons beside it are its own.
                        Row(
                            Modifier.weight(1f).clickable { vm.toggleChannelHidden(item) }.padding(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            Text(item.displayName, color = if (item.state.isVisible()) AppColors.TextPrimary else AppColors.TextSecondary, modifier = Modifier.weight(1f))
                            // A count of zero or less draws no number.
                            if (item.count > 0) Text(item.count.toString(), color = AppColors.TextSecondary)
                            Text(if (item.state.isVisible()) "Shown" else "Hidden", color = AppColors.TextSecondary)
                        }
                        // startMove gets the names in the order shown, so the move starts from the
                        // list the user sees.
                        if (kind.value == "LIVE") TextButton(
                            onClick = { vm.startMove(kind.value, categories.map { it.name }, item.name) },
                            modifier = Modifier.semantics { contentDescription = "$move ${item.displayName}" },
                        ) { Text(move) }
                        // Stores the category name in opened and switches to page 3, where
                        // ChannelList reads it with the current kind.
                        TextButton(
                            onClick = { opened.value = item.name; page.value = 3 },
                            modifier = Modifier.semantics { contentDescription = "$channels ${item.displayName}" },
                        ) { Text(channels) }
                    }
                }
            }
        }
    }
}

/** The kind's categories in the order the move gives them, the moved one marked, with the move's buttons. */
@Composable
private fun MovingList(vm: ChannelHideViewModel, moving: Moving, categories: List<CategorySummary>) {
    // Maps keys to display names; a key not among the current categories is shown as the key
    // itself.
    val names = categories.associate { it.name to it.displayName }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // -1 moves the category one place up; the two sentinels send it to either end.
        OutlinedButton(onClick = { vm.moveBy(-1) }) { Text(stringResource(R.string.move_up)) }
        OutlinedButton(onClick = { vm.moveBy(Int.MIN_VALUE) }) { Text(stringResource(R.string.move_to_top)) }
        OutlinedButton(onClick = { vm.moveBy(Int.MAX_VALUE) }) { Text(stringResource(R.string.move_to_bottom)) }
        // Disabled once committed is set, so a second press cannot start another save while
        // moveItem runs.
        Button(onClick = { vm.commitMove() }, enabled = !moving.committed) { Text(stringResource(R.string.done)) }
    }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Rows come from reorderedKeys and are keyed by key, so the list redraws in the new order
        // after each moveBy.
        items(moving.reorderedKeys(), key = { it }) { key ->
            val name = names[key] ?: key
            Text(
                if (key == moving.key) stringResource(R.string.moving_2, name) else name,
                color = if (key == moving.key) AppColors.TextPrimary else AppColors.TextSecondary,
                fontWeight = if (key == moving.key) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}

/** The playlist's country tags with their state; picking one hides it for every kind, or shows it again. */
@Composable
private fun CountryList(vm: ChannelHideViewModel) {
    // Collects with an empty CountriesUi until the first emission, and draws only its visible
    // list, keyed by tag code.
    val tags = vm.countries.collectAsState(CountriesUi()).value.visible
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items(tags, key = { it.code }) { tag ->
            Row(Modifier.fillMaxWidth().clickable { vm.handleTag(tag) }.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(tag.name, color = if (tag.hidden) AppColors.TextSecondary else AppColors.TextPrimary, modifier = Modifier.weight(1f))
                Text(tag.categories.toString(), color = AppColors.TextSecondary)
                Text(if (tag.hidden) "Hidden" else "Shown", color = AppColors.TextSecondary)
            }
        }
    }
}

/** The hidden categories and channels; picking one shows it again. */
@Composable
private fun HiddenList(vm: ChannelHideViewModel, hidden: List<Pair<HideRuleEntity, String>>) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The key joins level, kind and rule key, so a category and a channel with the same key in
        // one kind get separate rows.
        items(hidden, key = { (rule, _) -> rule.level + rule.kind + rule.ruleKey }) { (rule, name) ->
            Row(Modifier.fillMaxWidth().clickable { vm.showAgain(rule) }.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(name, color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
                // CATEGORY rows say show category; every other level says show channel.
                Text(if (rule.level == HideRuleEntity.CATEGORY) stringResource(R.string.show_category) else stringResource(R.string.show_channel), color = AppColors.TextSecondary)
            }
        }
    }
}

/** The channels of the [kind] category [name]; picking one hides it, or shows it again. */
@Composable
private fun ChannelList(vm: ChannelHideViewModel, kind: String, name: String) {
    // One flow per opened category; unlike loadChannels, it keeps following the rules, so a
    // toggled row redraws once the repository updates.
    val channels = remember(vm, kind, name) { vm.channelsOf(kind, name) }.collectAsState(emptyList()).value
    Text(name, color = AppColors.TextSecondary)
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Keyed by uid; each click passes the row, with its current state, to toggleItem.
        items(channels, key = { it.channel }) { row ->
            Row(Modifier.fillMaxWidth().clickable { vm.toggleItem(kind, row) }.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(row.entity.customName ?: row.entity.name, color = if (row.state.isVisible()) AppColors.TextPrimary else AppColors.TextSecondary, modifier = Modifier.weight(1f))
                Text(if (row.state.isVisible()) "Shown" else "Hidden", color = AppColors.TextSecondary)
            }
        }
    }
}

/** The saved edits, newest first: what each did and to what. */
@Composable
private fun ChangeList(vm: ChannelHideViewModel) {
    val changes = vm.changes.collectAsState(emptyList()).value
    Text(stringResource(R.string.everything_you_changed_in_this), color = AppColors.TextSecondary)
    LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // MOVE shows the stored position plus one, so position 0 reads as 1. SORT_AZ and RENAME
        // have their own texts, and any other op reads as moved to the top.
        items(changes, key = { with(it.edit) { op + level + kind + itemKey } }) { row ->
            val what = when (row.edit.op) {
                "MOVE" -> stringResource(R.string.moved_to, row.place.toString())
                "SORT_AZ" -> stringResource(R.string.sorted_a_z)
                "RENAME" -> stringResource(R.string.renamed_to, row.edit.customName.orEmpty())
                else -> stringResource(R.string.moved_to_the_top)
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(row.title, color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
                Text(what, color = AppColors.TextSecondary)
            }
        }
    }
}
