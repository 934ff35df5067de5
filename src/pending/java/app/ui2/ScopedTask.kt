/*
 * Runs one of seven screen actions chosen by an integer variant, casting the generic owner, state,
 * callback and extra slots to the types that action needs. Several branches launch a coroutine on
 * the owning view model's scope through CoroutineLauncher and then update the UI, either through a
 * callback or by writing a MutableState. The slot values must match the variant: a mismatch fails
 * as a cast exception only when the task is invoked, not when it is built. Variants 0 to 5 are
 * matched explicitly, and every other value runs the series search branch.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.announcement.AnnouncementCenterItem
import announcement.actions.AnnouncementCenterViewModel
import announcement.actions.ReminderSyncContinuation
import app.channels2.ChannelListViewModel
import app.common.IllegalWhen
import app.coroutines.CoroutineLauncher
import app.data.model.Category
import app.data.model.Channel
import app.data.model.Download
import app.download.ui.CancelDownload
import app.download.ui.PlayerViewModel
import app.download.ui.SeekToSavedPositionCoroutine
import app.download.ui.showToast
import app.player.ui3.VodFetchJob
import app.player.ui3.VodListViewModel
import app.series.SeriesCacheSaver
import app.series.SeriesViewModel2
import app.text.StringUtils
import app.ui.hide.ChannelHideViewModel
import app.ui.hide.ChannelSelection
import app.ui.hide.HideListState
import app.ui.hide.MovingState

internal class ScopedTask(private val owner: Any, private val state: Any, private val callback: Any, private val extra: Any?, private val variant: Int) : Function0<Unit> {
    /**
     * This constructor swaps the last two object arguments. The function becomes callback and the
     * nullable query becomes extra, which is the layout that variant 5 and the default branch
     * read.
     */
    constructor(viewModel: ViewModel, channel: Channel, query: String?, function: Function1<String, Unit>, index: Int) : this(viewModel, channel, function, query, index)

    // The variant selects which screen action this task performs
    override fun invoke() {
        when (variant) {
            0 -> {
                val playerViewModel = owner as PlayerViewModel
                val download = state as Download
                // The status ordinal picks the action. 0 passes the cached item to the callback, 1
                // cancels the download, and 2 seeks to the saved position. Any other value throws
                // IllegalWhen.
                val status = app.animation.Ordinals.ordinal(PlayerViewModel.toStatusCode(download))
                if (status != 0) {
                    // extra is cast to Context only on the non-zero paths, because only those
                    // paths show a toast after launching their coroutine.
                    val context = extra as Context
                    if (status != 1) {
                        if (status != 2) {
                            throw IllegalWhen()
                        } else {
                            CoroutineLauncher.launch(playerViewModel.viewModelScope, null, 0, SeekToSavedPositionCoroutine(playerViewModel, download, null), 3)
                            val string = context.getString(2131689686)
                            showToast(context, string)
                        }
                    } else {
                        CoroutineLauncher.launch(playerViewModel.viewModelScope, null, 0, CancelDownload(playerViewModel, download, null), 3)
                        val string3 = context.getString(2131689681)
                        showToast(context, string3)
                    }
                } else {
                    (callback as Function1<Any, Unit?>).invoke(playerViewModel.cacheItem(download))
                }
            }
            1 -> {
                val viewModel = owner as AnnouncementCenterViewModel
                val item = state as AnnouncementCenterItem
                // The sync coroutine is launched only for unread items, so opening an item that is
                // already read starts no background work.
                if (!item.isRead) {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, ReminderSyncContinuation(viewModel, item, null), 3)
                }
                // When match info is present, its event id goes to the callback. Otherwise the
                // item itself is stored in the MutableState held in extra.
                val matchInfo = item.announcement.matchInfo
                if (matchInfo != null) {
                    (callback as Function1<String, Unit>).invoke(matchInfo.eventId)
                } else {
                    (extra as MutableState<AnnouncementCenterItem>).value = item
                }
            }
            2 -> {
                val category = owner as Category
                val id = category.id
                val playerViewModel2 = state as app.data.filter.PlayerViewModel
                // The id goes to the callback's state only if the category is locked, the session
                // is ready and the id is not in the loading set. For example, with loading set
                // {"a"} a locked, ready category "b" goes to callback, while "a" goes to extra.
                if (category.isLocked && playerViewModel2.isSessionReady() && !(playerViewModel2.loadingState.value as Set<String>).contains(id)) {
                    (callback as MutableState<String>).value = id
                } else {
                    (extra as MutableState<String>).value = id
                }
            }
            3 -> {
                val list = state as ArrayList<Channel>
                // indexOf gives -1 when the channel is absent, and that value is passed to select
                // unchanged.
                val index = list.indexOf((callback as Channel))
                val listViewModel = owner as ChannelListViewModel
                listViewModel.carouselState.select(index, list)
                (extra as MutableState<Boolean>).value = false
            }
            4 -> {
                val movingState = state as MovingState
                // The confirmed copy is stored as the result state, while the move itself uses the
                // key, index and order of the original state.
                val copy = movingState.copy(confirmed = true)
                (owner as HideListState).setResultState(copy)
                val key2 = movingState.key
                val chHideViewModel = callback as ChannelHideViewModel
                val index2 = movingState.index
                val order = movingState.order
                chHideViewModel.moveRule((extra as ChannelSelection), key2, index2, order)
            }
            5 -> {
                val downloadedItem = state as Channel
                val vODListViewModel = owner as VodListViewModel
                val trim = StringUtils.trim((vODListViewModel.searchQueryState.value as String)).toString()
                // The fetch starts only for a non-blank trimmed query. The non-null extra string
                // reaches the callback whether or not the fetch was launched.
                if (!StringUtils.isBlank(trim)) {
                    CoroutineLauncher.launch(vODListViewModel.viewModelScope, null, 0, VodFetchJob(vODListViewModel, trim, downloadedItem.name, null), 3)
                }
                val str3 = extra as String?
                if (str3 != null) {
                    (callback as Function1<String, Unit>).invoke(str3)
                }
            }
            else -> {
                val downloadedItem2 = state as Channel
                val provider2ViewModel2 = owner as SeriesViewModel2
                // This branch mirrors variant 5, but reads the series view model's query and saves
                // through SeriesCacheSaver.
                val trim2 = StringUtils.trim((provider2ViewModel2.queryState.value as String)).toString()
                if (!StringUtils.isBlank(trim2)) {
                    CoroutineLauncher.launch(provider2ViewModel2.viewModelScope, null, 0, SeriesCacheSaver(provider2ViewModel2, trim2, downloadedItem2.name, null), 3)
                }
                val str2 = extra as String?
                if (str2 != null) {
                    (callback as Function1<String, Unit>).invoke(str2)
                }
            }
        }
    }
}
