/*
 * Routes one untyped argument to a behavior picked by the integer kind fixed at construction.
 * List-building branches receive a ListScope or GridScope and add items with key, content-type and
 * content lambdas. Input branches receive a PIN, name, index, error action, event or entity and
 * update view models, navigation, writers and MutableState values. Two lifecycle branches register
 * a callback or observer and return a disposal handle instead of Unit. The three Any? fields hold
 * whatever each branch casts them to, so a handler only works when built with the types its kind
 * expects.
 */
package app.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.activity.ActionHandler
import app.activity.ChannelsObserver
import ads.AdConstants
import app.channels2.CategoryUi
import app.channels2.ChannelsViewModel
import app.collections.CollectionUtils
import app.common.DisposeAction
import app.common.IndexedKey
import app.compose.IgnoredEvent
import app.compose.PrimaryEvent
import app.compose.ScreenEvent
import app.compose.SecondaryEvent
import app.compose.TertiaryEvent
import app.core.IdentityMapper
import app.data.model.Channel
import app.data.model.ChannelGroup
import app.data.model.ChannelRepository
import app.datastore.StringUtils
import app.device.Wallpaper
import app.errors.ErrorAction
import app.focus.FocusHandle
import app.grid.GridScope
import app.hide.ui.ChannelCardsKt
import app.hide.ui.ChannelsHiddenList
import app.hide.ui.ChannelsSearchContent
import app.hide.ui.CountLabel
import app.hide.ui.CountTextRow
import app.hide.ui.HideCategoryKey
import app.hide.ui.HideCountryKey
import app.hide.ui.HideItemKey
import app.hide.ui.ItemUiState
import app.hide.ui.OptionItemContent
import app.hide.ui.OptionRowContent
import app.home.HomeViewModel
import app.home.SectionType
import app.keys.KeyedList
import app.lazy.ListScope
import app.library.LibraryViewModel
import app.ui2.ListIndexAccessor
import app.motion.DisposableHandle
import app.motion.ListItemContent
import app.navigation.DebouncedBackHandler
import app.player.ui.PlaylistViewModel
import app.player.ui.ScreenContent
import app.profile.ui.ProfileState
import app.profile.ui.ProfileViewModel
import app.routing.ApiClient
import app.rows.ChannelRowItem
import app.runtime.ComposableLambda
import app.serialization.JsonCodec
import app.slots.ListSlotLambda
import app.state.Session
import app.text.TextUtils
import app.ui.CategoryState
import app.ui.MutableState
import app.ui.hide.CategoriesUi
import app.ui.hide.ChangesUi
import app.ui.hide.ChannelHideViewModel
import app.ui.hide.ChannelSelection
import app.ui.hide.ChannelsUi
import app.ui.hide.HideOptions
import app.ui.hide.RowMapper
import app.ui2.AccessorLambda
import app.ui2.CatchupViewModel
import app.ui2.ConfirmDialogContent
import app.ui2.ItemKeySelector
import app.ui2.ItemLookup
import app.ui2.ListMapper
import app.ui2.ScheduleLambda
import com.telvivik.player.data.account.AccountProblem
import com.telvivik.player.data.local.entity.ChannelEntity
import java.io.BufferedWriter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// One callback shared by many screens; [kind] selects which action runs.
class ScreenActionHandler : (Any?) -> Any? {
    /**
     * Values 0 to 28 each have a branch that returns. Any other value runs the profile-name update
     * after the when.
     */
    val kind: Int
    /**
     * owner, other and state have no fixed type. Each branch casts them, and a mismatched type
     * throws ClassCastException only when invoked.
     */
    val owner: Any?
    val other: Any?
    val state: Any?

    constructor(kind: Int, state: MutableState, owner: Any?, other: Any?) {
        this.kind = kind
        this.owner = owner
        this.other = other
        this.state = state
    }

