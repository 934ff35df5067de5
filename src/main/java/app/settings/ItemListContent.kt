/*
 * Draws one row of a lazy list or grid, picking among many row kinds by the variant number fixed
 * at construction. The list calls invoke with the item scope, the item index, the Composer and the
 * caller's changed flags. Every branch first decides whether the row can be skipped. If not, it
 * reads items[index], casts state, host and handler to whatever that variant expects, caches its
 * click callbacks in the composer's slot table, and emits the row composable inside a replace
 * group. The fields never change after construction, but the MutableState objects in them are
 * shared with the screen that built this object, and several click callbacks write into them. Each
 * start call (replace group, reusable node) must be matched by its end call in the same order on
 * every pass, or the slot table falls out of step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import coil.compose.AsyncImage
import app.announcement.AnnouncementCenterItem
import app.announcement.ResolvedBroadcastChannel
import app.ui.theme.BadgeColor
import com.telvivik.player.R
import androidx.lifecycle.viewModelScope
import app.player3.CategorySelectTask
import kotlinx.coroutines.launch
import app.ui2.OnNowItem
import app.ui2.MobileTab
import app.catchup.CatchupListType
import screen.CategoryTab
import app.ui.badge.CategoryRow
import app.channels2.ChannelListViewModel
import app.channels2.ChannelViewModel
import app.details.DetailViewModel
import app.download.ui.DialogAction
import app.download.ui.DownloadItemCard
import app.ui.hide.ChannelHideViewModel
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.VisibilityState
import java.text.NumberFormat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import icons.IconsSource
import kotlin.jvm.internal.Lambda
import app.player3.MainViewModel
import app.data.model.Category
import app.data.model.Download
import app.data.model.Channel
import com.telvivik.player.data.local.entity.MovieMetadataEntity
import app.data.model.MovieMetadata
import app.data.model.Timing
import announcement.actions.AnnouncementCenterViewModel
import announcement.actions.AnnouncementViewModel
import app.data.filter.FilterEntry
import app.data.filter.PlayerViewModel
import series.SeriesTheme
import app.series.SeriesViewModel
import app.ui.theme.ThemeColors
import app.player.ui3.NoOpAction
import app.vod.ui.VodCard
import app.player.ui3.VodDetailViewModel
import vod.VodTheme

/**
 * Item content for lazy lists and grids: renders the row at the given index of [items].
 * [variant] selects which kind of row is drawn; [state], [host] and [handler] carry the
 * states, view models and callbacks that the chosen row needs.
 */
