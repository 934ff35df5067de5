package app.motion

import android.support.v4.media.session.ChannelLogo
import android.support.v4.media.session.ColoredLabel
import android.support.v4.media.session.OptionRow
import android.support.v4.media.session.TwoLineRow
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementFilter
import buttons.TextActionButton
import catchup.CatchupTab
import catchup.CatchupViewModel
import categories.CategoriesViewModel
import com.telvivik.player.data.catchup.CatchupCategory
import com.telvivik.player.data.catchup.CatchupDay
import com.telvivik.player.data.playlist.edit.PlaylistEditEntry
import content.EntryContent
import days.DayChip
import days.dayLabel
import editor.EditAction
import editor.PlaylistEditor
import app.ui.hide.ChannelItemRow
import hide.HideActions
import hide.HideChannelRow
import hide.HideViewModel
import hiding.HiddenChannelCard
import hiding.HideToggleAction
import inbox.AnnouncementViewModel
import inbox.LayoutMode
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Lambda
import lists.CategoryRow
import lists.SearchResultRow
import app.data.model.Category
import app.data.model.Channel
import app.data.model.Playlist
import model.SearchResult
import model.Season
import pickers.CategoryAction
import pickers.ClickAction
import pickers.FilterChipContent
import pickers.ItemContents
import pickers.ListIcons
import pickers.PickerViewModel
import pickers.SelectCategoryAction
import pickers.SelectIdAction
import pickers.TripleClickAction
import rows.AnnouncementRow
import series.SeasonTab
import app.series.SeriesViewModel
import series.seasonTabStyle
import app.ui.theme.AccentColor
import app.ui.theme.itemTitleStyle
import tiles.ChannelTile

/**
 * One lambda class serves many lazy-list item bodies; kind picks which body runs, and the meaning
 * of items, state and owner depends on kind, so each branch casts them to its own types and a
 * wrong pairing fails with a ClassCastException at composition.
 */
