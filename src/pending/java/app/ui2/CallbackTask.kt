/*
 * Provides one no-argument callback that picks an action by its mode number and casts its two
 * stored objects to the types that mode expects. Most modes write a value into a MutableState,
 * pass an id or object to a callback, or hand a selection to a view model. Mode 13 instead runs a
 * blocking read loop over a connection and reports how it ended. The general constructor takes the
 * mode from its caller, and the two-argument constructor always sets mode 13. If the pair does not
 * match the mode, invoke throws ClassCastException.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.announcement.AnnouncementFilter
import announcement.actions.AnnouncementCenterViewModel
import app.catchup.CatchupListViewModel
import app.channels2.CategoryUi
import app.data.model.Category
import app.data.model.Channel
import app.data.model.ChannelGroup
import app.data.model.ChannelRepository
import app.data.model.Download
import app.data.model.Episode
import app.data.model.ItemTag
import app.data.model.Playlist
import app.player.ui3.VodViewModel
import app.player3.CategorySelectTask
import app.player3.ChannelSelectTask
import app.player3.MainViewModel
import app.series.SeriesViewModel
import app.series.SeriesViewModel3
import app.ui.hide.ChannelItemRow
import com.telvivik.player.data.catchup.CatchupCategory
import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.playlist.edit.EditTarget
import kotlinx.coroutines.launch
import java.io.IOException

class CallbackTask : () -> Unit {
    val mode: Int
    val first: Any?
    val second: Any?

    constructor(second: Any?, first: Any?, mode: Int) {
        // The parameters arrive as second, first, mode, so callers must pass the two objects in
        // that reversed order. Whether first or second is the model, the state holder or the
        // callback depends on the mode.
        val m = mode
        this.mode = m
        this.second = second
        this.first = first
    }

    // Reads the HTTP/2 frames of a connection until the stream ends
    constructor(listener: T4.n_2, reader: T4.r_2) {
        // Mode 13 is reserved for this constructor, and the listener and reader are stored in the
        // slots that the mode 13 casts read.
        val mode = 13
        this.mode = mode
        this.first = listener
        this.second = reader
    }

    /**
     * Any mode outside 0 to 18 falls through to the else branch, which expects a Channel in first
     * and a SeriesViewModel3 in second.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val sub = first as Playlist
                val vm = second as CatchupViewModel
                // Passes the playlist id with the key mobilePlaylist, then null with the key
                // mobileCategory, to the same state handle in that order.
                val playlistId = sub.id
                val handle = vm.stateHandle
                handle.d(playlistId, "mobilePlaylist")
                // Clear category
                handle.d(null, "mobileCategory")
            }
            1 -> {
                val category = first as Category
                val vm = second as CatchupViewModel
                val catId = category.id
                // Wraps the category id in an ItemUpdateCoroutine, with null and 0 as the
                // remaining arguments, and passes it to the view model's launchTask.
                val task = ItemUpdateCoroutine(vm, catId, null, 0)
                vm.launchTask(task)
            }
            2 -> {
                val item = first as CatchupCategory
                val vm = second as CatchupListViewModel
                // The selection is passed on as the category's key() string, not as the
                // CatchupCategory object.
                val str = item.key()
                vm.selectedCategory.k(str)
            }
            3 -> {
                // In modes 3, 4, 6 and 7 the MutableState is first and the value is second, which
                // is the reverse of modes 0 and 1.
                val value = second as Episode
                val stateHolder = first as MutableState<Any?>
                stateHolder.value = value
            }
            4 -> {
                DownloadUiKt.minIndex
                val area = second as Download
                val stateHolder = first as MutableState<Any?>
                stateHolder.value = area
            }
            5 -> {
                val filter = first as AnnouncementFilter
                val vm = second as AnnouncementCenterViewModel
                vm.applyFilter(filter)
            }
            6 -> {
                val selected = second as EditTarget
                val stateHolder = first as MutableState<Any?>
                stateHolder.value = selected
            }
            7 -> {
                val value = second as ChannelRepository
                val stateHolder = first as MutableState<Any?>
                stateHolder.value = value
            }
            8 -> {
                val continueItem = first as ContinueItem
                val kind = continueItem.kind
                val path = kind
                // The match is exact and case-sensitive. A kind of "SERIES" with key 42 gives
                // "series/42", and every other kind, including "series", gives "movie/42".
                val name = if (path == "SERIES") "series/" + continueItem.resolveKey() else "movie/" + continueItem.resolveKey()
                val callback = second as (String) -> Any?
                callback(name)
            }
            9 -> {
                val selected = second as CategoryUi
                val stateHolder = first as MutableState<Any?>
                // Only the id of the CategoryUi goes into the state, not the object.
                stateHolder.value = selected.id
            }
            10 -> {
                val channel = first as ChannelItemRow
                val callback = second as (ChannelItemRow) -> Any?
                callback(channel)
            }
            11 -> {
                val tagInfo = first as TagSummary
                val callback = second as (TagSummary) -> Any?
                callback(tagInfo)
            }
            12 -> {
                val tag = first as ItemTag
                // The callback receives the tag's id string, not the ItemTag.
                val callback = second as (String) -> Any?
                callback(tag.id)
            }
            13 -> {
                // Http2Connection reader loop
                val client = first as T4.n_2
                val conn = second as T4.r_2
                try {
                    // The first call, made with true, must return true, or the task throws the
                    // preface IOException. Later calls, made with false, repeat until one returns
                    // false. This task is passed each time.
                    if (!conn.c(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // The loop body is empty because each iteration's work is the call in the
                    // condition.
                    while (conn.c(false, this)) {
                    }
                } catch (e: IOException) {
                    // Any IOException, including the preface failure above, reports 2, 2 and the
                    // exception to the client, passes the reader to N4.b_2.d and returns without
                    // rethrowing.
                    client.c(2, 2, e)
                    N4.b_2.d(conn)
                    return
                } catch (e: Throwable) {
                    // Any other Throwable reports 3, 3 with no exception and makes the same
                    // N4.b_2.d call, then rethrows so the failure still reaches the caller.
                    client.c(3, 3, null)
                    N4.b_2.d(conn)
                    throw e
                }
                // This is reached only when the loop ends normally. Because N4.b_2.d(conn) also
                // runs here, it runs once on every exit path.
                client.c(1, 9, null)
                N4.b_2.d(conn)
            }
            14 -> {
                val vm = second as MainViewModel
                val channel = first as Channel
                // The ChannelSelectTask runs in viewModelScope, so it is cancelled when the view
                // model is cleared.
                val task = ChannelSelectTask(vm, channel, null)
                vm.viewModelScope.launch(block = task)
            }
            15 -> {
                val category = first as Category
                // As in mode 12, only the id string reaches the callback.
                val callback = second as (String) -> Any?
                callback(category.id)
            }
            16 -> {
                val vm = second as MainViewModel
                val category = first as Category
                // This mirrors mode 14 for categories, launching a CategorySelectTask in the same
                // scope.
                val task = CategorySelectTask(vm, category, null)
                vm.viewModelScope.launch(block = task)
            }
            17 -> {
                val channel = first as Channel
                val vm = second as VodViewModel
                vm.onChannelSelected(channel)
            }
            18 -> {
                val series = first as ChannelGroup
                val vm = second as SeriesViewModel
                val seriesId = series.id
                val flow = vm.selectedGroupId
                // Passes null and then the group id to the selectedGroupId holder.
                flow.n(null, seriesId)
            }
            else -> {
                // The fallback also covers any unexpected mode, so a wrong mode shows up here as a
                // cast failure.
                val channel = first as Channel
                val vm = second as SeriesViewModel3
                vm.onChannelSelected(channel)
            }
        }
    }
}