class ItemListContent : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Row kind: 0 to 14 have their own handling (11 to 14 in the private helpers), and any other
     * value falls through to the series card branch at the end of invoke.
     */
    @JvmField
    val variant: Int

    /**
     * Rows read this list by the index the lazy layout passes in, so the list must still hold that
     * index when the row composes. items[index] throws IndexOutOfBoundsException otherwise. The
     * element type must match the variant, or the cast fails at composition.
     */
    @JvmField
    val items: List<*>

    /**
     * Untyped slot whose meaning depends on the variant: a MutableState holding a map, list, id,
     * tab or dialog mode, a MutableIntState, or a view model (variant 7). The same goes for host
     * and handler. Casts happen only inside invoke, so a mismatch shows up as a ClassCastException
     * when the row composes, not when the object is built.
     */
    @JvmField
    val state: Any?

    @JvmField
    val host: Any?

    @JvmField
    val handler: Any?

    constructor(items: List<*>, state: MutableState<*>, otherState: MutableState<*>, indexState: MutableIntState) : super(4) {
        // This constructor always yields variant 8, the catch-up category row. state holds the
        // selected category id, host holds the current CatchupListType and handler holds the
        // focused index.
        variant = 8
        this.items = items
        this.state = state
        host = otherState
        handler = indexState
    }

    constructor(items: List<*>, host: Any?, handler: Any?, state: MutableState<*>, variant: Int) : super(4) {
        // General form where the caller picks the variant and state is already typed as
        // MutableState. host and handler stay untyped until invoke casts them.
        this.variant = variant
        this.items = items
        this.host = host
        this.handler = handler
        this.state = state
    }

    constructor(items: List<*>, host: Any?, state: Any?, handler: Any?, variant: Int) : super(4) {
        // Fully untyped form, used where state is not a MutableState, such as the hide view model
        // for variant 7.
        this.variant = variant
        this.items = items
        this.host = host
        this.state = state
        this.handler = handler
    }

    /**
     * Variant 11: a category name row. A click passes the category id to the callback in host, and
     * a long click starts a CategorySelectTask for the category on the MainViewModel in handler.
     * The shown name comes from the id-to-name map held in state.
     */
    private fun categoryItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        // Bits 0x6 of the caller's flags hold what it knows about the scope. When they are zero,
        // the composer compares the scope itself and records 4 if it changed or 2 if not. For
        // example, caller flags 0 with an unchanged scope give 2.
        val dirtyFlags = if ((changedFlags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // Skip test shared by every row. Bits 0x6 hold the scope state and 0x30 the index state.
        // Masking with 0x93 and expecting 146 (0x92) requires the "unchanged" codes 2 for scope
        // and 16 for index, bit 0x80 set and bit 0x01 clear. Even then the row is only skipped if
        // composer.skipping allows it.
        if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
            // Skipping leaves the row's earlier output in the slot table unchanged and emits
            // nothing new.
            composer.skipToGroupEnd()
        } else {
            // The cast assumes every element of items is a Category for this variant.
            val category = items[index] as Category
            composer.startReplaceGroup(1200286797)
            // The name is null when the map in state has no entry for this id. The null is passed
            // on to the row as is.
            val name = ((state as MutableState<*>).value as Map<Any?, Any?>)[category.id] as String?
            composer.startReplaceGroup(1285650776)
            val onSelect = host as Function1<*, *>
            // The callback is rebuilt only when the host callback or the category changes.
            // Otherwise the cached lambda is reused, so the row sees a stable instance between
            // recompositions.
            val changedSelect = composer.changed(onSelect) or composer.changed(category)
            var rememberedSelect = composer.rememberedValue()
            val empty = Composer.Empty
            // Cached-callback pattern used throughout. K() returns the slot value, and the
            // sentinel Composer.Empty means nothing is stored yet. A new callback is built and stored
            // with e0() only when an input changed or the slot is empty, so recompositions reuse
            // the same lambda instance.
            if (changedSelect || rememberedSelect === empty) {
                // The stored lambda captures onSelect and category. That is why both are part of
                // the change check above.
                rememberedSelect = { (onSelect as (String) -> Any?)(category.id) }
                composer.updateRememberedValue(rememberedSelect)
            }
            val onClick = rememberedSelect as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1285653191)
            // handler must be a MainViewModel here. The long-click lambda keys on that instance
            // with changedInstance, which compares by identity.
            val mainViewModel = handler as MainViewModel
            val changedViewModel = composer.changedInstance(mainViewModel) or composer.changed(category)
            var rememberedLongClick = composer.rememberedValue()
            if (changedViewModel || rememberedLongClick === empty) {
                // The task is launched in the view model's scope, so it outlives this row's
                // composition and ends with the view model's scope.
                rememberedLongClick = { mainViewModel.viewModelScope.launch(block = CategorySelectTask(mainViewModel, category, null)) }
                composer.updateRememberedValue(rememberedLongClick)
            }
            val onLongClick = rememberedLongClick as Function0<*>
            composer.endReplaceGroup()
            // Both callbacks come from the slot table, so recomposing with the same category and
            // callbacks hands the row the same lambda instances.
            composer.call { CategoryNameRow(category, name, onClick as () -> Unit, onLongClick as () -> Unit) }
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Variant 12: a channel row. A click runs a search and a queue update on the ChannelViewModel
     * in host, then calls the handler callback. The row shows the channel's name, category label
     * and logo.
     */
    private fun channelItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        val dirtyFlags = if ((changedFlags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val stream = items[index] as Channel
            composer.startReplaceGroup(1168874767)
            val selection: State<*> = state as MutableState<*>
            // The position is the stream's index in the selected list held in state, or -1 when it
            // is not there. The click lambda checks both bounds before it uses it.
            val position = (selection.value as List<Any?>).indexOf(stream)
            val name = stream.name
            composer.startReplaceGroup(-1624852095)
            val channelViewModel = host as ChannelViewModel
            // Position is part of the key, so the lambda is rebuilt whenever the stream moves in
            // the selected list. It reads the list from the state at click time but indexes it
            // with the captured position.
            val changedViewModel = composer.changedInstance(channelViewModel) or composer.changed(selection) or composer.changed(position)
            val onSelected = handler as Function0<*>
            val changedAll = changedViewModel or composer.changed(onSelected)
            var remembered = composer.rememberedValue()
            if (changedAll || remembered === Composer.Empty) {
                remembered = {
                    // As app.ui2.ActionRunner's last kind: search the picked channel's name, queue the favourites at its position, then report.
                    if (position >= 0) channelViewModel.search((selection.value as List<Channel>)[position].name)
                    val favorites = channelViewModel.favorites.value as List<Channel>
                    if (position >= 0 && position < favorites.size) channelViewModel.queueState.setItems(position, favorites)
                    (onSelected as () -> Any?)()
                }
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.endReplaceGroup()
            // The click callback is the only action wired into the row. The label and logo come
            // straight from the Channel.
            composer.call { StreamRow(name, stream.categoryLabel, stream.logoUrl, onClick as () -> Unit) }
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Variant 13: a VOD poster card. The metadata key is built by the VodDetailViewModel in host,
     * metadata is looked up in the map held in state, and a click passes the key to the handler
     * callback.
     */
    private fun vodItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        val dirtyFlags = if ((changedFlags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val stream = items[index] as Channel
            composer.startReplaceGroup(-1894698659)
            // The key is computed on every pass. The open callback is keyed on it, so a changed
            // key produces a new callback.
            val key = (host as VodDetailViewModel).buildVodKey(stream)
            val titleStyle: TextStyle = VodTheme.titleStyle
            // Null when the map has no entry for the key. The card then receives null metadata.
            val info = ((state as MutableState<*>).value as Map<Any?, Any?>)[key] as MovieMetadata?
            val width = 156f
            // Together with the width above, these are the fixed card size passed to VodCard: 156
            // by 226.
            val height = 226f
            composer.startReplaceGroup(1740008742)
            var rememberedFocus = composer.rememberedValue()
            val empty = Composer.Empty
            // This slot has no inputs, so the no-op focus action is stored on the first
            // composition and reused from then on.
            if (rememberedFocus === empty) {
                rememberedFocus = NoOpAction.noOpZero
                composer.updateRememberedValue(rememberedFocus)
            }
            val onFocus = rememberedFocus as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1740010235)
            val onOpen = handler as Function1<*, *>
            val changedOpen = composer.changed(onOpen) or composer.changed(key)
            var rememberedOpen = composer.rememberedValue()
            if (changedOpen || rememberedOpen === empty) {
                // The click passes the key captured when the lambda was built, which matches the
                // current key because the key is part of the change check.
                rememberedOpen = { (onOpen as (Any?) -> Any?)(key) }
                composer.updateRememberedValue(rememberedOpen)
            }
            val onClick = rememberedOpen as Function0<*>
            composer.endReplaceGroup()
            // The seventh argument is the constant true, and both callbacks come from the slot
            // table.
            composer.call { VodCard(stream, info, null, null, width, height, true, onFocus as () -> Unit, onClick as () -> Unit) }
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Variant 14: a filter chip. It is selected only when the int in state is 0 and this index
     * equals the int in handler. It is locked when its category is protected, the session is ready
     * and the category id is not in the unlocked set.
     */
    private fun filterItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        val dirtyFlags = if ((changedFlags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val filter = items[index] as FilterEntry
            composer.startReplaceGroup(-1031412502)
            val category = filter.category
            val selectable = true
            // A protected category stays locked while parental lock is on and it was not unlocked.
            val locked: Boolean
            // A null or unprotected category is never locked, and the PlayerViewModel in host is
            // only read for protected ones.
            if (category != null && category.isLocked) {
                val playerViewModel = host as PlayerViewModel
                locked = playerViewModel.isSessionReady() &&
                    !(playerViewModel.unlockedCategoryIds.value as Set<Any?>).contains(category.id)
            } else {
                locked = false
            }
            // Example: state 0 and handler 3 select only the chip at index 3. With state 1, no
            // chip is selected whatever the index.
            val selected = if ((state as MutableIntState).intValue != 0 || index != (handler as MutableIntState).intValue) false else selectable
            // The chip gets its label from the FilterEntry, plus the two flags worked out above.
            composer.call { FilterChip(filter.label, selected, locked) }
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Called by the lazy layout for each visible item with scope, index, composer and changed
     * flags, in that order. The return value is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val modifier = Modifier
        val selectable = true
        val empty = Composer.Empty
        val unit = Unit
        val handlerValue = handler
        val stateValue = state
        val hostValue = host
        val itemList = items
        val unchangedScopeFlag = 2
        // Variants 11 to 14 delegate to the private helpers. Any value not listed, including
        // negative numbers, takes the series card branch.
        return when (variant) {
            // Variant 0: a navigation tab. items hold MobileTab values, state holds the selected
            // tab, host holds the current tab, and handler maps each tab to its FocusRequester.
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((6 and changedFlags) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Skip when neither scope nor index changed and the composer may skip.
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is a string resource id, resolved through stringResource during
                    // this composition.
                    val tab = itemList[index] as MobileTab
                    composer.startReplaceGroup(-907850364)
                    val icon = tab.icon
                    val title = composer.call { stringResource(tab.label) }
                    // The comparison is by identity, so the highlight needs host to hold the very
                    // same MobileTab object as this item.
                    val selected = tab === hostValue as MobileTab?
                    composer.startReplaceGroup(-1414751353)
                    val selection = stateValue as MutableState<*>
                    val changedSelect = composer.changed(selection) or composer.changed(tab)
                    var rememberedSelect = composer.rememberedValue()
                    if (changedSelect || rememberedSelect === empty) {
                        // A click writes this tab into the shared selection state. The screen
                        // owning that state sees the change on its next read.
                        rememberedSelect = { (selection as MutableState<Any?>).value = tab }
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function0<*>
                    composer.endReplaceGroup(); composer.startReplaceGroup(-1414749177); val changedSelection = composer.changed(selection)
                    val changedFocus = composer.changed(tab) or changedSelection
                    var rememberedFocus = composer.rememberedValue()
                    if (changedFocus || rememberedFocus === empty) {
                        // Focus does the same as a click: moving focus onto a tab selects it. The
                        // lambda is cached in its own replace group with the same keys.
                        rememberedFocus = { (selection as MutableState<Any?>).value = tab }
                        composer.updateRememberedValue(rememberedFocus)
                    }
                    val onFocus = rememberedFocus as Function0<*>
                    composer.endReplaceGroup()
                    // getValue throws NoSuchElementException when the map in handler has no entry
                    // for this tab, so every tab in items needs a FocusRequester there.
                    composer.call { NavigationTabItem(
                        icon, title, selected, onSelect as () -> Unit, onFocus as () -> Unit,
                        modifier.focusRequester((handlerValue as Map<Any?, Any?>).getValue(tab) as FocusRequester)
                    ) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 1: a continue-watching card. items hold pairs of a Channel and its Timing,
            // host is a String passed to IconsSource.metadataKey, state maps keys to
            // MovieMetadataEntity, and handler is the open callback.
            1 -> {
                var posterUrl: String? = null
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((6 and changedFlags) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pair = itemList[index] as Pair<*, *>
                    composer.startReplaceGroup(-1171949100)
                    val stream = pair.first as Channel
                    val progress = pair.second as Timing
                    val key = IconsSource.metadataKey(stream, hostValue as String)
                    val infoState: State<*> = stateValue as MutableState<*>
                    val info = (infoState.value as Map<Any?, Any?>)[key] as MovieMetadataEntity?
                    var imageUrl = info?.backdropUrl
                    // The image is the backdrop URL when present. Otherwise it is the entry's
                    // poster URL, and the stream logo when that is also null.
                    if (imageUrl == null) {
                        val fallbackInfo = (infoState.value as Map<Any?, Any?>)[key] as MovieMetadataEntity?
                        if (fallbackInfo != null) {
                            posterUrl = fallbackInfo.posterUrl
                        }
                        imageUrl = if (posterUrl == null) stream.logoUrl else posterUrl
                    }
                    val remaining: String
                    // A positive duration picks the formatted resource with minutes left. A zero
                    // or negative duration picks a resource with no argument. Each choice sits in
                    // its own replace group, so switching between them replaces the slot content
                    // cleanly.
                    if (progress.durationMs > 0L) {
                        composer.startReplaceGroup(793488171)
                        // Minutes left use whole-minute Long division, clamped at zero. Example:
                        // duration 5,400,000 ms and position 1,800,000 ms leave 3,600,000 ms,
                        // which gives 60. A position past the end would go negative and is clamped
                        // to 0.
                        remaining = composer.call { stringResource(
                            2131690234,
                            *arrayOf<Any>(((progress.durationMs - progress.positionMs) / 60000).coerceAtLeast(0L))
                        ) }
                        composer.endReplaceGroup()
                    } else {
                        // The resource is read without format arguments.
                        composer.startReplaceGroup(793492033); remaining = composer.call { stringResource(2131690226) }; composer.endReplaceGroup()
                    }
                    // Example: position 1,800,000 of 5,400,000 gives about 0.333. A position past
                    // the end clamps to 1, and a non-positive duration gives 0, which avoids
                    // dividing by zero.
                    val fraction = if (progress.durationMs > 0L) (progress.positionMs / progress.durationMs.toFloat()).coerceIn(0f, 1f) else 0f
                    composer.startReplaceGroup(793496516)
                    // The click passes the Channel itself, not a key, to the callback. The cached
                    // lambda is keyed on the callback and the stream.
                    val onOpen = handlerValue as Function1<*, *>
                    val changedOpen = composer.changed(onOpen) or composer.changed(stream)
                    var remembered = composer.rememberedValue()
                    if (changedOpen || remembered === empty) {
                        remembered = { (onOpen as (Any?) -> Any?)(stream) }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    // The last argument is the constant 0.0f.
                    composer.call { ContinueCard(imageUrl, stream.name, remaining, fraction, onClick as () -> Unit, 0.0f) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 2: an announcement centre entry. host is the AnnouncementCenterViewModel,
            // handler is the callback taking an announcement id, and state holds the id of the
            // expanded entry.
            2 -> {
                val unchangedIndexFlag = 16
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else unchangedIndexFlag) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title and message shown come from the item's announcement.
                    val item = itemList[index] as AnnouncementCenterItem
                    composer.startReplaceGroup(1390600493)
                    val announcement = item.announcement
                    val title = announcement.title
                    composer.startReplaceGroup(1845975568)
                    val viewModel = hostValue as AnnouncementCenterViewModel
                    // changedInstance compares by identity, so a new view model or item object
                    // rebuilds the click lambda even when its contents are equal.
                    val changedItem = composer.changedInstance(viewModel) or composer.changedInstance(item)
                    val onResult = handlerValue as Function1<*, *>
                    val changedAll = changedItem or composer.changed(onResult)
                    var remembered = composer.rememberedValue()
                    if (changedAll || remembered === empty) {
                        // The expanded state is taken from the field when the lambda is built. It
                        // is not part of the change check, because the field is fixed for this
                        // object's lifetime.
                        val expandedState = stateValue as MutableState<*>
                        remembered = {
                            // As the handheld list: read, then an item with an event opens it (by id); another one toggles open.
                            viewModel.markAsRead(item)
                            if (announcement.event != null) (onResult as (Any?) -> Any?)(announcement.id)
                            else (expandedState as MutableState<Any?>).value = if (expandedState.value == announcement.id) null else announcement.id
                        }
                        // Example of the toggle: with expanded id 5, a click on the entry with id
                        // 5 sets null and closes it, while a click on id 7 sets 7.
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    // The row gets the title, the message text and the cached click.
                    composer.call { ActionItem(title, announcement.message, onClick as () -> Unit) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 3: a pending broadcast channel. It builds a column of layout nodes with the
            // channel name, then a row of two buttons. host is the AnnouncementViewModel, handler
            // takes a playlist id and a channel id, and state receives a status message.
            3 -> {
                val unchangedIndexFlag = 16
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else unchangedIndexFlag) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pending = itemList[index] as ResolvedBroadcastChannel
                    composer.startReplaceGroup(997913721)
                    // The column is emitted by hand through the composer: measure policy,
                    // composition locals, compound key hash and modifier, each applied to the
                    // node.
                    val columnPolicy = LayoutNodes.column(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = LayoutNodes.materialize(composer, modifier)
                    val nodeFactory = LayoutNodes.CONSTRUCTOR
                    // Inside a reusable node, createNode runs only while the composer is inserting
                    // new content. On later passes useNode reuses the node already in the tree.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    LayoutNodes.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = LayoutNodes.SET_LOCALS
                    LayoutNodes.set(composer, columnLocals, setLocals)
                    val setHash = LayoutNodes.SET_HASH
                    // The compound key hash is kept in the slot and applied only when inserting or
                    // when it differs from the stored value, so an unchanged node is not written
                    // again.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    LayoutNodes.set(composer, columnModifier, setModifier)
                    // The title is the first child of the column, above the button row emitted
                    // next.
                    composer.call { Text(
                        pending.declared.channelName,
                        style = MaterialTheme.typography.titleLarge
                    ) }
                    // The nested row reuses the node factory and setters taken for the column. Its
                    // node must be closed before the column's.
                    val rowPolicy = LayoutNodes.row(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = LayoutNodes.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(composer, rowPolicy, setMeasurePolicy)
                    LayoutNodes.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                    }
                    LayoutNodes.set(composer, rowModifier, setModifier)
                    // Both buttons are enabled by the same isAvailable flag.
                    val acceptEnabled = pending.isAvailable
                    composer.startReplaceGroup(-1719969466)
                    val viewModel = hostValue as AnnouncementViewModel
                    val changedViewModel = composer.changedInstance(viewModel)
                    val onAction = handlerValue as Function2<*, *, *>
                    val changedAccept = changedViewModel or composer.changed(onAction) or composer.changed(pending)
                    var rememberedAccept = composer.rememberedValue()
                    if (changedAccept || rememberedAccept === empty) {
                        // The first button calls playCurrent on the view model, then hands the
                        // matched playlist and channel ids to the handler. Either id may be null,
                        // and they are passed through as they are.
                        rememberedAccept = { viewModel.playCurrent(); (onAction as (Long?, String?) -> Any?)(pending.matchedPlaylistId, pending.matchedChannelId) }
                        composer.updateRememberedValue(rememberedAccept)
                    }
                    val onAccept = rememberedAccept as Function0<*>
                    composer.endReplaceGroup()
                    composer.call { Button(onAccept as () -> Unit, enabled = acceptEnabled, content = { Text(stringResource(R.string.watch)) }) }
                    // Read again for the second button, with the same value as for the first.
                    val declineEnabled = pending.isAvailable
                    composer.startReplaceGroup(-1719956847)
                    val changedDecline = composer.changedInstance(viewModel) or composer.changed(pending)
                    var rememberedDecline = composer.rememberedValue()
                    if (changedDecline || rememberedDecline === empty) {
                        // The message state is captured when this lambda is built. The lambda is
                        // keyed only on the view model and the pending item.
                        val dismissedState = stateValue as MutableState<*>
                        rememberedDecline = {
                            // As app.ui2.MultiCaseAction kind 3: a matched channel is marked favourite (the key and call ChannelSelectTask uses); the message is set in every case.
                            val playlistId = pending.matchedPlaylistId
                            val channelId = pending.matchedChannelId
                            if (playlistId != null && channelId != null) {
                                // Example key: playlist id 7 with channel id "abc" gives "7:abc".
                                // The write runs in the view model's scope, so it finishes after
                                // the click returns.
                                viewModel.viewModelScope.launch { viewModel.playerRepository.setFavorite("$playlistId:$channelId", true) }
                            }
                            (dismissedState as MutableState<Any?>).value = "Added to favorites"
                        }
                        composer.updateRememberedValue(rememberedDecline)
                    }
                    val onDecline = rememberedDecline as Function0<*>
                    composer.endReplaceGroup()
                    composer.call { Button(onDecline as () -> Unit, enabled = declineEnabled, content = { Text(stringResource(R.string.add_to_favourites)) }) }
                    // The first endNode closes the button row and the second closes the column, so
                    // the order must mirror the two startReusableNode calls.
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup()
                }
                unit
            }
            // Variant 4: an on-now row inside a padded box. host is a two-argument callback, state
            // holds the menu state, and handler holds the current time as a number.
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = itemList[index] as OnNowItem
                    composer.startReplaceGroup(-414594433)
                    // The padding is 16 dp on the left and right and 6 dp on top, applied to the
                    // box that wraps the row.
                    val paddedModifier = modifier.padding(horizontal = 16.dp)
                        .padding(top = 6.dp)
                    // The box is emitted by hand like the column of variant 3, with top-start
                    // alignment.
                    val boxPolicy = LayoutNodes.box(Alignment.TopStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = LayoutNodes.materialize(composer, paddedModifier)
                    val nodeFactory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(composer, boxPolicy, LayoutNodes.SET_MEASURE_POLICY)
                    LayoutNodes.set(composer, boxLocals, LayoutNodes.SET_LOCALS)
                    val setHash = LayoutNodes.SET_HASH
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
                    }
                    LayoutNodes.set(composer, boxModifier, LayoutNodes.SET_MODIFIER)
                    val stream = entry.channel
                    // The time is read from the state on each pass and converted to Long, so a new
                    // value in that state recomposes the row with the new time.
                    val now = ((handlerValue as MutableState<*>).value as Number).toLong()
                    composer.startReplaceGroup(-641395763)
                    val onEvent = hostValue as Function2<*, *, *>
                    val changedEntry = composer.changed(onEvent) or composer.changed(entry)
                    val menuState = stateValue as MutableState<*>
                    val changedAll = changedEntry or composer.changed(menuState)
                    var remembered = composer.rememberedValue()
                    if (changedAll || remembered === empty) {
                        // The click action is a SubmitSelection built from the callback, the entry
                        // and the menu state. It is rebuilt when any of those three changes.
                        remembered = app.ui2.SubmitSelection(onEvent, entry, menuState, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    // The menu content is captured with the same entry and menu state as the click
                    // action: a play button that plays the entry within the on-now list.
                    val menuContent: @Composable () -> Unit = {
                        IconButton(onClick = onClick as () -> Unit) { Icon(Icons.Filled.PlayArrow, stringResource(R.string.play)) }
                    }
                    // The same cached action drives both the row click and the trailing play
                    // button, and the progress display is always on for this list.
                    composer.call { OnNowRow(stream, entry.program, now, onClick as () -> Unit, showProgress = true, trailing = menuContent) }
                    // Closes the box node opened above, before the replace group ends.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 5: a category button. host is the PlayerViewModel, while handler and state
            // are two MutableStates that receive category ids.
            5 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast assumes every element of items is a Category for this variant.
                    val category = itemList[index] as Category
                    composer.startReplaceGroup(-898474561)
                    composer.startReplaceGroup(-1691549469)
                    val changedCategory = composer.changed(category)
                    val playerViewModel = hostValue as PlayerViewModel
                    // The two MutableStates are taken when the lambda is built and are not part of
                    // its key. The fields never change, so they stay the same objects.
                    val changedAll = changedCategory or composer.changedInstance(playerViewModel)
                    var remembered = composer.rememberedValue()
                    if (changedAll || remembered === empty) {
                        // handler receives the id on a plain selection, and state receives it when
                        // a PIN prompt is needed.
                        val handlerState = handlerValue as MutableState<*>
                        val selectionState = stateValue as MutableState<*>
                        remembered = {
                            // A locked category not yet unlocked opens the PIN prompt for its id; any other is selected.
                            if (category.isLocked && playerViewModel.isSessionReady() && category.id !in playerViewModel.unlockedCategoryIds.value) {
                                (selectionState as MutableState<Any?>).value = category.id
                            } else {
                                (handlerState as MutableState<Any?>).value = category.id
                            }
                        }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    // The button's label is the category name. It carries no lock marker of its
                    // own.
                    composer.call { Button(onClick as () -> Unit) { Text(category.name) } }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 6: a channel logo tile. state holds the current channel, host is the
            // ChannelListViewModel, and handler holds the channel list used to build the play
            // queue.
            6 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stream = itemList[index] as Channel
                    composer.startReplaceGroup(-1588140618)
                    // A stream is current only when both id and playlist match the stream held in
                    // state. Matching ids of different playlists do not count.
                    val current = (stateValue as MutableState<*>).value as Channel?
                    val isCurrent: Int
                    // isCurrent is kept as 0 or 1 and is only tested against 0 when the border
                    // colour is picked.
                    if (current != null) {
                        val id = stream.id
                        if (current.id == id && current.playlistId == stream.playlistId) {
                            isCurrent = 1
                        } else {
                            isCurrent = 0
                        }
                    } else {
                        isCurrent = 0
                    }
                    // The corner radius is 11 dp, and the same rounded shape is used for the clip
                    // and the border so that they line up.
                    val cornerRadius = 11f
                    val clipped = modifier.clip(RoundedCornerShape(cornerRadius.dp))
                    val borderWidth = 2f
                    // The border is 2 dp wide, highlighted for the current channel and transparent
                    // otherwise. The 2 dp inner padding keeps the logo inside the border whether
                    // it shows or not.
                    val bordered = clipped.border(
                            borderWidth.dp,
                            if (isCurrent != 0) ThemeColors.highlight() else Color.Transparent, RoundedCornerShape(cornerRadius.dp)
                        )
                        .padding(borderWidth.dp)
                    composer.startReplaceGroup(-466864672)
                    val channelListViewModel = hostValue as ChannelListViewModel
                    val changedStream = composer.changedInstance(channelListViewModel) or composer.changed(stream)
                    var remembered = composer.rememberedValue()
                    if (changedStream || remembered === empty) {
                        val focusState = handlerValue as MutableState<*>
                        // On click, the list is read from the handler state at that moment, and
                        // the queue starts at this stream's position in it.
                        remembered = { val list = focusState.value as List<Channel>; channelListViewModel.queueState.setItems(list.indexOf(stream), list) }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    // The click is applied to the modifier after the clip, border and padding, so
                    // the whole rounded tile takes the click.
                    val clickableModifier = bordered.clickable(onClick = onClick as () -> Unit)
                    val boxPolicy = LayoutNodes.box(Alignment.TopStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = LayoutNodes.materialize(composer, clickableModifier)
                    val nodeFactory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(composer, boxPolicy, LayoutNodes.SET_MEASURE_POLICY)
                    LayoutNodes.set(composer, boxLocals, LayoutNodes.SET_LOCALS)
                    val setHash = LayoutNodes.SET_HASH
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
                    }
                    LayoutNodes.set(composer, boxModifier, LayoutNodes.SET_MODIFIER)
                    // The logo is loaded asynchronously by Coil at a fixed size of 64 by 40 dp,
                    // with the channel name as its content description.
                    composer.call { AsyncImage(model = stream.logoUrl, contentDescription = stream.name, modifier = Modifier.size(64.dp, 40.dp)) }
                    // Closes the box node before the replace group, in reverse order of opening.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 7: a row of the hide list. items hold CategorySummary entries, host is the
            // full list used for the last-row check, state is the ChannelHideViewModel, and
            // handler is the long-click callback.
            7 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else unchangedScopeFlag)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Category row of the hide list (the hide editor's CategorySummary: no logo, no
                    // lock). A category hidden through its tag gets the tags badge, which takes
                    // priority over the count of its hidden items. Otherwise no badge is shown.
                    val entry = itemList[index] as CategorySummary
                    composer.startReplaceGroup(1791838002)
                    // The title is the summary's display name. The subtitle below picks its plural
                    // resource by kind: "VOD", "SERIES", or another one for everything else.
                    val title = entry.displayName
                    // The subtitle counts the category's items in the plural of its kind.
                    val subtitle = composer.call { pluralStringResource(when (entry.kind) { "VOD" -> 2131623950; "SERIES" -> 2131623951; else -> 2131623946 }, entry.count, NumberFormat.getIntegerInstance().format(entry.count)) }
                    // The visibility switch shows the summary's state as reported by isVisible.
                    val visible = entry.state.isVisible()
                    val gold = BadgeColor.Gold
                    val badge: Pair<String, Color>?
                    if (entry.state == VisibilityState.HIDDEN_BY_PARENT) {
                        // Each badge branch has its own replace group, including the empty one for
                        // no badge, so switching branches replaces the slot content and keeps the
                        // groups aligned.
                        composer.startReplaceGroup(-773475935)
                        val label = composer.call { stringResource(2131690085) }
                        badge = Pair(label, gold)
                        composer.endReplaceGroup()
                    } else if (entry.hiddenItems > 0) {
                        composer.startReplaceGroup(-773472594)
                        // Plural string chosen by the raw count, with the count formatted for
                        // display.
                        val label = composer.call { pluralStringResource(2131623949, entry.hiddenItems, NumberFormat.getIntegerInstance().format(entry.hiddenItems)) }
                        badge = Pair(label, gold)
                        composer.endReplaceGroup()
                    } else {
                        // This group is empty and only keeps the group structure the same when
                        // there is no badge.
                        composer.startReplaceGroup(1792281114)
                        composer.endReplaceGroup()
                        badge = null
                    }
                    // Example: a host list of 5 entries has lastIndex 4, so only index 4 is marked
                    // last. An empty list has lastIndex -1, which never matches.
                    val isLast = index == (hostValue as List<*>).lastIndex
                    composer.startReplaceGroup(-773465798)
                    val hideViewModel = stateValue as ChannelHideViewModel
                    val changedToggle = composer.changedInstance(hideViewModel) or composer.changed(entry)
                    var rememberedToggle = composer.rememberedValue()
                    if (changedToggle || rememberedToggle === empty) {
                        // A toggle click calls the view model with the summary itself. The lambda
                        // is rebuilt when the view model instance or the entry changes.
                        rememberedToggle = { hideViewModel.toggleChannelHidden(entry) }
                        composer.updateRememberedValue(rememberedToggle)
                    }
                    val onToggle = rememberedToggle as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-773464333)
                    val onOpen = handlerValue as Function1<*, *>
                    val changedOpen = composer.changed(onOpen) or composer.changed(entry)
                    var rememberedOpen = composer.rememberedValue()
                    if (changedOpen || rememberedOpen === empty) {
                        // A long click passes the entry to the callback in handler.
                        rememberedOpen = { (onOpen as (Any?) -> Any?)(entry) }
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onLongClick = rememberedOpen as Function0<*>
                    composer.endReplaceGroup()
                    // TagRow receives both callbacks, with the toggle first and the long click
                    // last.
                    composer.call { TagRow(title, subtitle, visible, badge, isLast, onToggle as () -> Unit, onLongClick as () -> Unit) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 8, always built through the first constructor: a catch-up category row.
            8 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else unchangedScopeFlag)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = itemList[index] as CategoryTab
                    composer.startReplaceGroup(1133881876)
                    // Selected when the id matches the string in state. Focused only while the
                    // list type is CATS and the index matches the focused index. Example: type
                    // CATS with focused index 2 focuses only row 2, and any other type focuses
                    // none.
                    composer.call { CategoryRow(
                        category, selected = category.id == (stateValue as MutableState<*>).value as String?,
                        focused = if ((hostValue as MutableState<*>).value as CatchupListType? != CatchupListType.CATS || index != (handlerValue as MutableIntState).intValue)
                            false else selectable
                    ) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 9: a VOD card in a lazy grid, so p1 is a grid item scope here. A list scope
            // would fail the cast.
            9 -> {
                // Only the grid scope's equality feeds the skip test. Nothing else uses it.
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else unchangedScopeFlag)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stream = itemList[index] as Channel
                    composer.startReplaceGroup(-1562781259)
                    val detailViewModel = hostValue as DetailViewModel
                    // lookupKey may return null. Then no metadata is looked up and the card gets
                    // null.
                    val key = detailViewModel.lookupKey(stream)
                    // The cast of state to MutableState happens only when a key exists, so a null
                    // key never reads state.
                    val info = if (key != null) ((stateValue as MutableState<*>).value as Map<Any?, Any?>)[key] as MovieMetadata? else null
                    composer.startReplaceGroup(780877977)
                    var rememberedFocus = composer.rememberedValue()
                    // This slot has no inputs, so the no-op focus action is stored once and
                    // reused.
                    if (rememberedFocus === empty) {
                        rememberedFocus = NoOpAction.noOpZero
                        composer.updateRememberedValue(rememberedFocus)
                    }
                    val onFocus = rememberedFocus as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(780879355)
                    val changedStream = composer.changedInstance(detailViewModel) or composer.changed(stream)
                    val onOpen = handlerValue as Function1<*, *>
                    val changedAll = changedStream or composer.changed(onOpen)
                    var rememberedOpen = composer.rememberedValue()
                    if (changedAll || rememberedOpen === empty) {
                        // The key is computed again at click time, and the callback runs only when
                        // it is not null. A stream without a key ignores clicks.
                        rememberedOpen = { val lookupKey = detailViewModel.lookupKey(stream); if (lookupKey != null) (onOpen as (String) -> Any?)(lookupKey) }
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onClick = rememberedOpen as Function0<*>
                    composer.endReplaceGroup()
                    // Unlike variants 13 and the series branch, no size or extra flags are passed
                    // here, so VodCard's own defaults apply.
                    composer.call { VodCard(stream, info, null, null, onFocus = onFocus as () -> Unit, onClick = onClick as () -> Unit) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variant 10: a download card. state holds the dialog mode, handler holds the focused
            // index, and host is the full download list.
            10 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else unchangedScopeFlag)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast assumes every element of items is a Download for this variant.
                    val entry = itemList[index] as Download
                    composer.startReplaceGroup(1796217055)
                    val rowHeight = app.guide.rowHeight
                    // Highlighted only while the mode is DialogAction.LIST and this index is the
                    // focused one. The previous download is the host list entry at index - 1.
                    // Example: index 0 gives null, and index 3 gives host[2].
                    composer.call { DownloadItemCard(
                        entry,
                        (stateValue as MutableState<*>).value as DialogAction? == DialogAction.LIST && index == (handlerValue as MutableIntState).intValue,
                        (hostValue as List<*>).getOrNull(index - 1) as Download?
                    ) }
                    composer.endReplaceGroup()
                }
                unit
            }
            // Variants 11 to 14 get the same four arguments unchanged and return the helper's
            // Unit.
            11 -> categoryItem(p1, p2, p3, p4)
            12 -> channelItem(p1, p2, p3, p4)
            13 -> vodItem(p1, p2, p3, p4)
            14 -> filterItem(p1, p2, p3, p4)
            else -> {
                // Default branch, taken for any unlisted variant: a series poster card, built like
                // variant 13 but with the key from the SeriesViewModel in host.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                val dirtyFlags = if ((6 and changedFlags) == 0) {
                    changedFlags or (if (composer.changed(scope)) 4 else unchangedScopeFlag)
                } else {
                    changedFlags
                }
                if (((if ((changedFlags and 0x30) == 0) dirtyFlags or (if (composer.changed(index)) 32 else 16) else dirtyFlags) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stream = itemList[index] as Channel
                    composer.startReplaceGroup(-1115101573)
                    // The key comes from buildSeriesKey and is used both for the metadata lookup
                    // in the state map and as the argument of the open callback.
                    val key = (hostValue as SeriesViewModel).buildSeriesKey(stream)
                    val titleStyle: TextStyle = SeriesTheme.titleStyle
                    val info = ((stateValue as MutableState<*>).value as Map<Any?, Any?>)[key] as MovieMetadata?
                    val width = 156f
                    val height = 226f
                    // The focus action is stored once with no inputs. The open action below is
                    // keyed on the callback and the key.
                    composer.startReplaceGroup(-1559977953)
                    var rememberedFocus = composer.rememberedValue()
                    if (rememberedFocus === empty) {
                        rememberedFocus = NoOpAction.noOpZero
                        composer.updateRememberedValue(rememberedFocus)
                    }
                    val onFocus = rememberedFocus as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1559976331)
                    val onOpen = handlerValue as Function1<*, *>
                    val changedOpen = composer.changed(onOpen) or composer.changed(key)
                    var rememberedOpen = composer.rememberedValue()
                    if (changedOpen || rememberedOpen === empty) {
                        // The click passes the key captured when the lambda was built, which
                        // matches the current key because the key is part of the change check.
                        rememberedOpen = { (onOpen as (Any?) -> Any?)(key) }
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onClick = rememberedOpen as Function0<*>
                    composer.endReplaceGroup()
                    // The fixed 156 by 226 size and the constant true are passed exactly as in
                    // variant 13.
                    composer.call { VodCard(stream, info, null, null, width, height, true, onFocus as () -> Unit, onClick as () -> Unit) }
                    composer.endReplaceGroup()
                }
                unit
            }
        }
    }
}