    constructor(owner: Any?, state: Any?, other: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.other = other
    }

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p0 as ListScope
                val entries = PlaylistSection.entries
                val key = KeyLambda(4)
                val listSize = entries.size
                val itemKey = SectionKeyLambda(key, entries)
                val contentType = SectionKeyLambda(entries, 1)
                val selected = state as MutableState
                val progress = other as Map<*, *>
                val section = owner as PlaylistSection
                val content = SectionRowContent(entries, section, selected, progress, 0)
                // Adds one row per PlaylistSection entry, and each row gets the currently selected
                // section, the selection state and the progress map.
                scope.items(listSize, itemKey, contentType, ComposableLambda(-632812321, content, true))
                return Unit
            }
            1 -> {
                val pin = p0 as String
                val vm = owner as AppViewModel
                // A correct PIN sets saving on the view model and state to true. A wrong PIN
                // leaves state alone and writes the error text into other instead.
                if (vm.checkPassword(pin)) {
                    vm.saving = true
                    (state as MutableState).value = true
                } else {
                    (other as MutableState).value = "Wrong PIN — try again"
                }
                return Unit
            }
            2 -> {
                val error = p0 as ErrorAction
                val vm = owner as PlaylistViewModel
                when (error) {
                    // RETRY clears the error and then reloads with the current strings of the two
                    // states. Every other action only clears the error.
                    ErrorAction.RETRY -> {
                        vm.dismissError()
                        vm.loadFromUrl((state as MutableState).value as String, (other as MutableState).value as String)
                    }
                    else -> vm.dismissError()
                }
                return Unit
            }
            3 -> {
                val channel = p0 as Channel
                val section = (state as MutableState).value as String?
                val nav = other as ApiClient
                // A LIVE section first sets favorites on the view model and then opens the player.
                // VOD opens a movie path, and any other value, null included, opens a series path.
                if (section == "LIVE") {
                    (owner as CatchupViewModel).setFavorites(channel, null)
                    nav.navigate("player")
                } else if (section == "VOD") {
                    nav.navigate("movie/" + ChannelRepository.buildPath(channel, "VOD"))
                } else {
                    nav.navigate("series/" + ChannelRepository.buildPath(channel, "SERIES"))
                }
                return Unit
            }
            4 -> {
                val channel = p0 as Channel
                // The session's current items are stored on the view model before the callback
                // receives the channel.
                val items = (state as Session).data().items
                (owner as CatchupViewModel).channelList = items
                (other as (Any?) -> Any?).invoke(channel)
                return Unit
            }
            5 -> {
                val scope = p0 as ListScope
                val vm = other as CatchupViewModel
                val visible = state as MutableState
                // A single header item comes first, then one item per program, all sharing the
                // view model and visibility state.
                scope.item(content = ComposableLambda(1160464287, ScheduleLambda(vm, visible, 1), true))
                val key = KeyLambda(22)
                val programs = owner as ArrayList<*>
                val listSize = programs.size
                scope.items(listSize, IndexedKey(key, programs, 22), ListIndexAccessor(2, programs), ComposableLambda(-632812321, ListItemContent(programs, vm, visible, 1), true))
                return Unit
            }
            6 -> {
                val scope = p0 as ListScope
                val selectedId = state as Long?
                val onPlay = other as (Any?) -> Any?
                scope.item(content = ComposableLambda(-901495283, ConfirmDialogContent(selectedId, onPlay, 0), true))
                val key = KeyLambda(28)
                val items = owner as ArrayList<*>
                val listSize = items.size
                scope.items(listSize, ListIndexAccessor(key, items), ListIndexAccessor(4, items), ComposableLambda(-632812321, ListItemContent(items, selectedId, onPlay, 3), true))
                return Unit
            }
            7 -> {
                val scope = p0 as ListScope
                val vm = state as CatchupViewModel
                val onPlay = other as (Any?) -> Any?
                scope.item(content = ComposableLambda(-1381475407, AccessorLambda(vm, onPlay, 0), true))
                scope.item(content = ComposableLambda(1919767706, AccessorLambda(vm, onPlay, 1), true))
                val list = owner as List<*>
                // With 20 entries, take yields 14 rows and the check below adds the trailing item.
                // With 14 or fewer entries, no trailing item appears.
                val items = CollectionUtils.take(list, 14)
                val key = KeyLambda(29)
                val listSize = items.size
                val itemKey = ListSlotLambda(key, items, 7)
                val contentType = ListSlotLambda(8, items)
                val content = ListItemContent(items, vm, onPlay, 4)
                scope.items(listSize, itemKey, contentType, ComposableLambda(-632812321, content, true))
                // Only the first 14 entries are listed; the rest sit behind a trailing item.
                if (list.size > 14) {
                    scope.item(content = ComposableLambda(1376123382, AccessorLambda(vm, onPlay, 2), true))
                }
                return Unit
            }
            8 -> {
                val scope = p0 as ListScope
                val keySelector = ItemKeySelector(3)
                val entries = owner as List<*>
                val listSize = entries.size
                val itemKey = IndexedKey(keySelector, entries, 26)
                val contentType = ListSlotLambda(13, entries)
                val selected = state as MutableState
                val playing = other as MutableState
                // Each row sees both the selected and playing states, so it can reflect either
                // one.
                scope.items(listSize, itemKey, contentType, ComposableLambda(-632812321, ListItemContent(entries, selected, playing, 5), true))
                return Unit
            }
            9 -> {
                // Renames the group with the typed name, then sets state to null.
                val name = p0 as String
                (owner as LibraryViewModel).rename(other as ChannelGroup, name)
                (state as MutableState).value = null
                return Unit
            }
            10 -> {
                val scope = p0 as ListScope
                val ui = owner as ChannelsUi
                val isEmpty = ui.categories.isEmpty()
                val vm = other as ChannelHideViewModel
                // Category and country sections each add a search item and a list item, only when
                // their own list is non-empty.
                if (!isEmpty) {
                    scope.item(content = ComposableLambda(525912380, ChannelsSearchContent(ui, 0), true))
                    scope.item(content = ComposableLambda(-2128541851, ChannelsHiddenList(ui, vm, 0), true))
                }
                if (ui.countries.isNotEmpty()) {
                    scope.item(content = ComposableLambda(-1345660571, ChannelsSearchContent(ui, 1), true))
                    scope.item(content = ComposableLambda(-1065602738, ChannelsHiddenList(ui, vm, 1), true))
                }
                val channels = ui.channels
                if (channels.isNotEmpty()) {
                    // The count label and channel list appear only when channels exist and a title
                    // is given, so a null title adds nothing here.
                    val title = state as String?
                    if (title != null) {
                        val hasMore = ui.hasMore
                        val totalCount = ui.totalCount
                        // Example: a total of 120 with hasMore set shows the formatted 120
                        // followed by a plus sign.
                        val countText = if (hasMore) ChannelCardsKt.formatCount(totalCount) + "+" else ChannelCardsKt.formatCount(totalCount)
                        scope.item(content = ComposableLambda(-195828284, CountLabel(title, countText, 0), true))
                        scope.item(content = ComposableLambda(84229549, ScreenContent(ui, title, vm, 8), true))
                        // Example: a total of 120 with 50 loaded channels gives 70 remaining and
                        // adds the count row. When all channels are loaded, remaining is 0 and no
                        // row is added.
                        val remaining = totalCount - channels.size
                        if (remaining > 0) {
                            scope.item(content = ComposableLambda(1252747017, CountTextRow(ui, remaining, 0), true))
                        }
                    }
                }
                return Unit
            }
            11 -> {
                val scope = p0 as ListScope
                val vm = owner as ChannelHideViewModel
                val filter = state as MutableState
                val selection = other as ChannelSelection
                // The "all" row is always first. The "none" row follows the options only when at
                // least one option is selected.
                scope.item(key = "all", content = ComposableLambda(-902969812, OptionRowContent(vm, selection, filter, 0), true))
                // Options and selectedCount are both read from the filter's current value, so both
                // reflect the same CategoriesUi snapshot.
                val options = (filter.value as CategoriesUi).options
                val keySelector = ItemKeySelector(23)
                val listSize = options.size
                val itemKey = ItemLookup(keySelector, options, 3)
                val contentType = ItemLookup(4, options)
                val content = OptionItemContent(options, vm, selection, filter, 0)
                scope.items(listSize, itemKey, contentType, ComposableLambda(-632812321, content, true))
                if ((filter.value as CategoriesUi).selectedCount > 0) {
                    scope.item(key = "none", content = ComposableLambda(-1977914169, OptionRowContent(vm, selection, filter, 1), true))
                }
                return Unit
            }
            12 -> {
                val confirmLabel = p0 as String
                val onDismiss = owner as () -> Any?
                onDismiss.invoke()
                val item = state as ItemUiState
                val vm = other as ChannelHideViewModel
                // A category is confirmed by id and name, and an item by its item. A country key
                // only dismisses, and any other ItemUiState subtype throws
                // NoWhenBranchMatchedException.
                if (item is HideCategoryKey) {
                    vm.confirmCategory(item.category.id(), item.category.name(), confirmLabel)
                    return Unit
                }
                if (item is HideItemKey) {
                    vm.confirmItem(confirmLabel, item.item)
                    return Unit
                }
                if (item is HideCountryKey) return Unit
                throw NoWhenBranchMatchedException()
            }
            13 -> {
                val scope = p0 as GridScope
                val keyMapper = IdentityMapper(5)
                val entries = owner as List<*>
                val listSize = entries.size
                val itemKey = ListMapper(keyMapper, entries, 16)
                val contentType = ItemLookup(7, entries)
                val vm = state as ChannelHideViewModel
                val options = other as HideOptions
                // Grid items get null for the span argument, while keys and content types come
                // from the entries list.
                scope.items(listSize, itemKey, null, contentType, ComposableLambda(1229287273, ListItemContent(entries, vm, options, 9), true))
                return Unit
            }
            14 -> {
                val which = p0 as Int
                // Index 0 clears the wallpaper (target null). Index n picks entry n-1, so 3 maps
                // to the third wallpaper, and fixed query parameters are appended to its url.
                val target = if (which == 0) null else {
                    ((other as List<*>)[which - 1] as Wallpaper).url + "?auto=format&fit=crop&w=1920&q=80"
                }
                val vm = owner as AppViewModel
                // The view model runs the settings action with the chosen target, and then the
                // picker state is cleared.
                vm.runAction(SettingsAction(vm, target, null, 5))
                (state as MutableState).value = null
                return Unit
            }
            15 -> {
                val pin = p0 as String
                val matches = (owner as AppViewModel).checkPassword(pin)
                val dialog = state as MutableState
                val verify = other as PinVerify
                if (matches) {
                    val onVerified = verify.onVerified
                    // The dialog value is captured before the callback and later compared by
                    // identity, so even an equal but newly assigned value counts as replaced.
                    val value = dialog.value as PinDialogState?
                    onVerified.invoke()
                    // Close only if the callback did not open another dialog.
                    if ((dialog.value as PinDialogState?) === value) {
                        dialog.value = null
                    }
                } else {
                    // A wrong PIN keeps the dialog open by replacing it with a copy of the verify
                    // state carrying the error text.
                    dialog.value = PinVerify.withError(verify, "Wrong PIN")
                }
                return Unit
            }
            16 -> {
                val pin = p0 as String
                // Compares the re-entered PIN with the one held by the Prober, and only a match
                // saves it.
                val matches = pin == (owner as Prober).pin
                val dialog = state as MutableState
                if (matches) {
                    val vm = other as AppViewModel
                    // Saving runs as a coroutine on the view model's scope, and the dialog closes
                    // right away without waiting for the save to finish.
                    vm.viewModelScope.launch { vm.savePin(pin) }
                    dialog.value = null
                } else {
                    // A mismatch replaces the dialog with a fresh set-new state carrying the
                    // error, so the PIN must be entered again.
                    dialog.value = PinSetNewState("PINs did not match")
                }
                return Unit
            }
            17 -> {
                val dispatcher = owner as ActionHandler
                val nav = other as ApiClient
                val callback = DebouncedBackHandler(nav, dispatcher)
                // The back callback is tied to the given lifecycle owner. This branch returns a
                // DisposeAction wrapping it rather than Unit.
                dispatcher.addCallback(state as LifecycleOwner, callback)
                return DisposeAction(6, callback)
            }
            18 -> {
                val section = p0 as SectionType
                (state as MutableState).value = section
                // The selection is stored first. Movies and series have an ad placement, so they
                // publish a placement and route pair to other instead of navigating, while live
                // has none and navigates directly.
                val placement = when (section) {
                    SectionType.LIVE -> null
                    SectionType.MOVIES -> AdConstants.movies
                    SectionType.SERIES -> AdConstants.series
                }
                val route = when (section) {
                    SectionType.LIVE -> "live"
                    SectionType.MOVIES -> "movies"
                    SectionType.SERIES -> "series"
                }
                if (placement != null) {
                    (other as MutableState).value = Pair(placement, route)
                } else {
                    (owner as ApiClient).navigate(route)
                }
                return Unit
            }
            19 -> {
                val error = p0 as ErrorAction
                (owner as HomeViewModel).dismissError()
                val nav = state as ApiClient
                // Matches on the ordinal. Ordinals 1 and 2 open the edit route for the problem's
                // playlist, and 3, 4 and 6 open fixed settings routes. Any other ordinal only
                // dismisses the error.
                when (error.ordinal) {
                    1, 2 -> nav.navigate(StringUtils.withPrefix((other as AccountProblem).playlistId(), "settings/playlist/edit/"))
                    3 -> nav.navigate("settings/network")
                    4 -> nav.navigate("settings/help")
                    6 -> nav.navigate("settings")
                }
                return Unit
            }
            20 -> {
                val item = p0 as ChannelEntity
                val json = state as JsonCodec
                // Each entity becomes one JSON line followed by a newline, and the counter in
                // other increases once per entity written. Nothing here flushes or closes the
                // writer.
                val encoded = json.encode(ChannelEntity.serializer(), item)
                val writer = owner as BufferedWriter
                writer.write(encoded)
                writer.newLine()
                (other as Ref.IntRef).element++
                return Unit
            }
            21 -> {
                val scope = p0 as ListScope
                val keyMapper = IdentityMapper(12)
                val list = owner as ArrayList<*>
                val listSize = list.size
                val itemKey = KeyedList(keyMapper, list, 2)
                val contentType = ListIndexAccessor(12, list)
                val selected = state as MutableState
                val categoryState = other as CategoryState
                // Rows receive the selected state and the category state together with the list.
                scope.items(listSize, itemKey, contentType, ComposableLambda(-1091073711, ListItemContent(list, selected, categoryState, 11), true))
                return Unit
            }
            22 -> {
                val event = p0 as ScreenEvent
                // Each event type goes to its own nullable callback, and a null callback drops the
                // event. IgnoredEvent does nothing, and any other ScreenEvent subtype throws.
                if (event is PrimaryEvent) {
                    (owner as ((Any?) -> Any?)?)?.invoke(event)
                } else if (event is SecondaryEvent) {
                    (state as ((Any?) -> Any?)?)?.invoke(event)
                } else if (event is TertiaryEvent) {
                    (other as ((Any?) -> Any?)?)?.invoke(event)
                } else {
                    if (event !is IgnoredEvent) throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            23 -> {
                val scope = p0 as ListScope
                (owner as (Any?) -> Any?).invoke(scope)
                val changes = state as MutableState
                // The second callback runs only when both pending saves and pending deletes are
                // empty, after the first callback has already added its items.
                if ((changes.value as ChangesUi).pendingSave.isEmpty() && (changes.value as ChangesUi).pendingDelete.isEmpty()) {
                    (other as (Any?, Any?) -> Any?).invoke(scope, true)
                }
                return Unit
            }
            24 -> {
                val vm = other as ChannelsViewModel
                val event = state as MutableState
                val observer = ChannelsObserver(vm, event, 1)
                val lifecycleOwner = owner as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // The observer is added to the owner's lifecycle, and the returned handle, built
                // from the owner, observer and view model, is this branch's result.
                return DisposableHandle(lifecycleOwner, observer, vm, 6)
            }
            25 -> {
                val name = p0 as String
                (owner as ChannelsViewModel).renameCategory(other as CategoryUi, name)
                (state as MutableState).value = null
                return Unit
            }
            26 -> {
                val name = p0 as String
                (owner as ChannelsViewModel).renameChannel(other as Channel, name)
                (state as MutableState).value = null
                return Unit
            }
            27 -> {
                val index = p0 as Int
                val items = (owner as Session).data().items
                val vm = state as ChannelsViewModel
                // Moves the positions, refreshes the view model, then reports the items and index
                // to the callback, in that order.
                vm.positions.move(index, items)
                vm.refresh()
                (other as (Any?, Any?) -> Any?).invoke(items, index)
                return Unit
            }
            28 -> {
                val scope = p0 as ListScope
                val rowMapper = RowMapper(14)
                val allItems = owner as ArrayList<*>
                val listSize = allItems.size
                val itemKey = ChannelRowItem(rowMapper, allItems, 21)
                val contentType = ListIndexAccessor(16, allItems)
                val first = state as CategoryState
                val second = other as CategoryState
                // Each row gets both category states along with the full item list.
                scope.items(listSize, itemKey, contentType, ComposableLambda(-1091073711, ListItemContent(allItems, first, second, 15), true))
                return Unit
            }
        }
        // Reached only for kinds outside 0 to 28, since every branch above returns or throws.
        val focus = other as FocusHandle
        val name = TextUtils.trim(p0 as String).toString()
        val store = (owner as ProfileViewModel).state
        // The trimmed name passes through TextUtils.limit with 20 before it is copied into the
        // profile state, and copy keeps every other profile field.
        store.updateState(null, (store.value as ProfileState).copy(name = TextUtils.limit(20, name)))
        (state as MutableState).value = false
        // Any Throwable from freeFocus is swallowed, so a focus failure does not stop the name
        // update, which has already been stored.
        try {
            focus.freeFocus()
        } catch (e: Throwable) {
        }
        return Unit
    }
}
