/*
 * Packs many UI callbacks into one no-argument function object: firstArg picks a branch in invoke,
 * and the other four fields hold that branch's view models, Compose states, contexts, scopes or
 * plain values, cast on every call. There are fourteen numbered branches and a fallback that
 * handles every other number. The four constructors map their parameters onto the fields in
 * different orders, so a caller has to pass each argument where its constructor places it in the
 * role the chosen branch expects. Most branches change state, start coroutine work or launch
 * activities and return Unit; branch 8 returns null or throws.
 */
package app.player.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.WorkForegroundUpdater
import app.player.account.AccountViewModel
import app.ui2.CatchupViewModel
import app.channels2.ChannelListViewModel
import app.player.downloader.DownloadController
import app.player.downloads.DownloadError
import app.player.downloads.DownloadItem
import app.download.ui.DownloadStatus
import app.player.favorites.FavoritesViewModel
import app.player.library.LibraryViewMode
import app.player.library.LibraryViewModel
import app.player.library.showToast
import app.player.model.LibraryEntry
import app.player.model.MediaEntry
import app.player.notifications.NotificationPrompt
import app.player.settings.CacheViewModel
import com.telvivik.player.data.update.logEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared no-argument action; [firstArg] selects which action runs and the other fields hold its inputs.
 */
@Suppress("UNCHECKED_CAST")
class PlaylistActionHandler : () -> Any? {
    /**
     * All five fields are untyped, and each branch casts them to the types it needs; a value of
     * the wrong type is accepted at construction and only fails with a ClassCastException when
     * invoke reaches that cast.
     */
    val firstState: Any?
    val actionId: Any?
    val firstArg: Int
    val secondArg: Any?
    val secondState: Any?

    constructor(actionId: Int, firstState: MutableState<*>, secondState: MutableState<*>, firstArg: Any?, secondArg: Any?) {
        // Parameter names do not match the fields they fill: actionId selects the branch,
        // firstState goes to secondState, secondState to secondArg, firstArg to firstState and
        // secondArg to actionId. For example, a branch-0 handler built here needs the
        // PlaylistViewModel as firstArg and the third text state as secondArg.
        this.firstArg = actionId
        this.secondState = firstState
        this.secondArg = secondState
        this.firstState = firstArg
        this.actionId = secondArg
    }

    /**
     * Same as the first constructor, except that the third parameter goes to firstState, the
     * fourth keeps its name as secondArg and the last one becomes actionId.
     */
    constructor(actionId: Int, firstState: MutableState<*>, firstArg: Any?, secondArg: Any?, secondState: Any?) {
        this.firstArg = actionId
        this.secondState = firstState
        this.firstState = firstArg
        this.secondArg = secondArg
        this.actionId = secondState
    }

    /**
     * Fixed to branch 2, with each parameter in the role that branch reads: the dialog flag to
     * clear, the Context, the URL string and the flag to set if the launch fails.
     */
    constructor(secondState: MutableState<Boolean>, firstState: Context, actionId: String, secondArg: MutableState<Boolean>) {
        this.firstArg = 2
        this.secondState = secondState
        this.firstState = firstState
        this.actionId = actionId
        this.secondArg = secondArg
    }

    /**
     * The only constructor whose parameter names match their fields; the selector comes last.
     */
    constructor(firstState: Any?, secondState: Any?, secondArg: Any?, actionId: Any?, firstArg: Int) {
        this.firstArg = firstArg
        this.firstState = firstState
        this.secondState = secondState
        this.secondArg = secondArg
        this.actionId = actionId
    }

