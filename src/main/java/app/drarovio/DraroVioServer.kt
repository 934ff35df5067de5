/*
 * Runs a local web server for paired phones and publishes a pairing state for the UI to observe.
 * refresh() loads the saved phones on its first call. It then uses the discovery flag, the client
 * count, the phone list and the current IP to stop the server, restart it on a new address, or
 * start it by trying ports in order. Each outcome ends in postState, which stores that status
 * together with the current phone list in stateFlow. The server fields are plain unsynchronized
 * fields, so calls that change them should come from one thread, such as the single-thread
 * executor behind runAsync. The class also builds cached locale-dependent labels and turns volume
 * requests into AudioManager calls.
 */
package app.drarovio

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import app.pairing.LocalAddress
import app.multi.VolumeController
import com.telvivik.player.R
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

class DraroVioServer(val context: Context, val listener: PhoneRepository) {
    /**
     * Holds the saved phones and the pending pairing code. refresh locks on it while replacing the
     * saved entries.
     */
    @JvmField val deviceStore: PairingManager
    val volumeController: VolumeController

    /**
     * Held weakly, so this reference never keeps its target from being garbage collected.
     */
    @Volatile
    @JvmField var activityRef: WeakReference<Any>? = null

    @Volatile
    var deviceName: String?
    var preferredPort: Int
    /**
     * Uses a single thread, so tasks passed to runAsync run one at a time in the order they were
     * submitted.
     */
    val executor: ExecutorService
    val mainHandler: Handler
    val stateFlow: MutableStateFlow<PairingState>
    val stateFlowHolder: StateFlow<PairingState>
    /**
     * Buffers up to 8 extra values and drops the oldest instead of suspending emitters; codeFlow
     * does the same with 4.
     */
    val portFlow: MutableSharedFlow<Any>
    val port: SharedFlow<Any>
    val codeFlow: MutableSharedFlow<Any>
    val code: SharedFlow<Any>

    /**
     * Holds the last resolver built and the locale it was built for. It is replaced as a whole
     * pair, so a reader never sees one locale matched with another locale's strings.
     */
    @Volatile
    var cachedStrings: Pair<Locale, DeviceLabelResolver>? = null
    @JvmField var serverSocket: RemoteWebServer? = null
    var serverHost: String? = null
    /**
     * Set once every candidate port has failed. After that, refresh stops trying and posts
     * LogContinuation. This class only ever sets it to true.
     */
    @JvmField var noPortAvailable = false
    var initialized = false
    /**
     * When this is zero or less and no phones are saved, refresh shuts the server down.
     */
    @JvmField var clientCount = 0

    /**
     * While this is false, refresh always stops the server.
     */
    @Volatile
    var discoveryActive = false

    @Volatile
    var playerSource: androidx.media3.exoplayer.source.MediaSource? = null

