/*
 * Provides one-argument callbacks for Compose screens: PIN checks, a focus handler, an error
 * handler, a reminder picker, lazy list and grid builders, a player and lifecycle hookup, and the
 * app's navigation graph. Each RouteHandler is built with an integer case and four captured
 * values. invoke casts its input and those values to the types that case expects, so a handler
 * built with mismatched values fails with a ClassCastException only when it is called. The list
 * and graph cases pass item and route bodies through body(), which casts a
 * composableLambdaInstance to the function type that items(), item() and composable() take. Case 9
 * returns a PlayerDisposeAction, and every other path returns Unit.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import announcement.actions.AnnouncementViewModel
import app.announcement.ReminderOffset
import app.data.filter.PlayerViewModel
import app.data.model.ActionConfig
import app.data.model.Category
import app.errors.ErrorAction
import announcement.actions.AnnouncementCenterState
import announcement.actions.AnnouncementCenterViewModel
import app.player3.MainViewModel
import app.channels.CategoryItemContent
import app.channels.ChannelRows
import app.channels.MoreItemContent
import app.channels.NoneItemContent
import app.channels.SectionHeaders
import app.channels.SectionLabelContent
import app.channels.SectionTitleContent
import app.navigation.AllCategoriesContent
import app.navigation.SectionContent
import app.navigation.SeasonDownloadContent
import app.grid.GridKeySelector
import app.player.ui.PlaylistViewModel
import app.player.ui3.VodDetailViewModel
import app.player.ui3.VodViewModel
import app.keys.KeySelector
import app.lazy.ItemKeyLambda
import app.login.SelectableRowContent
import app.profile.ui.CombinedLifecycleOwner
import app.rows.RowContent
import app.profile.ui.ProfileHolder
import app.profile.ui.ProfileViewModel
import app.navigation.ArgumentSpec
import app.navigation.ScreenContent
import app.navigation.RouteContent
import app.navigation.AppBarContent
import app.navigation.ContentRouteViewModel
import app.profiles.ProfileFilterContent
import app.search.CategoryFilter
import app.search.ChannelActions
import app.search.FilterState
import app.search.SearchItemContent
import app.search.SearchKeySelector
import app.search.SearchResults
import app.series.SeriesViewModel
import app.ui.hide.ListIndexLambda
import app.ui.ClearButtonContent
import app.ui.HeaderContent
import app.ui.ItemKeySelector
import app.ui2.RenewScreenLambda
import app.ui2.ComposableBlock
import app.ui2.PlayerDisposeAction
import app.ui2.PlayerEventForwarder
import app.ui.SettingsScreenContent
import java.security.MessageDigest
import java.text.NumberFormat
import kotlinx.coroutines.launch
import series.SeriesTheme
import vod.VodTheme

/**
 * The route, item and row content classes, wrapped by composableLambdaInstance, as the composable
 * function type the graph or list calls. ComposableLambda implements every arity, but a Kotlin
 * `as` to a function type checks the arity it finds first (2) and refuses, so the cast is left
 * unchecked here.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> body(content: Any): T = content as T

/**
 * Several callbacks sharing one class; [case] selects which one [invoke] runs
 * and the meaning of the captured values [e], [f], [g] and [h].
 */
class RouteHandler : (Any?) -> Any? {
    /**
     * Selects the branch that invoke runs. The focus/filter constructor fixes it at 16 and the
     * list/selected constructor fixes it at 18; the other constructors take it as a parameter. Any
     * value without its own branch, including negatives, falls to the else branch.
     */
    val case: Int
    /**
     * e, f, g and h are untyped so that one class can carry the captures of any case. Each branch
     * casts them to what it needs, and a cast fails when the handler is called if a constructor
     * stored something of another type.
     */
    val e: Any?
    val g: Any?
    val f: Any?
    val h: Any?

    constructor(case: Int, state: MutableState<*>, e: Any?, g: Any?, h: Any?) {
        // Only the state parameter changes slot and goes into f; e, g and h keep their own names.
        this.case = case
        this.e = e
        this.g = g
        this.f = state
        this.h = h
    }

    /**
     * Stores the captures in the slot layout that cases 14, 21 and 24 read: the state holding the
     * list in f, the view model in g, the callback in e and the second state in h.
     */
    constructor(state: MutableState<*>, viewModel: ViewModel, callback: (Any?) -> Any?, otherState: MutableState<*>, case: Int) {
        this.case = case
        this.f = state
        this.g = viewModel
        this.e = callback
        this.h = otherState
    }

