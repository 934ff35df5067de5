/*
 * Runs one of many small actions through a single Function1, chosen by the integer branch fixed at
 * construction. The two Any? fields carry whatever objects that branch needs, and invoke casts
 * them and the argument p1 to the types that arm expects, so a handler built with a mismatched
 * branch and payload fails with ClassCastException on its first call. The arms cover dialog
 * callbacks, QR pairing validation, lazy-list item building, routing, player view binding and
 * catch-up or reminder launches. Most return Unit, while some return a value the caller consumes.
 * Any branch outside 0 to 28 falls through to string resolution.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.announcement.Announcement
import app.announcement.ChannelCarousel
import app.announcement.ChannelItem
import app.announcement.ResolvedBroadcastChannel
import app.ui.hide.CategoryDetailUi
import app.ui.hide.ChangesUi
import app.ui.hide.ChannelHideViewModel
import app.ui.hide.ChannelItemRow
import app.ui.hide.FilterType
import app.hide.ui.HideItemKey
import app.hide.ui.HideOptionContent
import announcement.actions.CatchupRepository
import app.catchup.CatchupRepositoryWatch
import app.catchup.ChannelNavigator
import announcement.actions.ReminderSetter
import app.channels.isVisibleItem
import app.common.ListHelper
import app.common.PlayerDisposeAction
import app.home.HomeNavOptions
import app.lists.ItemContentType
import app.data.model.Channel
import app.data.model.ProxyConfig
import app.pairing.GuideLoader
import app.pairing.LoginResult
import app.pairing.LoginWorker
import app.pairing.PairingSession
import app.pairing.PairingViewModel
import app.pairing.QrLoginState
import app.pairing.QrSubmission
import app.pairing.QrValidation
import app.playback.PlaybackItem
import app.player.PlayerViewModel
import app.player.ui.LoadFromFile
import app.player.ui.LoadingState
import app.player.ui.PlaylistViewModel
import app.reminders.ReminderSetterContent
import app.series.SeriesViewModel
import app.ui2.ChannelListItemLambda
import app.ui2.FilterState
import app.ui2.OrientationRestoreAction
import app.util.IdentityMapper
import app.vod.VodViewModel
import com.telvivik.player.data.arrange.StringUtils
import com.telvivik.player.data.metadata.MetadataMapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer

class ActionHandler : Function1<Any?, Any?> {
    /**
     * Selects the when arm that invoke runs; it never changes after construction.
     */
    @JvmField val branch: Int
    /**
     * What primary and secondary hold depends entirely on branch; each arm below casts them to its
     * own types.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(state: PickerDialogState, value: MutableState<*>) {
        // Picker-dialog handler: primary is the dialog state and secondary the MutableState
        // holding the open dialog, as branch 20 reads them.
        branch = 20; primary = state; secondary = value
    }

    constructor(scope: q.f_2, apiClient: G1.E_2, context: Context) {
        // The scope argument is not stored; branch 28 uses only the context and the G1.E_2 value.
        branch = 28; secondary = apiClient; primary = context
    }

    constructor(secondary: Any?, primary: Any?, branch: Int) {
        this.branch = branch
        this.secondary = secondary
        this.primary = primary
    }

    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                // Branches 0 to 3 wrap p1 together with primary into a new object and pass it to
                // the secondary function; the arm returns Unit, not the callee's result.
                ChannelIndexState(primary as PickerDialogState, p1 as Int, 0).let { (secondary as Function1<Any?, Any?>).invoke(it); Unit }
            }
            1 -> {
                PageActionTask(primary as AppViewModel, p1 as String, 0).let { (secondary as Function1<Any?, Any?>).invoke(it); Unit }
            }
            2 -> {
                ActionCallback2(primary as TextInputDialogState, p1 as String, 0).let { (secondary as Function1<Any?, Any?>).invoke(it); Unit }
            }
            3 -> {
                ActionCallback2(primary as ProxyEditor, p1 as ProxyConfig, 1).let { (secondary as Function1<Any?, Any?>).invoke(it); Unit }
            }
            4 -> {
                val context = secondary as PairingViewModel
                val ctx = primary as PairingSession
                val config = p1 as QrSubmission
                // The pairing must still be the session currently held in uiState and have time
                // left; otherwise the submission is rejected before any state change.
                if (context.uiState !== ctx || ctx.remainingSeconds() <= 0) {
                    QrValidation("Pairing expired", false)
                } else {
                    val stateHolder = context.mutableState
                    // The state moves to VALIDATING before the blocking call so observers can show
                    // progress.
                    stateHolder.value = QrLoginState.copy(stateHolder.value, LoginResult.VALIDATING, 0, null, 126)
                    val result = try {
                        // runBlocking holds the calling thread until GuideLoader finishes.
                        runBlocking(EmptyCoroutineContext, GuideLoader(context, config, null))
                    } catch (e: Exception) {
                        // A thrown exception becomes a not-ok result, which then takes the FAILED
                        // path below like any other rejection.
                        QrValidation("Could not validate the playlist. Please try again.", false)
                    }
                    // Checked again because the session may have been replaced or run out of time
                    // while validation was blocking.
                    if (context.uiState !== ctx || ctx.remainingSeconds() <= 0) {
                        QrValidation("Pairing expired", false)
                    } else if (result.ok) {
                        try {
                            runBlocking(block = LoginWorker(context, config, null))
                        } catch (e: Exception) {
                            val sh = context.mutableState
                            sh.value = QrLoginState.copy(sh.value, LoginResult.FAILED, 0, "Could not save the playlist", 126)
                            // Returns from invoke directly, so the SUCCESS update below is
                            // skipped.
                            return QrValidation("Could not save the playlist. Please try again.", false)
                        }
                        val sh = context.mutableState
                        sh.value = QrLoginState.copy(sh.value, LoginResult.SUCCESS, 0, null, 126)
                        // A default-constructed QrValidation is the success result handed back to
                        // the caller.
                        QrValidation()
                    } else {
                        val sh = context.mutableState
                        sh.value = QrLoginState.copy(sh.value, LoginResult.FAILED, 0, result.error, 126)
                        // A not-ok validation is returned unchanged after its error is copied into
                        // the FAILED state.
                        result
                    }
                }
            }
            5 -> {
                val owner = (primary as E4.c_2).e
                (secondary as E4.d_2).f(owner)
                Unit
            }
            6 -> {
                val input = p1 as Channel
                // Returns the visibility result itself rather than Unit, so this handler works as
                // a predicate over channels.
                isVisibleItem(input, secondary as Set<*>, primary as Set<*>)
            }
            7 -> {
                val builder = p1 as F4.a_2
                // Elements are added in the order key then value, with descriptors taken from
                // secondary and then primary.
                F4.a_2.a(builder, "key", (secondary as KSerializer<*>).descriptor)
                F4.a_2.a(builder, "value", (primary as KSerializer<*>).descriptor)
                Unit
            }
            8 -> {
                // Returns a new PlayerDisposeAction instead of running anything.
                PlayerDisposeAction(secondary as PlaybackItem, primary as PlayerViewModel, 8)
            }
            // The query state is written before the filter is notified, so both hold the same
            // text.
            9 -> {
                (primary as MutableState<String>).value = p1 as String
                (secondary as FilterState).onQuery(p1)
                Unit
            }
            10 -> {
                val destination = p1 as String
                // Only the exact string "settings" stays local by writing it into the state; every
                // other destination, including "Settings", goes to m on the G1.E_2 value.
                if (destination == "settings") {
                    (primary as MutableState<String>).value = "settings"
                } else {
                    G1.E_2.m(secondary as G1.E_2, destination, null, 6)
                }
                Unit
            }
            11 -> {
                val lazy = p1 as LazyListScope
                val items = secondary as List<*>
                // Emits one item per element of the secondary list, with ListHelper supplying keys
                // and ItemContentType the content type, both built over that same list.
                lazy.items(
                    items.size,
                    ListHelper(IdentityMapper(4), items, 27),
                    ItemContentType(16, items),
                    W.b_2(
                        -1091073711,
                        ChannelListItemLambda(items, primary as O.c0_2, 0),
                        true,
                    ),
                )
                Unit
            }
            // Branches 12 and 13 derive a key from the channel with the VOD or series view model
            // and pass it to the secondary function.
            12 -> {
                (secondary as Function1<Any?, Any?>).invoke((primary as VodViewModel).buildVodKey(p1 as Channel))
                Unit
            }
            13 -> {
                (secondary as Function1<Any?, Any?>).invoke((primary as SeriesViewModel).buildSeriesKey(p1 as Channel))
                Unit
            }
            14 -> {
                val lazy = p1 as LazyListScope
                // The item count follows the ChannelCarousel enum entries, and a null key leaves
                // the lazy list to key items by position.
                val carousel = ChannelCarousel.entries
                lazy.items(
                    carousel.size,
                    null,
                    CarouselItemType(carousel, 2),
                    W.b_2(
                        -632812321,
                        ReminderSetterContent(carousel, secondary as ChannelNavigator, primary as MutableState<*>, 7),
                        true,
                    ),
                )
                Unit
            }
            15 -> {
                // Only a count and item content are given here, so items have neither explicit
                // keys nor a content type.
                val items = secondary as List<*>
                (p1 as LazyListScope).items(
                    count = items.size,
                    itemContent = W.b_2(490757478, ListItemContent(items, primary as MutableState<*>, 2), true),
                )
                Unit
            }
            16 -> {
                val activity = secondary as Activity
                val isLandscape = (primary as MutableState<*>).value as Boolean
                // Read before any change, so OrientationRestoreAction receives the orientation
                // that was in effect.
                val originalOrientation = activity.requestedOrientation
                val restoreState = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                // Only in landscape mode is the orientation requested and g0 then X called on the
                // controller's e value; otherwise the window is left as it is.
                if (isLandscape) {
                    activity.requestedOrientation = 6
                    val controllerImpl = restoreState.e as P.F_2
                    controllerImpl.g0()
                    controllerImpl.X()
                }
                // Returned instead of Unit; it holds the activity, the original orientation, the
                // landscape flag and the same controller.
                OrientationRestoreAction(activity, originalOrientation, isLandscape, restoreState)
            }
            17 -> {
                val view = p1 as PlayerView
                view.player = secondary as Player
                // The resize mode is read from the state on every call, so rebinding the view
                // after the state changes picks up the new mode.
                view.resizeMode = ((primary as MutableState<*>).value as Number).toInt()
                Unit
            }
            18 -> {
                // The clicked row is paired with the detail's kind, and the resulting key replaces
                // whatever the primary state held.
                val key = HideItemKey((secondary as CategoryDetailUi).kind, p1 as ChannelItemRow)
                (primary as MutableState<Any?>).value = key
                Unit
            }
            19 -> {
                val packed = p1 as LazyListScope
                val stateHolder = secondary as MutableState<*>
                // Each Triple is filter type, string resource id and count; the counts are read
                // from the state's current value when the list is built.
                val filterTypes = listOf(
                    Triple(FilterType.ALL, 2131689914, (stateHolder.value as ChangesUi).totalCount()),
                    Triple(FilterType.MOVED, 2131690089, (stateHolder.value as ChangesUi).moved.size),
                    Triple(FilterType.RENAMED, 2131690090, (stateHolder.value as ChangesUi).renamed.size),
                    Triple(FilterType.HIDDEN, 2131689915, (stateHolder.value as ChangesUi).hidden.totalCount()),
                )
                for (t in filterTypes) {
                    val kind = t.first
                    val titleRes = t.second
                    val count = t.third
                    // Each FilterType name is distinct, so the four item keys never collide.
                    val key = kind.name
                    val content = HideOptionContent(titleRes, count, kind, primary as ChannelHideViewModel, stateHolder)
                    packed.item(key = key, content = W.b_2(463942772, content, true))
                }
                Unit
            }
            20 -> {
                val selectedValue = p1 as Int
                // A snapshot of the open dialog is taken before the callback runs.
                val dialogValue = (secondary as MutableState<Any?>).value
                (primary as PickerDialogState).onPick.invoke(selectedValue)
                // Cleared only if the callback left the same object in place; if onPick opened
                // another dialog, for example a PinSetNewState, that new value is kept.
                if ((secondary as MutableState<Any?>).value === dialogValue) (secondary as MutableState<Any?>).value = null
                Unit
            }
            21 -> {
                val tmpValue = p1 as String
                // Same pattern as branch 20 for text input: the dialog closes after onSave unless
                // onSave replaced it.
                val dialogValue = (primary as MutableState<Any?>).value
                (secondary as TextInputDialogState).onSave.invoke(tmpValue)
                if ((primary as MutableState<Any?>).value === dialogValue) (primary as MutableState<Any?>).value = null
                Unit
            }
            22 -> {
                val config = p1 as ProxyConfig
                // Same pattern for the proxy editor: the dialog closes after onSave unless onSave
                // replaced it.
                val dialogValue = (primary as MutableState<Any?>).value
                (secondary as ProxyEditor).onSave.invoke(config)
                if ((primary as MutableState<Any?>).value === dialogValue) (primary as MutableState<Any?>).value = null
                Unit
            }
            // Hides the element by setting the state false, then moves focus down.
            23 -> {
                (primary as MutableState<Boolean>).value = false
                (secondary as FocusManager).moveFocus(FocusDirection.Down)
                Unit
            }
            24 -> {
                val repository = secondary as CatchupRepository
                // The watch coroutine is launched on every call, even when the channel lacks the
                // ids needed below.
                repository.viewModelScope.launch(block = CatchupRepositoryWatch(repository, null))
                val programId = (p1 as ResolvedBroadcastChannel).programId
                // Primary is called with the program id converted to Long and the EPG channel id,
                // and only when both are non-null.
                if (programId != null) {
                    val epgChannelId = p1.epgChannelId
                    if (epgChannelId != null) {
                        (primary as Function2<Any?, Any?, Any?>).invoke(programId.toLong(), epgChannelId)
                    }
                }
                Unit
            }
            25 -> {
                val rowKey = p1 as ChannelItem
                // MetadataMapper(18) is the result callback on both paths.
                val callback = MetadataMapper(18)
                val repository = secondary as CatchupRepository
                val item = primary as Announcement
                val epgChannelId = item.epgChannel
                if (epgChannelId == null) {
                    // Without an EPG channel the callback gets false at once and no coroutine is
                    // started.
                    callback.invoke(false)
                } else {
                    repository.viewModelScope.launch(block = ReminderSetter(repository, callback, epgChannelId, item, rowKey, null))
                }
                Unit
            }
            26 -> {
                val id = p1 as String
                // Exact, case-sensitive match: for id "42", the type "SERIES" routes to
                // "series/42", while "series" or any other type routes to "movie/42".
                if ((secondary as String) == "SERIES") {
                    G1.E_2.m(primary as G1.E_2, "series/$id", null, 6)
                } else {
                    G1.E_2.m(primary as G1.E_2, "movie/$id", null, 6)
                }
                Unit
            }
            27 -> {
                // A null Uri does nothing.
                val uri = p1 as Uri?
                if (uri != null) {
                    val context = primary as Context
                    // Both strings are read from resources on the calling thread before the
                    // coroutine starts.
                    val name = context.getString(2131691073)
                    val fileName = context.getString(2131691075)
                    val sectionVm = secondary as PlaylistViewModel
                    // A load already in progress is not restarted; the check compares the current
                    // state against the LoadingState object.
                    if (sectionVm.uiState.value != LoadingState) {
                        sectionVm.viewModelScope.launch(block = LoadFromFile(sectionVm, uri, name, fileName, null))
                    }
                }
                Unit
            }
            28 -> {
                val context = primary as Context
                val section = p1 as String
                if (section.startsWith("https://", true)) {
                    // If no activity can be started, the exception is swallowed by runCatching.
                    runCatching {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(section)).addFlags(268435456))
                    }
                } else {
                    val navigator = secondary as G1.E_2
                    // "home" is tested first, so "home/settings" goes home; the other keywords are
                    // case-sensitive substrings, so "Update" matches none and nothing happens.
                    if (section.contains("home")) {
                        navigator.l(HomeNavOptions(29), "home")
                    } else if (section.contains("support") || section.contains("settings") || section.contains("license") || section.contains("playlist") || section.contains("update")) {
                        // Any exception from m is swallowed.
                        runCatching {
                            G1.E_2.m(navigator, "settings", null, 6)
                        }
                    }
                }
                Unit
            }
            else -> {
                val fallback = p1 as String
                // Default arm: resolves primary as a key with p1 as the fallback, and returns p1
                // itself when resolve yields null.
                val resolved = (secondary as StringUtils).resolve(primary as String, fallback)
                resolved ?: fallback
            }
        }
    }
}