    init {
        val clock = CurrentTimeMillisSource.CURRENT_TIME_MILLIS
        deviceStore = PairingManager()
        executor = Executors.newSingleThreadExecutor(DaemonThreadFactory())
        mainHandler = Handler(Looper.getMainLooper())
        volumeController = VolumeController()
        volumeController.onChange = RemoteCommandAction(this, 8)
        volumeController.handler = Handler(Looper.getMainLooper())
        volumeController.dispatchTask = DispatchRunnable(volumeController, 0)
        // The state shows DismissContinuation with no phones until the first postState.
        stateFlow = MutableStateFlow(PairingState(DismissContinuation, emptyList()))
        stateFlowHolder = stateFlow.asStateFlow()
        portFlow = MutableSharedFlow(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        port = portFlow.asSharedFlow()
        codeFlow = MutableSharedFlow(extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        code = codeFlow.asSharedFlow()
        deviceName = readDeviceName()
        preferredPort = DEFAULT_PORT
    }

    fun runAsync(block: Function0<*>) {
        executor.execute { block() }
    }

    /**
     * Reads the first configured locale, falling back to the default. It returns the cached
     * resolver if the locale is unchanged. Otherwise it resolves every label resource and records
     * text direction. For example, switching from en-US to ar rebuilds the map with rtl set to
     * true.
     */
    fun localizedStrings(): DeviceLabelResolver {
        val configuration = context.resources.configuration
        val locale: Locale = ConfigurationCompat.getLocales(configuration).get(0) ?: Locale.getDefault()
        val old = cachedStrings
        if (old != null && old.first == locale) {
            return old.second
        }
        // mapValuesTo into a LinkedHashMap keeps the companion map's key order.
        val map = DEVICE_TYPE_LABELS.mapValuesTo(LinkedHashMap()) { entry ->
            context.getString(entry.value)
        }
        // A value of 1 is View.LAYOUT_DIRECTION_RTL.
        val rtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1
        val localized = DeviceLabelResolver(map, locale.toLanguageTag(), rtl)
        cachedStrings = Pair(locale, localized)
        return localized
    }

    /**
     * Kinds 0 and 1 return fixed names and kinds 2 to 5 return localized strings. Any other value
     * throws NoWhenBranchMatchedException.
     */
    fun deviceLabel(kind: Int): String {
        return when (kind) {
            0 -> "iPhone"
            1 -> "iPad"
            2 -> context.getString(R.string.drarovio_device_safari)
            3 -> context.getString(R.string.drarovio_device_firefox)
            4 -> context.getString(R.string.drarovio_device_android)
            5 -> context.getString(R.string.drarovio_device_ios)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The phone list is read fresh on every call, so each posted state matches the store at that
     * moment.
     */
    fun postState(state: PairingStatus) {
        stateFlow.value = PairingState(state, deviceStore.getPhones())
    }

    /** System device name if set and not blank, else the model name, else a fixed fallback. */
    fun readDeviceName(): String {
        // A failed settings read counts as unset, and the method falls through to the model name.
        val global = try {
            Settings.Global.getString(
                context.contentResolver,
                "device_name",
            )
        } catch (tr: Throwable) {
            null
        }
        return global?.takeUnless { it.isBlank() }
            ?: Build.MODEL?.takeUnless { it.isBlank() }
            ?: "Android TV"
    }

    val currentState: PairingStatus
        get() {
            val server = serverSocket ?: return DismissContinuation
            val url = "$serverHost:${server.listeningPort}"
            val pendingCode = deviceStore.pending
            val codeUrl = if (pendingCode != null) {
                "http://$url/?t=${pendingCode.token}"
            } else null
            return ReadyStatus(
                address = url,
                pairingUrl = codeUrl,
                code = pendingCode?.code,
            )
        }

    fun refresh() {
        if (!initialized) {
            initialized = true
            val store = deviceStore
            // First run: load the saved phones, dropping duplicate ids.
            val loaded = runBlocking { listener.loadPhones() }
            synchronized(store) {
                store.entries.clear()
                // distinctBy keeps the first entry for each id, and take(2) keeps at most two. For
                // example, ids a, a, b, c become a, b.
                val distinct = loaded.distinctBy { it.id }
                store.entries.addAll(distinct.take(2))
            }
        }
        // The server is kept only while discovery is active and there is either a client or a
        // saved phone.
        if (!discoveryActive || (clientCount <= 0 && deviceStore.getPhones().isEmpty())) {
            stopServer()
            postState(DismissContinuation)
            return
        }
        val ip = LocalAddress.get()
        // With no local address there is nothing to bind to, so the server is dropped and
        // NoNetworkStatus is posted.
        if (ip == null) {
            stopServer()
            postState(NoNetworkStatus)
            return
        }
        // The IP has changed since the server started, so the server is stopped and restarted
        // below on the new address.
        if (serverSocket != null && serverHost != ip) {
            stopServer()
        }
        if (serverSocket == null) {
            // Once every port has failed, later refreshes skip binding attempts entirely.
            if (noPortAvailable) {
                postState(LogContinuation)
                return
            }
            // Last used port first, then the fixed ports, then any free port (0).
            val uniquePorts = LinkedHashSet<Int>()
            // The set removes repeats but keeps first positions. A preferredPort of 8088 gives the
            // order 8088, 8089, 8090, 0; a preferredPort of 8090 gives 8090, 8088, 8089, 0.
            val ports = intArrayOf(preferredPort, DEFAULT_PORT, FALLBACK_PORT, 8090, 0)
            for (i in 0 until 5) {
                uniquePorts.add(ports[i])
            }
            var localside: RemoteWebServer? = null
            for (i in uniquePorts) {
                val server = RemoteWebServer(ip, i, deviceStore, this)
                // Any throwable from start marks this port as failed, and the loop moves on to the
                // next candidate.
                val started = try {
                    server.start(DEFAULT_TIMEOUT_MS)
                    true
                } catch (e: Throwable) {
                    false
                }
                if (!started) {
                    continue
                }
                localside = server
                // Port 0 is never stored, so a later start retries the fixed ports first.
                if (i != 0) {
                    preferredPort = i
                }
                break
            }
            if (localside == null) {
                noPortAvailable = true
                postState(LogContinuation)
                return
            }
            serverSocket = localside
            serverHost = ip
        }
        // This also runs when the existing server was kept, which republishes the address, code
        // and phone list.
        postState(currentState)
    }

    fun stopServer() {
        try {
            serverSocket?.stop()
        } catch (tr: Throwable) {
            // ignored; the server is dropped either way
        }
        serverSocket = null
        serverHost = null
    }

    /**
     * Returns OK without doing anything if the audio service is missing. On fixed-volume devices
     * it delegates to the controller with targetStep. Otherwise it adjusts STREAM_MUSIC (3) by
     * direction with FLAG_SHOW_UI (1), then posts the controller's task 2 on the main thread.
     */
    @Throws(InterruptedException::class)
    fun adjustVolume(direction: Int, targetStep: Int): CommandResult {
        val audio = context.getSystemService("audio") as? AudioManager ?: return CommandResult.OK
        if (audio.isVolumeFixed) {
            return volumeController.handleFixedVolume(targetStep)
        }
        try {
            // A failed adjustment is swallowed, and the method still returns OK.
            audio.adjustStreamVolume(3, direction, 1)
        } catch (tr: Throwable) {
        }
        (volumeController.handler as Handler).post(DispatchRunnable(volumeController, 2))
        return CommandResult.OK
    }

    companion object {
        /**
         * FALLBACK_PORT and 8090 follow this port in refresh's candidate order, with 0 as the
         * final choice.
         */
        private const val DEFAULT_PORT = 8088
        private const val FALLBACK_PORT = 8089
        /**
         * Passed to RemoteWebServer.start on each port attempt.
         */
        private const val DEFAULT_TIMEOUT_MS = 15000

        /**
         * Maps each message key to a string resource. localizedStrings resolves every entry, in
         * this order, for the current locale.
         */
        val DEVICE_TYPE_LABELS: Map<MessageKey, Int>

        init {
            DEVICE_TYPE_LABELS = mapOf(
                Pair(MessageKey.TITLE, R.string.drarovio_huawei_labels_title),
                Pair(MessageKey.PLACEHOLDER, R.string.drarovio_huawei_labels_placeholder),
                Pair(MessageKey.SEND, R.string.drarovio_huawei_labels_send),
                Pair(MessageKey.HINT_SEARCH, R.string.drarovio_huawei_labels_hint_search),
                Pair(MessageKey.HINT_NO_SEARCH, R.string.drarovio_huawei_labels_hint_no_search),
                Pair(MessageKey.UP, R.string.drarovio_huawei_labels_up),
                Pair(MessageKey.DOWN, R.string.drarovio_huawei_labels_down),
                Pair(MessageKey.LEFT, R.string.drarovio_huawei_labels_left),
                Pair(MessageKey.RIGHT, R.string.drarovio_huawei_labels_right),
                Pair(MessageKey.OK, R.string.drarovio_huawei_labels_ok),
                Pair(MessageKey.BACK, R.string.drarovio_huawei_labels_back),
                Pair(MessageKey.HOME, R.string.drarovio_huawei_labels_home),
                Pair(MessageKey.GUIDE, R.string.drarovio_huawei_labels_guide),
                Pair(MessageKey.CHANNEL_DOWN, R.string.drarovio_huawei_labels_channel_down),
                Pair(MessageKey.PLAY_PAUSE, R.string.drarovio_huawei_labels_play_pause),
                Pair(MessageKey.CHANNEL_UP, R.string.drarovio_huawei_labels_channel_up),
                Pair(MessageKey.VOLUME_DOWN, R.string.drarovio_huawei_labels_volume_down),
                Pair(MessageKey.MUTE, R.string.drarovio_huawei_labels_mute),
                Pair(MessageKey.VOLUME_UP, R.string.drarovio_huawei_labels_volume_up),
                Pair(MessageKey.SENT, R.string.drarovio_huawei_labels_sent),
                Pair(MessageKey.NEED_SEARCH, R.string.drarovio_huawei_labels_need_search),
                Pair(MessageKey.NOT_IN_FRONT, R.string.drarovio_huawei_labels_not_in_front),
                Pair(MessageKey.OFFLINE, R.string.drarovio_huawei_labels_offline),
                Pair(MessageKey.NOT_CONNECTED, R.string.drarovio_huawei_labels_not_connected),
                Pair(MessageKey.DISCONNECTED, R.string.drarovio_huawei_labels_disconnected),
                Pair(MessageKey.CODE_TITLE, R.string.drarovio_huawei_labels_code_title),
                Pair(MessageKey.CODE_BODY, R.string.drarovio_huawei_labels_code_body),
                Pair(MessageKey.CODE_LABEL, R.string.drarovio_huawei_labels_code_label),
                Pair(MessageKey.CONNECT, R.string.drarovio_huawei_labels_connect),
                Pair(MessageKey.WRONG_CODE, R.string.drarovio_huawei_labels_wrong_code),
                Pair(MessageKey.CLOSED, R.string.drarovio_huawei_labels_closed),
                Pair(MessageKey.FULL, R.string.drarovio_huawei_labels_full),
                Pair(MessageKey.WAIT, R.string.drarovio_huawei_labels_wait),
            )
        }
    }
}