    /**
     * Uses the same slots as the previous constructor, except that e is untyped, so a value that
     * is not a function can go in e.
     */
    constructor(state: MutableState<*>, e: Any?, viewModel: ViewModel, otherState: MutableState<*>, case: Int) {
        this.case = case
        this.f = state
        this.e = e
        this.g = viewModel
        this.h = otherState
    }

    /**
     * Fixes case 16, the category filter list that leads with an 'all' entry.
     */
    constructor(focus: FocusRequester, actions: ChannelActions, filter: FilterState, state: MutableState<*>) {
        this.case = 16
        this.h = focus
        this.e = actions
        this.g = filter
        this.f = state
    }

    /**
     * Puts the three states into f, g and h in order. Case 3 reads f, g and h, in that order, as
     * the three strings it passes to loadXtreamAccount.
     */
    constructor(e: Any?, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, case: Int) {
        this.case = case
        this.e = e
        this.f = first
        this.g = second
        this.h = third
    }

    /**
     * Puts g first, the callback in e and the state in f, so callers must give the arguments in
     * this order and not in slot-name order.
     */
    constructor(g: Any?, callback: (Any?) -> Any?, h: Any?, state: MutableState<*>, case: Int) {
        this.case = case
        this.g = g
        this.e = callback
        this.h = h
        this.f = state
    }

    /**
     * This is the general form for captures that need no typed parameters. g comes second and f
     * comes last.
     */
    constructor(e: Any?, g: Any?, h: Any?, f: Any?, case: Int) {
        this.case = case
        this.e = e
        this.g = g
        this.h = h
        this.f = f
    }

    /**
     * Fixes case 18. selected may be null, and case 18 passes it unchanged to the 'all' row and to
     * each profile row.
     */
    constructor(list: List<*>, selected: Long?, callback: (Any?) -> Any?, focus: FocusRequester) {
        this.case = 18
        this.g = list
        this.f = selected
        this.e = callback
        this.h = focus
    }

    /**
     * Puts the list in g, the slot from which cases 4 and 11 read their items.
     */
    constructor(list: List<*>, h: Any?, callback: (Any?) -> Any?, f: Any?, case: Int) {
        this.case = case
        this.g = list
        this.h = h
        this.e = callback
        this.f = f
    }