    override fun invoke(): Any? {
        return when (firstArg) {
            // The three text states are read in the order secondState, secondArg, actionId and
            // passed to loadXtreamAccount in that order.
            0 -> {
                val value = (secondState as MutableState<String>).value
                val value1 = (secondArg as MutableState<String>).value
                val value2 = (actionId as MutableState<String>).value
                (firstState as PlaylistViewModel).loadXtreamAccount(value, value1, value2)
                Unit
            }

            // The same "LIVE" value goes both into the state and to the CatchupViewModel, so the
            // shown selection and the loaded category agree; two flags are then set to true.
            1 -> {
                (secondState as MutableState<String>).value = "LIVE"
                (firstState as CatchupViewModel).selectCategory("LIVE")
                (secondArg as MutableState<Boolean>).value = true
                (actionId as MutableState<Boolean>).value = true
                Unit
            }

            2 -> {
                val context = firstState as Context
                val url = actionId as String
                (secondState as MutableState<Boolean>).value = false
                val result = runCatching {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
                // runCatching catches any exception from startActivity, for example when no app
                // handles the VIEW intent; only then is the failure flag set.
                if (result.exceptionOrNull() != null) {
                    (secondArg as MutableState<Boolean>).value = true
                }
                Unit
            }

            3 -> {
                val libraryViewModel = firstState as LibraryViewModel
                val entry = secondArg as LibraryEntry
                // Removal runs in the view model's scope without being awaited, so the selection
                // is cleared and the toast appears at once, before removal has finished.
                libraryViewModel.viewModelScope.launch { libraryViewModel.remove(entry) }
                (secondState as MutableState<Any?>).value = null
                val context = actionId as Context
                val string = context.getString(2131689639)
                showToast(context, string)
                Unit
            }

            4 -> {
                val channelListViewModel = actionId as ChannelListViewModel
                val loadingState = secondState as MutableState<Any?>
                val resultState = secondArg as MutableState<Any?>
                (firstState as CoroutineScope).launch {
                    channelListViewModel.refresh(loadingState, resultState)
                }
                Unit
            }

            // Toggles playback; pausing goes through the action stored in secondState.
            5 -> {
                val player = firstState as Player
                val playWhenReady = player.playWhenReady
                val playingState = secondArg as MutableState<Boolean>
                val playing: Boolean
                // When playback is set to proceed, the function stored in secondState's value is
                // called instead of pausing the player directly; the playing flag is then false,
                // and on the other path it is true after play().
                if (playWhenReady) {
                    ((secondState as MutableState<*>).value as () -> Any?)()
                    playing = false
                } else {
                    player.play()
                    playing = true
                }
                playingState.value = playing
                (actionId as MutableState<Boolean>).value = true
                Unit
            }

            6 -> {
                val status = (secondState as MutableState<*>).value as DownloadStatus
                val controller = firstState as DownloadController
                val item = actionId as DownloadItem
                // Running or Queued pauses. Otherwise Completed opens the file, Paused logs and
                // resumes, and Failed retries. Any other status retries if an error is recorded,
                // and starts fresh if none is.
                if (status !is DownloadStatus.Running && status != DownloadStatus.Queued) {
                    if (status == DownloadStatus.Completed) {
                        controller.open(item)
                    } else if (status is DownloadStatus.Paused) {
                        logEvent(controller.context, "DOWNLOAD_RESUMED", item.id)
                        controller.downloader.download(item, true)
                    } else if (status is DownloadStatus.Failed) {
                        controller.retry(item)
                    } else if ((secondArg as MutableState<*>).value as DownloadError? != null) {
                        controller.retry(item)
                    } else {
                        controller.start(item)
                    }
                } else {
                    controller.pause(item)
                }
                Unit
            }

            7 -> {
                // The permission prompt runs only on API 33 or higher when the permission is not
                // granted; on older versions this branch does nothing.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(
                        firstState as Context,
                        "android.permission.POST_NOTIFICATIONS",
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val prompt = secondArg as NotificationPrompt
                    val launcher = actionId as ActivityResultLauncher<String>
                    (secondState as CoroutineScope).launch { prompt.request(launcher) }
                }
                Unit
            }

            // Moves the work request to the foreground and posts its notification.
            8 -> {
                val updater = firstState as WorkForegroundUpdater
                val id = secondState as UUID
                val foregroundInfo = secondArg as ForegroundInfo
                val context = actionId as Context
                val workSpecId = id.toString()
                val workSpec = updater.mWorkSpecDao.getWorkSpec(workSpecId)
                // The work spec has to exist and be unfinished, otherwise this throws, so
                // foreground updates must happen before the worker returns its result.
                if (workSpec == null || workSpec.state.isFinished) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // The processor is moved to the foreground first, and only then is the notify
                // intent, keyed by the spec's generational id, sent to the service.
                updater.mForegroundProcessor.startForeground(workSpecId, foregroundInfo)
                val intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpec.generationalId(), foregroundInfo)
                context.startService(intent)
                null
            }

            9 -> {
                (firstState as LibraryViewModel).reset()
                val string = (actionId as Resources).getString(2131689634)
                (secondState as MutableState<Any?>).value = string
                (secondArg as MutableState<Any?>).value = LibraryViewMode.LIST
                Unit
            }

            10 -> {
                val context = firstState as Context
                val url = secondArg as String
                val result = runCatching {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
                // Unlike branch 2, no state changes on success; a failed launch stores an error
                // string in secondState.
                if (result.exceptionOrNull() != null) {
                    val string = (actionId as Resources).getString(2131690325)
                    (secondState as MutableState<Any?>).value = string
                }
                Unit
            }

            11 -> {
                (secondState as MutableState<Boolean>).value = false
                val cacheViewModel = firstState as CacheViewModel
                // Cache clearing is launched without being awaited, and the dialog is closed and
                // the message set right away.
                cacheViewModel.viewModelScope.launch { cacheViewModel.clearCache() }
                val string = (actionId as Resources).getString(2131689639)
                (secondArg as MutableState<Any?>).value = string
                Unit
            }

            // Back press: clears the innermost selection first, otherwise runs the back action.
            12 -> {
                // Clears one selection per call, checked from secondState to secondArg to
                // actionId; for example, with 3 and 5 held in the first two, the first press
                // clears 3 and the second clears 5. Only when all three are null does the function
                // in firstState run.
                val first = secondState as MutableState<Int?>
                if (first.value != null) {
                    first.value = null
                } else {
                    val second = secondArg as MutableState<Int?>
                    if (second.value != null) {
                        second.value = null
                    } else {
                        val third = actionId as MutableState<Int?>
                        if (third.value != null) {
                            third.value = null
                        } else {
                            (firstState as () -> Any?)()
                        }
                    }
                }
                Unit
            }

            13 -> {
                (secondState as MutableState<Boolean>).value = false
                val accountViewModel = secondArg as AccountViewModel
                val onDone = actionId as () -> Any?
                (firstState as CoroutineScope).launch {
                    accountViewModel.signOut()
                    onDone()
                }
                Unit
            }

            else -> {
                (secondState as MutableState<Any?>).value = null
                // The fallback for any firstArg above 13: the selection is cleared and the
                // favourite is removed by its key in the view model's scope, then the toast is
                // shown without waiting for the removal.
                val key = (secondArg as MediaEntry).key()
                val favoritesViewModel = firstState as FavoritesViewModel
                favoritesViewModel.viewModelScope.launch { favoritesViewModel.remove(key) }
                val context = actionId as Context
                val string = context.getString(2131689639)
                showToast(context, string)
                Unit
            }
        }
    }
}