class ListItemContent(
    val items: Any?,
    val state: Any?,
    val owner: Any?,
    val kind: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The secondary constructor swaps the order of owner and state relative to the primary one, so
     * callers using it pass owner before state while the fields end up in the usual order.
     */
    constructor(list: List<*>, owner: Any?, state: MutableState<*>, kind: Int) : this(list, state, owner, kind)

    /**
     * Item body for kind 15: a channel tile, highlighted only when the state int equals 1 and the
     * item index equals the owner int.
     */
    private fun channelTile(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scope as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Bits 6 hold the change state of the item scope; when the caller left them unset, they
        // are filled with 4 if the scope changed and 2 if not.
        val dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
        // Bits 0x30 do the same for the index (32 changed, 16 unchanged). Masked with 0x93, the
        // value is 146 only when both scope and index are reported unchanged and the lowest bit is
        // clear, and only then may the body be skipped.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must be within the list; an index past the end throws instead of drawing
            // nothing.
            val channel = (items as ArrayList<*>)[index] as Channel
            composer.startReplaceGroup(-1030131892)
            // Both the state int and the owner int are read here, so a change to either recomposes
            // this tile.
            ChannelTile(channel, (state as MutableIntState).intValue == 1 && index == (owner as MutableIntState).intValue, composer, 0)
            composer.endReplaceGroup()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Kinds 0 to 15 have their own branches; any other value falls through to the season tab
        // body.
        when (kind) {
            0 -> {
                val animatedScope = scope as AnimatedContentScope
                // Kind 0 is a navigation content body: the second argument is the back stack
                // entry, not an index, and the changed flags are read but never used.
                var entry = indexArg as NavBackStackEntry?
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // While the state flag is false, the entry is resolved against the currently
                // visible entries; if none of them equals it, entry becomes null and nothing is
                // drawn for this frame.
                if (!((state as MutableState<*>).value as Boolean)) {
                    val visibleEntries = (owner as State<*>).value as List<*>
                    val current = entry
                    // lastOrNull picks the last match, so when duplicates compare equal the most
                    // recent entry wins.
                    entry = visibleEntries.lastOrNull { current == it } as NavBackStackEntry?
                }
                if (entry != null) {
                    val content = rememberComposableLambda(-1263531443, true, EntryContent(entry, animatedScope, 5), composer)
                    // The entry's owners (lifecycle and saved state) are provided around the
                    // content, and the saveable state holder passed as items keeps that state
                    // across recompositions.
                    entry.LocalOwnersProvider(items as SaveableStateHolder, content, composer, 384)
                }
                return Unit
            }
            1 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val playlist = (items as ArrayList<*>)[index] as Playlist
                    composer.startReplaceGroup(-2009060320)
                    val name = playlist.name
                    val selectedId = (state as MutableState<*>).value as Long?
                    val selected = selectedId != null && selectedId == playlist.id
                    composer.startReplaceGroup(489382697)
                    val viewModel = owner as PickerViewModel
                    // The click lambda is remembered and rebuilt only when the view model instance
                    // or the playlist changes, so rows keep a stable callback while scrolling.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(playlist)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks the first composition of this slot, when nothing has
                    // been remembered yet.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickAction(viewModel, playlist, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    OptionRow(name, selected, false, onClick as () -> Unit, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            2 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = (items as List<*>)[index] as Category
                    composer.startReplaceGroup(-2008408762)
                    val name = category.name
                    val selectedState = state as MutableState<*>
                    // Comparing the nullable selected id with the category id means a null
                    // selection leaves every row unselected, unless a category id is itself null.
                    val selected = (selectedState.value as String?) == category.id
                    composer.startReplaceGroup(489403529)
                    val viewModel = owner as PickerViewModel
                    // The selection state is part of the key here because the action writes to it,
                    // and a new state object needs a new lambda.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(selectedState) or composer.changed(category)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectCategoryAction(viewModel, category, selectedState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    OptionRow(name, selected, false, onClick as () -> Unit, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            3 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = (items as ArrayList<*>)[index] as Pair<*, *>
                    composer.startReplaceGroup(-1174751345)
                    val id = (item.first as Number).toLong()
                    val label = item.second as String
                    // Here state is the selected id itself, not a state holder, so the selection
                    // only changes when a new lambda with a new value is built.
                    val selectedId = state as Long?
                    val selected = selectedId != null && selectedId == id
                    composer.startReplaceGroup(793390182)
                    val onSelect = owner as Function1<*, *>
                    val invalid = composer.changed(onSelect) or composer.changed(id)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectIdAction(id, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    OptionRow(label, selected, false, onClick as () -> Unit, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            4 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = (items as List<*>)[index] as Category
                    composer.startReplaceGroup(-1174128059)
                    val name = category.name
                    composer.startReplaceGroup(793409637)
                    val viewModel = state as PickerViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                    val onPick = owner as Function1<*, *>
                    val invalidAll = invalid or composer.changed(onPick)
                    var onClick = composer.rememberedValue()
                    if (invalidAll || onClick === Composer.Empty) {
                        onClick = CategoryAction(viewModel, category, onPick, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Rows of kind 4 are never drawn as selected; tapping only hands the category
                    // to the view model and the callback.
                    OptionRow(name, false, false, onClick as () -> Unit, null, null, composer, 0, 54)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            5 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val channel = (items as List<*>)[index] as Channel
                    composer.startReplaceGroup(-85084198)
                    val baseModifier = Modifier
                    // RoundedCornerShape(10) is a percentage of the shorter side, so the clip
                    // scales with row height.
                    val clipped = baseModifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(10))
                    composer.startReplaceGroup(689995442)
                    // Only the channel keys the remembered click, so swapping the two state
                    // holders without changing the channel keeps the old lambda.
                    val invalid = composer.changed(channel)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TripleClickAction(channel, state as MutableState<*>, owner as MutableState<*>, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Clip comes before clickable so the press ripple stays within the rounded
                    // corners; the padding is inside the click area.
                    val rowModifier = clipped.clickable(onClick = onClick as () -> Unit).padding(vertical = 8.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), verticalAlignment, composer, 54)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // Row layout node: reuse the existing node or create a new one while inserting
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered one, which avoids resetting it on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    // The modifier is set after the measure policy and locals, matching the order
                    // a Row applies them.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeInstance
                    // The logo is drawn at 60 by 36 dp.
                    ChannelLogo(channel.logoUrl, channel.name, null, 60, 36, 0.0f, composer, 27648, 36)
                    // Weight with fill true lets the name take all space left after the logo and
                    // the count label.
                    val nameModifier = with(rowScope) { baseModifier.weight(1.0f, true) }
                    val titleStyle = itemTitleStyle
                    // The name is limited to one line and cut at the end, as maxLines is 1 and
                    // overflow is 2.
                    Text(channel.name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 1575984, 55292)
                    val count = channel.itemCount
                    // The count picks the plural form and is also the format argument, so 1 and 5
                    // give the singular and plural wording of the same resource.
                    ColoredLabel(pluralStringResource(2131623941, count, arrayOf<Any>(count), composer), AccentColor.Gold, null, ListIcons.countIcon, composer, 3120, 4)
                    // endNode closes the row opened by startReusableNode; the logo, name and label
                    // above are its children.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                return Unit
            }
            6 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = (items as List<*>)[index] as CatchupCategory
                    composer.startReplaceGroup(-85675058)
                    // For example, a category named News with count 12 shows "News · 12".
                    val label = category.name + " \u00b7 " + category.count
                    val selected = ((state as MutableState<*>).value as String?) == category.id
                    composer.startReplaceGroup(689975087)
                    val viewModel = owner as CatchupViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickAction(viewModel, category, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    OptionRow(label, selected, false, onClick as () -> Unit, null, null, composer, 0, 52)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            7 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Items here are the enum entries of the filter, indexed in declaration order.
                    val filter = (items as EnumEntries<*>)[index] as AnnouncementFilter
                    composer.startReplaceGroup(1389899707)
                    composer.startReplaceGroup(1845951234)
                    val viewModel = owner as AnnouncementViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changed(filter)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickAction(viewModel, filter, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    TextActionButton(
                        onClick as () -> Unit, null, false, null,
                        rememberComposableLambda(-457724946, true, FilterChipContent(filter, state as MutableState<*>, 2), composer),
                        composer, 805306368, 510,
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }
            8 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = (items as List<*>)[index] as PlaylistEditEntry
                    composer.startReplaceGroup(-1982312237)
                    val title = entry.title
                    val channelName = entry.channelName
                    composer.startReplaceGroup(74602991)
                    val editor = owner as PlaylistEditor
                    val invalid = composer.changedInstance(editor) or composer.changed(entry)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = EditAction(editor, entry, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    TwoLineRow(title, channelName, false, null, onClick as () -> Unit, composer, 0, 12)
                    composer.startReplaceGroup(74605033)
                    // The remove lambda is keyed only on the entry; the list state is captured
                    // when the lambda is first built.
                    val entryChanged = composer.changed(entry)
                    var onRemove = composer.rememberedValue()
                    if (entryChanged || onRemove === Composer.Empty) {
                        onRemove = ClickAction(entry, state as MutableState<*>, 6)
                        composer.updateRememberedValue(onRemove)
                    }
                    composer.endReplaceGroup()
                    TextActionButton(onRemove as () -> Unit, null, false, null, ItemContents.removeLabel, composer, 805306368, 510)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            9 -> {
                val gridScope = scope as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(gridScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val row = (items as List<*>)[index] as ChannelItemRow
                    composer.startReplaceGroup(-876921191)
                    composer.startReplaceGroup(-1690855239)
                    val viewModel = state as HideViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val actions = owner as HideActions
                    // The view model, the actions and the row all key the remembered toggle, so
                    // any new instance of them rebuilds it.
                    val invalid = viewModelChanged or composer.changedInstance(actions) or composer.changed(row)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = HideToggleAction(viewModel, actions, row, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    HiddenChannelCard(row, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            10 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val result = (items as List<*>)[index] as SearchResult
                    composer.startReplaceGroup(-1324140205)
                    composer.startReplaceGroup(234381394)
                    val onOpen = owner as Function1<*, *>
                    val invalid = composer.changed(onOpen) or composer.changed(result)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickAction(onOpen, result, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    SearchResultRow(result, state as String, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            11 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = (items as ArrayList<*>)[index] as AnnouncementCenterItem
                    composer.startReplaceGroup(-665427085)
                    AnnouncementRow(
                        item,
                        (state as MutableState<*>).value as LayoutMode == LayoutMode.LIST && (owner as MutableIntState).intValue == index,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }
            12 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val day = (items as List<*>)[index] as CatchupDay
                    composer.startReplaceGroup(1136907569)
                    val label = dayLabel(day, composer)
                    val selectedIndex = owner as MutableIntState
                    DayChip(
                        label,
                        index == selectedIndex.intValue,
                        (state as MutableState<*>).value as CatchupTab == CatchupTab.DAYS && index == selectedIndex.intValue,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }
            13 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val row = (items as List<*>)[index] as ChannelItemRow
                    composer.startReplaceGroup(875778017)
                    composer.startReplaceGroup(-1772863639)
                    val viewModel = owner as HideViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val query = state as String
                    // The query keys the lambda because the action captures it; a new query yields
                    // a new callback for every row.
                    val invalid = viewModelChanged or composer.changed(query) or composer.changed(row)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TripleClickAction(viewModel, query, row, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    HideChannelRow(row, query, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            14 -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = (items as List<*>)[index] as Category
                    composer.startReplaceGroup(1167882116)
                    val name = category.name
                    composer.startReplaceGroup(-1624892975)
                    val viewModel = state as CategoriesViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                    val onPick = owner as Function1<*, *>
                    val invalidAll = invalid or composer.changed(onPick)
                    var onClick = composer.rememberedValue()
                    if (invalidAll || onClick === Composer.Empty) {
                        onClick = TripleClickAction(viewModel, category, onPick, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    CategoryRow(name, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            15 -> return channelTile(scope, indexArg, composerArg, changedArg)
            else -> {
                val itemScope = scope as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val season = (items as List<*>)[index] as Season
                    composer.startReplaceGroup(-1120420677)
                    // For example, season number 3 gives the label "Season 3"; the text is fixed
                    // English and is not localised.
                    val label = "Season " + season.number
                    val tabStyle = seasonTabStyle
                    // The selected season is held as a number and compared with season.number, not
                    // with the list index.
                    val selectedSeason = ((state as MutableState<*>).value as Number).toInt()
                    val selected = season.number == selectedSeason
                    composer.startReplaceGroup(-1560156506)
                    val seriesViewModel = owner as SeriesViewModel
                    // The season is compared by instance here, so an equal but new season object
                    // still rebuilds the click lambda.
                    val invalid = composer.changedInstance(seriesViewModel) or composer.changedInstance(season)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ClickAction(seriesViewModel, season, 18)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    SeasonTab(label, selected, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