    /**
     * Runs the branch chosen by case. Casts to generic types such as MutableState<Any?> and to
     * function types are unchecked because of erasure, so a wrong element or parameter type shows
     * up later, where the value is used, and not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (case) {
            // Copies the focus flag into the state in f and passes it to the callback in e on
            // every focus change. Only when focus is gained is g called, with h as its argument.
            0 -> {
                val focusState = input as FocusState
                (f as MutableState<Any?>).value = focusState.isFocused
                (e as (Any?) -> Any?).invoke(focusState.isFocused)
                if (focusState.isFocused) {
                    (g as (Any?) -> Any?).invoke(h)
                }
            }
            // Checks an entered PIN through the view model in g. On a match, e receives the onOk
            // value held by the PinVerify in h. On a miss, f is set to whatever withError returns
            // for the error text, so the wrong-PIN screen is built from the same PinVerify.
            1 -> {
                val pin = input as String
                val matches = (g as DashboardViewModel).checkPassword(pin)
                val state = h as PinVerify
                if (matches) {
                    (e as (Any?) -> Any?).invoke(state.onOk)
                } else {
                    (f as MutableState<Any?>).value = state.withError("Wrong PIN \u2014 try again")
                }
            }
            // This is the second step of setting a new PIN: the entry must equal the first one
            // kept in the PinConfirmNewState in g. On a match, e receives a save action and is not
            // saved here, so the caller decides when the save runs. On a mismatch, f goes back to
            // a PinSetNewState carrying the error text, so entry starts over.
            2 -> {
                val pin = input as String
                if (pin == (g as PinConfirmNewState).first) {
                    val viewModel = h as DashboardViewModel
                    // Saving runs in the view model scope so it outlives this callback.
                    val save: () -> Unit = { viewModel.viewModelScope.launch { viewModel.savePin(pin) } }
                    (e as (Any?) -> Any?).invoke(save)
                } else {
                    (f as MutableState<Any?>).value = PinSetNewState("PINs didn't match \u2014 start over")
                }
            }
            3 -> {
                val action = input as ErrorAction
                val viewModel = e as PlaylistViewModel
                when (action) {
                    // Only TRY_AGAIN logs in again; any other action just clears the error. The three
                    // states must hold Strings or the cast fails.
                    ErrorAction.TRY_AGAIN -> {
                        // dismissError runs first in both branches, so the retry starts with no
                        // error shown.
                        viewModel.dismissError()
                        viewModel.loadXtreamAccount(
                            (f as MutableState<*>).value as String,
                            (g as MutableState<*>).value as String,
                            (h as MutableState<*>).value as String
                        )
                    }
                    else -> viewModel.dismissError()
                }
            }
            // Adds one lazy item for each element of the list in g, with a key and a content type
            // derived per index. Each item body receives the list, the string in h, the callback
            // in e and the state in f. An empty list adds no items.
            4 -> {
                val scope = input as LazyListScope
                val keySelector = ItemKeySelector(0)
                val list = g as List<*>
                val key = ItemKeyLambda(keySelector, list, 24)
                val contentType = ListIndexLambda(9, list)
                val content = ItemListContent(list, h as String, e as (Any?) -> Any?, f as MutableState<*>, 1)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
            }
            // Reads filteredItems from the AnnouncementCenterState held in f while the scope is
            // being built. A later state value is only shown when this builder runs again, and the
            // item count comes from the list read at that moment.
            5 -> {
                val scope = input as LazyListScope
                val list = ((f as MutableState<*>).value as AnnouncementCenterState).filteredItems
                val keySelector = ItemKeySelector(6)
                val key = ItemKeyLambda(keySelector, list, 0)
                val contentType = ListIndexLambda(5, list)
                val content = ItemListContent(list, g as AnnouncementCenterViewModel, e as (Any?) -> Any?, h as MutableState<*>, 2)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
            }
            // Turns the chosen index into a ReminderOffset and hands it to the
            // AnnouncementViewModel in e with a result callback. h is set to false as soon as
            // handleSelection returns, whether or not the callback has run by then.
            6 -> {
                val index = input as Int
                // An index outside ReminderOffset.entries throws before anything is selected or closed.
                val option = ReminderOffset.entries[index]
                val onDone = g as () -> Unit
                val message = f as MutableState<Any?>
                // The callback writes a message to f for both outcomes, and onDone from g runs
                // only on success. A result that is not a Boolean throws in the cast.
                val callback: (Any?) -> Any? = { ok ->
                    message.value = if (ok as Boolean) "Reminder set" else "Could not set reminder"
                    if (ok) onDone()
                    Unit
                }
                (e as AnnouncementViewModel).handleSelection(option, callback)
                (h as MutableState<Any?>).value = false
            }
            // On a correct PIN, adds the id in g to the unlocked category ids, puts the id into f
            // and clears h to null. A wrong PIN changes no state and sets no message, unlike case
            // 22.
            7 -> {
                val pin = input as String
                val viewModel = e as PlayerViewModel
                if (viewModel.verifyHash(pin)) {
                    val id = g as String
                    val unlocked = viewModel.unlockedCategoryIds
                    unlocked.value = unlocked.value + id
                    (f as MutableState<Any?>).value = id
                    (h as MutableState<Any?>).value = null
                }
            }
            8 -> {
                val scope = input as LazyListScope
                val state = f as MutableState<*>
                // The two headers go in before the items, so the items always follow them.
                // HeaderContent is already a composable lambda, so it goes in as it is (wrapped again it
                // would be refused at run time).
                scope.item(null, content = body(HeaderContent(9, state)))
                scope.item(null, content = body(HeaderContent(10, state)))
                // The list is read from e's current value at build time. Its size sets how many
                // items follow the two headers, so an empty list leaves only the headers.
                val value = (e as MutableState<*>).value as List<*>
                val contentType = ListIndexLambda(29, value)
                val viewModel = g as PlayerViewModel
                val otherState = h as MutableState<*>
                // The item bodies get the list, the PlayerViewModel in g, the state in h and the
                // header state from f, in that order.
                val content = ItemListContent(value, viewModel as Any, otherState as Any, state as Any, 5)
                scope.items(value.size, null, contentType, body(composableLambdaInstance(-632812321, true, content)))
            }
            9 -> {
                // f holds the current pause callback (the disposer runs it too); the observer reads
                // it when the owner pauses.
                val onPauseState = f as MutableState<*>
                // The observer reads onPauseState.value at each pause, so a new callback stored in
                // f takes effect without registering the observer again.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_PAUSE) (onPauseState.value as () -> Unit)()
                }
                val listener = PlayerEventForwarder(h as MutableState<*>)
                val player = e as Player
                // The listener and the observer are attached together. The returned
                // PlayerDisposeAction is given the same owner, observer, player and listener
                // instances, plus the pause state.
                player.addListener(listener)
                val owner = g as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return PlayerDisposeAction(owner, observer, player, listener, onPauseState)
            }
            // Builds channel rows from two lists. The rows from g sit between the 'fh' and 'rh'
            // headers and appear only when g is non-empty. The rows from f always follow. With g
            // empty, neither header is shown and the rows from f stand alone.
            10 -> {
                val scope = input as LazyListScope
                val firstList = g as ArrayList<*>
                val actions = h as ChannelActions
                val onClick = e as (Any?) -> Any?
                if (firstList.isNotEmpty()) {
                    scope.item("fh", content = body(SectionHeaders.top))
                    ChannelRows.addItems(scope, firstList, actions, onClick)
                    scope.item("rh", content = body(SectionHeaders.rest))
                }
                ChannelRows.addItems(scope, f as ArrayList<*>, actions, onClick)
            }
            // Adds row items for the list in g, then one 'clear' item whose button runs the
            // function in f. The clear item is added even when the list is empty.
            11 -> {
                val scope = input as LazyListScope
                val keySelector = ItemKeySelector(25)
                val list = g as List<*>
                val key = ItemKeyLambda(keySelector, list, 10)
                val contentType = ListIndexLambda(11, list)
                val content = RowContent(list, h as String, e as (Any?) -> Any?, 10)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
                val clearContent = ClearButtonContent(4, f as () -> Unit)
                scope.item("clear", content = body(composableLambdaInstance(749824730, true, clearContent)))
            }
            // Registers every route of the navigation host on the builder; e, g, h and f supply
            // the startup view model, the NavHostController, the ProfileViewModel and the
            // lifecycle owner. For routes with {} placeholders, the navArgument names must match
            // the placeholder names in the pattern. Many route bodies share one content class and
            // differ only by the integer passed with navController.
            12 -> {
                val builder = input as NavGraphBuilder
                val startup = e as ContentRouteViewModel
                val appSettings = h as ProfileViewModel
                val navController = g as NavHostController
                // The splash route body is given the startup view model, the controller and the
                // ProfileViewModel from h.
                builder.composable("splash", content = body(composableLambdaInstance(-1230348410, true, AppBarContent(startup, navController, appSettings))))
                builder.composable("onboarding/tutorial", content = body(composableLambdaInstance(285285999, true, ComposableBlock(startup, navController))))
                builder.composable("home", content = body(composableLambdaInstance(-764086002, true, RenewScreenLambda(navController, 29))))
                builder.composable("setup/add", content = body(composableLambdaInstance(-1813458003, true, RouteContent(navController, 3))))
                builder.composable("setup/qr", content = body(composableLambdaInstance(1432137292, true, RouteContent(navController, 9))))
                builder.composable("setup/oneclick", content = body(composableLambdaInstance(382765291, true, RouteContent(navController, 10))))
                builder.composable("setup/xtream", content = body(composableLambdaInstance(-666606710, true, RouteContent(navController, 11))))
                builder.composable("setup/m3u", content = body(composableLambdaInstance(-1715978711, true, RouteContent(navController, 12))))
                builder.composable("setup/loading", content = body(composableLambdaInstance(1529616584, true, RouteContent(navController, 13))))
                // f is read as a CombinedLifecycleOwner. It is passed to each ScreenContent route
                // and to the shared settings content.
                val mainViewModel = f as CombinedLifecycleOwner
                builder.composable("live", content = body(composableLambdaInstance(480244583, true, ScreenContent(mainViewModel, navController, 0))))
                builder.composable("live/search", content = body(composableLambdaInstance(-102744325, true, ScreenContent(mainViewModel, navController, 1))))
                builder.composable("movies", content = body(composableLambdaInstance(-1152116326, true, ScreenContent(mainViewModel, navController, 2))))
                // The pattern has three path placeholders. For example, navigating to
                // category/x/42/News fills kind, id and title from the three path segments.
                val categoryArguments = listOf(
                    navArgument("kind", ArgumentSpec(8)),
                    navArgument("id", ArgumentSpec(14)),
                    navArgument("title", ArgumentSpec(15))
                )
                builder.composable("category/{kind}/{id}/{title}", categoryArguments, content = body(composableLambdaInstance(2093478969, true, RenewScreenLambda(navController, 18))))
                builder.composable("movies/search", content = body(composableLambdaInstance(1044106968, true, ScreenContent(mainViewModel, navController, 3))))
                // The movie, vod, series and dvr play routes each take a single path argument,
                // named id or uid to match their own pattern.
                val movieArguments = listOf(navArgument("id", ArgumentSpec(16)))
                builder.composable("movie/{id}", movieArguments, content = body(composableLambdaInstance(-5265033, true, RenewScreenLambda(navController, 19))))
                val vodArguments = listOf(navArgument("uid", ArgumentSpec(2)))
                builder.composable("vod/{uid}", vodArguments, content = body(composableLambdaInstance(-1054637034, true, RenewScreenLambda(navController, 20))))
                builder.composable("series", content = body(composableLambdaInstance(-2104009035, true, ScreenContent(mainViewModel, navController, 4))))
                val seriesArguments = listOf(navArgument("id", ArgumentSpec(3)))
                builder.composable("series/{id}", seriesArguments, content = body(composableLambdaInstance(1141586260, true, RenewScreenLambda(navController, 21))))
                builder.composable("guide", content = body(composableLambdaInstance(92214259, true, RenewScreenLambda(navController, 22))))
                builder.composable("favorites", content = body(composableLambdaInstance(-957157742, true, ScreenContent(mainViewModel, navController, 5))))
                builder.composable("dvr", content = body(composableLambdaInstance(1726462012, true, ScreenContent(mainViewModel, navController, 6))))
                builder.composable("catchup", content = body(composableLambdaInstance(677090011, true, RenewScreenLambda(navController, 23))))
                builder.composable("catchup/play", content = body(composableLambdaInstance(-372281990, true, RenewScreenLambda(navController, 24))))
                builder.composable("dvr/storage", content = body(composableLambdaInstance(-1421653991, true, RenewScreenLambda(navController, 25))))
                builder.composable("downloads", content = body(composableLambdaInstance(1823941304, true, RenewScreenLambda(navController, 26))))
                val dvrArguments = listOf(navArgument("id", ArgumentSpec(4)))
                builder.composable("dvr/play/{id}", dvrArguments, content = body(composableLambdaInstance(774569303, true, RenewScreenLambda(navController, 27))))
                builder.composable("multiview", content = body(composableLambdaInstance(-274802698, true, RenewScreenLambda(navController, 28))))
                // Shared by all settings routes below
                val settingsContent = composableLambdaInstance(-618292812, true, SettingsScreenContent(mainViewModel, navController, 7))
                // Each settings route wraps the same settingsContent instance in SectionContent
                // with its own index, from 0 for the root through 5 for help.
                builder.composable("settings", content = body(composableLambdaInstance(-1324174699, true, SectionContent(settingsContent, 0))))
                builder.composable("settings/account", content = body(composableLambdaInstance(1921420596, true, SectionContent(settingsContent, 1))))
                builder.composable("settings/profiles", content = body(composableLambdaInstance(872048595, true, SectionContent(settingsContent, 2))))
                builder.composable("settings/parental", content = body(composableLambdaInstance(-739298947, true, SectionContent(settingsContent, 3))))
                builder.composable("settings/network", content = body(composableLambdaInstance(-1788670948, true, SectionContent(settingsContent, 4))))
                builder.composable("settings/help", content = body(composableLambdaInstance(1456924347, true, SectionContent(settingsContent, 5))))
                // This is the only route whose body is a plain composable lambda, so it does not
                // go through body().
                builder.composable("servers") { ServerListScreen() }
                val pinArguments = listOf(navArgument("pin", ArgumentSpec(5)))
                // pin is a query parameter in this route, not a path segment.
                builder.composable("profiles/who?pin={pin}", pinArguments, content = body(composableLambdaInstance(407552346, true, RouteContent(navController, 0))))
                val profileArguments = listOf(navArgument("id", ArgumentSpec(6)))
                builder.composable("profiles/edit/{id}", profileArguments, content = body(composableLambdaInstance(-641819655, true, RouteContent(navController, 1))))
                val hideArguments = listOf(
                    navArgument("id", ArgumentSpec(7)),
                    navArgument("section", ArgumentSpec(9)),
                    navArgument("focus", ArgumentSpec(10)),
                    navArgument("open", ArgumentSpec(11))
                )
                // id is a path segment. section, focus and open are query parameters, and all four
                // need the matching navArgument entries listed above.
                builder.composable("settings/hide/{id}?section={section}&focus={focus}&open={open}", hideArguments,
                    content = body(composableLambdaInstance(-1691191656, true, RouteContent(navController, 2))))
                val playlistArguments = listOf(navArgument("id", ArgumentSpec(12)))
                builder.composable("settings/playlist/edit/{id}", playlistArguments, content = body(composableLambdaInstance(1554403639, true, RouteContent(navController, 4))))
                builder.composable("settings/playlist/repair", content = body(composableLambdaInstance(505031638, true, RouteContent(navController, 5))))
                builder.composable("series/search", content = body(composableLambdaInstance(-544340363, true, RouteContent(navController, 6))))
                builder.composable("player", content = body(composableLambdaInstance(-1593712364, true, RouteContent(navController, 7))))
                val eventArguments = listOf(navArgument("eventId", ArgumentSpec(13)))
                // The event route passes navController first and startup second to
                // ComposableBlock, the reverse of the tutorial route's order, plus an extra
                // integer.
                builder.composable("event/{eventId}", eventArguments, content = body(composableLambdaInstance(1089907390, true, ComposableBlock(navController, startup, 2))))
                builder.composable("announcements", content = body(composableLambdaInstance(40535389, true, RouteContent(navController, 8))))
            }
            // Adds one item for each element of the list in e. The states f and g and the int
            // state h are passed to every item body.
            13 -> {
                val scope = input as LazyListScope
                val keySelector = KeySelector(13)
                val list = e as List<*>
                val key = ItemKeyLambda(keySelector, list, 3)
                val contentType = ListIndexLambda(12, list)
                val content = ItemListContent(list, f as MutableState<*>, g as MutableState<*>, h as MutableIntState)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
            }
            // This is the grid form of the list cases. LazyGridScope.items takes a span argument,
            // and passing null gives each cell the default span of one cell. The list comes from
            // f's current value at build time.
            14 -> {
                val scope = input as LazyGridScope
                val value = (f as MutableState<*>).value as List<*>
                val keySelector = GridKeySelector(0)
                val key = ItemKeyLambda(keySelector, value, 7)
                val contentType = ListIndexLambda(16, value)
                val content = ItemListContent(value, g as VodViewModel, e as (Any?) -> Any?, h as MutableState<*>, 9)
                scope.items(value.size, key, null, contentType, body(composableLambdaInstance(699646206, true, content)))
            }
            // Follows the same pattern as case 14 on a list scope. The list is read from f, and
            // the callback in e, the MainViewModel in g and the state in h go to each item.
            15 -> {
                val scope = input as LazyListScope
                val value = (f as MutableState<*>).value as List<*>
                val keySelector = KeySelector(21)
                val key = ItemKeyLambda(keySelector, value, 11)
                val contentType = ListIndexLambda(20, value)
                val content = ItemListContent(value, e as (Any?) -> Any?, g as MainViewModel, h as MutableState<*>, 11)
                scope.items(value.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
            }
            // The 'all' entry always comes first, then one item per category, then a 'none' entry
            // only when otherCount is above zero. For example, otherCount 0 gives 'all' plus the
            // categories, and otherCount 3 adds 'none' at the end. The CategoryFilter is read from
            // the state's current value while the scope is built.
            16 -> {
                val scope = input as LazyListScope
                val actions = e as ChannelActions
                val state = f as MutableState<*>
                val focus = h as FocusRequester
                val filter = g as FilterState
                scope.item("all", content = body(composableLambdaInstance(748329687, true, AllCategoriesContent(focus, actions, filter, state))))
                val categories = (state.value as CategoryFilter).categories
                val keySelector = GridKeySelector(7)
                val key = ItemKeyLambda(keySelector, categories, 22)
                val contentType = ListIndexLambda(23, categories)
                val content = CategoryItemContent(categories, actions, filter, state, 1)
                scope.items(categories.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
                if ((state.value as CategoryFilter).otherCount > 0) {
                    scope.item("none", content = body(composableLambdaInstance(-975653732, true, NoneItemContent(actions, filter, state, 2))))
                }
            }
            // Adds up to three sections, each only when its result list is non-empty: top results
            // under 'st', group results under 'sc', and item results under 'si' followed by an
            // optional 'more' item. The item section also needs a non-null query in g; without
            // one, nothing from that section appears.
            17 -> {
                val scope = input as LazyListScope
                val results = e as SearchResults
                val topResults = results.topResults
                val actions = f as ChannelActions
                if (topResults.isNotEmpty()) {
                    scope.item("st", content = body(composableLambdaInstance(-1383157084, true, SectionTitleContent(results, 2))))
                    val keySelector = GridKeySelector(9)
                    val key = ItemKeyLambda(keySelector, topResults, 25)
                    val contentType = ListIndexLambda(3, topResults)
                    val content = SearchItemContent(topResults, actions, 0)
                    scope.items(topResults.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
                }
                val groupResults = results.groupResults
                if (groupResults.isNotEmpty()) {
                    scope.item("sc", content = body(composableLambdaInstance(139428571, true, SectionTitleContent(results, 3))))
                    val keySelector = GridKeySelector(10)
                    val key = ItemKeyLambda(keySelector, groupResults, 26)
                    val contentType = ListIndexLambda(4, groupResults)
                    val content = SearchItemContent(groupResults, actions, 1)
                    scope.items(groupResults.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
                }
                val itemResults = results.itemResults
                if (itemResults.isNotEmpty()) {
                    val query = g as String?
                    if (query != null) {
                        val capped = results.itemTotalCapped
                        val total = results.itemTotal
                        // The integer NumberFormat groups digits for the default locale. For
                        // example, a total of 1234 gives "1,234+" when capped and "1,234" when
                        // not, in an English locale.
                        val countText = if (capped) NumberFormat.getIntegerInstance().format(total) + "+" else NumberFormat.getIntegerInstance().format(total)
                        // The label string in h heads the item section, next to the formatted
                        // count.
                        val label = SectionLabelContent(h as String, countText, 2)
                        scope.item("si", content = body(composableLambdaInstance(315756828, true, label)))
                        val keySelector = GridKeySelector(11)
                        val key = ItemKeyLambda(keySelector, itemResults, 24)
                        val contentType = ListIndexLambda(2, itemResults)
                        val content = RowContent(itemResults, query, actions, 13)
                        scope.items(itemResults.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
                        // remaining counts the results that are not shown. For example, a total of
                        // 500 with 50 items gives 450 and adds a 'more' item, while a total equal
                        // to the list size adds none.
                        val remaining = total - itemResults.size
                        if (remaining > 0) {
                            scope.item("more", content = body(composableLambdaInstance(1995200183, true, MoreItemContent(results, remaining, 1))))
                        }
                    }
                }
            }
            // An '__all__' row comes first, then one row per profile filter entry. Both kinds of
            // row get the same selected id and onSelect callback.
            18 -> {
                val scope = input as LazyListScope
                val focus = h as FocusRequester
                val selected = f as Long?
                val onSelect = e as (Any?) -> Any?
                scope.item("__all__", content = body(composableLambdaInstance(1619806376, true, SelectableRowContent(selected, onSelect, focus, 14))))
                val keySelector = GridKeySelector(24)
                val list = g as List<*>
                val key = ItemKeyLambda(keySelector, list, 8)
                val contentType = ListIndexLambda(12, list)
                val content = ProfileFilterContent(list, selected, onSelect, 0)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-632812321, true, content)))
            }
            19 -> {
                val pin = input as String
                val viewModel = e as ProfileHolder
                // lockState holds a Pair whose second value is read as the stored PIN hash. When
                // that value is null, or the digest differs, control reaches the error message at
                // the end of this branch.
                val pinHash = (viewModel.lockState.value as Pair<*, *>).second as String?
                if (pinHash != null) {
                    // The stored PIN is compared as a SHA-256 hex digest
                    val digest = MessageDigest.getInstance("SHA-256")
                    val bytes = pin.toByteArray(Charsets.UTF_8)
                    // joinToString runs MappingFunction(7) on each digest byte. The comparison
                    // ignores case, so a stored hash in upper case still matches.
                    if (pinHash.equals(digest.digest(bytes).joinToString(separator = "", transform = MappingFunction(7) as (Byte) -> CharSequence), ignoreCase = true)) {
                        // On a match, a non-null id is recorded as unlocked. selectProfile is
                        // called even when id is null, then f is cleared, and the early return
                        // skips the error message.
                        val id = (g as ActionConfig).id
                        if (id != null) {
                            viewModel.unlockedProfiles.add(id)
                        }
                        viewModel.selectProfile(id)
                        (f as MutableState<Any?>).value = null
                        return Unit
                    }
                }
                (h as MutableState<Any?>).value = "Wrong PIN \u2014 try again"
            }
            // A null profile goes straight to selectProfile(null). A profile is held back only
            // when it has a PIN, the first value of the Pair in f is true, and its id is non-null
            // and not yet unlocked. In that case g is cleared, h receives the profile and
            // selection is skipped. For example, a profile with a PIN while the flag is false is
            // selected at once.
            20 -> {
                val profile = input as ActionConfig?
                val viewModel = e as ProfileHolder
                if (profile != null && profile.hasPin && ((f as MutableState<*>).value as Pair<*, *>).first as Boolean) {
                    val id = profile.id
                    if (id != null && !viewModel.unlockedProfiles.contains(id)) {
                        (g as MutableState<Any?>).value = null
                        (h as MutableState<Any?>).value = profile
                        return Unit
                    }
                }
                viewModel.selectProfile(profile?.id)
            }
            // Follows the same shape as case 24, with the VodDetailViewModel in g. The list comes
            // from f's current value, and the callback in e and the state in h go to each item.
            21 -> {
                val scope = input as LazyListScope
                val style = VodTheme.titleStyle
                val value = (f as MutableState<*>).value as List<*>
                val keySelector = SearchKeySelector(7)
                val key = ItemKeyLambda(keySelector, value, 14)
                val contentType = ListIndexLambda(15, value)
                val content = ItemListContent(value, g as VodDetailViewModel, e as (Any?) -> Any?, h as MutableState<*>, 13)
                scope.items(value.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
            }
            // On a correct PIN, adds the id of the Category in g to the unlocked ids and clears f.
            // On a wrong PIN, sets the error text in h and leaves f as it is.
            22 -> {
                val pin = input as String
                val viewModel = e as PlayerViewModel
                if (viewModel.verifyHash(pin)) {
                    val item = g as Category
                    val unlocked = viewModel.unlockedCategoryIds
                    unlocked.value = unlocked.value + item.id
                    (f as MutableState<Any?>).value = null
                } else {
                    (h as MutableState<Any?>).value = "Wrong PIN \u2014 try again"
                }
            }
            // h and f are both int states, and they are passed to each item body in the order h,
            // then f, after the PlayerViewModel from g.
            23 -> {
                val scope = input as LazyListScope
                val keySelector = SearchKeySelector(13)
                val list = e as List<*>
                val key = ItemKeyLambda(keySelector, list, 22)
                val contentType = ListIndexLambda(21, list)
                val viewModel = g as PlayerViewModel
                val firstState = h as MutableIntState
                val secondState = f as MutableIntState
                val content = ItemListContent(list, viewModel as Any, firstState as Any, secondState as Any, 14)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
            }
            // Adds one item for each element of the list read from f at build time, with the
            // SeriesViewModel in g, the callback in e and the state in h.
            24 -> {
                val scope = input as LazyListScope
                val style = SeriesTheme.titleStyle
                val value = (f as MutableState<*>).value as List<*>
                val keySelector = SearchKeySelector(21)
                val key = ItemKeyLambda(keySelector, value, 5)
                val contentType = ListIndexLambda(26, value)
                val content = ItemListContent(value, g as SeriesViewModel, e as (Any?) -> Any?, h as MutableState<*>, 15)
                scope.items(value.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
            }
            else -> {
                // Any case value without its own branch lands here. It adds row items for the list
                // in e, then one 'download-season' item built from the same list and view model,
                // the Context in h and the state in f. The download item is added even when the
                // list is empty.
                val scope = input as LazyListScope
                val keySelector = SearchKeySelector(20)
                val list = e as List<*>
                val key = ItemKeyLambda(keySelector, list, 1)
                val contentType = ListIndexLambda(22, list)
                val viewModel = g as SeriesViewModel
                val state = f as MutableState<*>
                val content = RowContent(list, viewModel, state, 16)
                scope.items(list.size, key, contentType, body(composableLambdaInstance(-1091073711, true, content)))
                val context = h as Context
                val downloadContent = SeasonDownloadContent(list, viewModel, context, state, 14)
                scope.item("download-season", content = body(composableLambdaInstance(-958104539, true, downloadContent)))
            }
        }
        // Every branch that does not return early ends here with Unit. Case 9 and the early
        // returns in cases 19 and 20 are the only exits before this line.
        return Unit
    }
}
