/*
 * Runs a local HTTP pairing server so a phone can open a QR link and submit playlist details to
 * this device. startPairingServer creates a fresh session with a random token and a six-digit
 * code, binds a router on the first port that starts, publishes the link through uiState and
 * starts a countdown that ticks every second. The router calls onPhoneViewing and validateAndSave
 * on its own thread, and validateAndSave moves the state through VALIDATING to SUCCESS or FAILED.
 * stopServer bumps generation and clears the session, which ends the countdown and makes in-flight
 * submissions be refused.
 */
package app.pairing

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository as PlaylistDataSource
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.PlaylistSyncController
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.SecureRandom
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.pairing.QrLoginUi as QrLoginState

@HiltViewModel
class PairingViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val appSettings: PlaylistDataSource,
    private val playlistStore: PlaylistSyncController,
    internal val guideRepository: HostResolver
) : ViewModel() {
    /**
     * The running router, or null when none is bound.
     */
    private var server: PairingRouter? = null

    /**
     * Written by start and stop but read on the router's thread in validateAndSave, where an
     * identity check against the captured session refuses stale submissions.
     */
    @Volatile
    private var session: PairingSession? = null
    /**
     * Bumped on each start and stop; a countdown loop keeps the value it started with and exits
     * once they differ.
     */
    private var generation = 0
    private val mutable = MutableStateFlow(QrLoginState())
    val uiState: StateFlow<QrLoginState> = mutable.asStateFlow()
    /**
     * Uses the device name setting, falls back to Build.MODEL when that is missing, blank or
     * throws, and uses "Android TV" last.
     */
    private val deviceName = runCatching {
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
    }.getOrNull()?.takeUnless { it.isBlank() } ?: Build.MODEL ?: "Android TV"

    /**
     * Starting here means uiState leaves its default value as soon as the view model is built.
     */
    init {
        startPairingServer()
    }

    internal suspend fun submit(submission: QrSubmission) {
        val playlist = if (submission.kind == "xtream") {
            val name = submission.name.ifBlank { "My IPTV" }
            var serverUrl = submission.server.trim()
            if (serverUrl.isNotEmpty()) {
                // Servers entered without a scheme default to plain HTTP.
                if (!serverUrl.startsWith("http://", ignoreCase = true) &&
                    !serverUrl.startsWith("https://", ignoreCase = true)
                ) {
                    serverUrl = "http://$serverUrl"
                }
                serverUrl = serverUrl.trimEnd('/')
            }
            Playlist(
                name = name,
                type = PlaylistType.XTREAM,
                url = serverUrl,
                username = submission.username,
                password = submission.password
            )
        } else {
            // Any kind other than "xtream" is saved as an M3U URL without adding a scheme; a blank
            // guide URL is stored as null.
            Playlist(
                name = submission.name.ifBlank { "My Playlist" },
                type = PlaylistType.M3U_URL,
                url = submission.server.trim(),
                epgUrl = submission.epgUrl.trim().takeIf { it.isNotEmpty() }
            )
        }
        // The returned id is needed to refresh the playlist that was just saved as active.
        val id = appSettings.savePlaylist(playlist.copy(isActive = true))
        playlistStore.refresh(id)
    }

    fun startPairingServer() {
        // Tears down any earlier router and session first, which also ends their countdown.
        stopServer()
        val ip = LocalAddress.get()
        if (ip == null) {
            mutable.value = QrLoginState(LoginResult.NO_NETWORK, deviceName = deviceName)
            return
        }
        // 16 random bytes give a 32-character lowercase hex token; the code is zero-padded, so 42
        // becomes "000042".
        val tokenBytes = ByteArray(16)
        SecureRandom().nextBytes(tokenBytes)
        val prepared = PairingSession(
            tokenBytes.joinToString("") { "%02x".format(it) },
            String.format(Locale.ROOT, "%06d", SecureRandom().nextInt(1_000_000)),
            { System.nanoTime() }
        )
        // Set before binding so the router's handler sees this session as current.
        session = prepared
        // Try the fixed ports first, then let the system pick a free one (0).
        val bound = listOf(8080, 8088, 8181, 0).firstNotNullOfOrNull { candidate ->
            PairingRouter(
                bindAddress = ip,
                port = candidate,
                session = prepared,
                onPaired = ::onPhoneViewing,
                submitHandler = { submission -> validateAndSave(prepared, submission) }
            ).takeIf { runCatching { it.start(10000) }.isSuccess }
                ?.let { runningServer -> runningServer to runningServer.listeningPort }
        }
        // Every candidate failed, so the screen shows NO_NETWORK but still includes the address.
        if (bound == null) {
            mutable.value = QrLoginState(LoginResult.NO_NETWORK, ip = ip, deviceName = deviceName)
            return
        }
        val (boundServer, port) = bound
        server = boundServer
        val url = "http://$ip:$port/login?token=${prepared.token}"
        mutable.value = QrLoginState(
            state = LoginResult.READY,
            url = url,
            ip = ip,
            port = port,
            pairingCode = prepared.code,
            deviceName = deviceName,
            secondsLeft = 600
        )
        // Captured after the increment so that only this loop matches the current generation.
        val startedGeneration = ++generation
        viewModelScope.launch {
            while (startedGeneration == generation && mutable.value.state != LoginResult.SUCCESS) {
                val changed = prepared
                val ticks = changed.remainingSeconds()
                mutable.value = mutable.value.copy(secondsLeft = ticks)
                // stopServer also bumps generation, and EXPIRED is set after it so the final state
                // stays visible.
                if (ticks <= 0) {
                    stopServer()
                    mutable.value = mutable.value.copy(state = LoginResult.EXPIRED, secondsLeft = 0)
                    return@launch
                }
                delay(1_000)
            }
        }
    }

    /**
     * Only moves on from READY, so a phone page view cannot overwrite VALIDATING, FAILED or
     * SUCCESS.
     */
    private fun onPhoneViewing() {
        if (mutable.value.state == LoginResult.READY) mutable.value = mutable.value.copy(state = LoginResult.PHONE_VIEWING)
    }

    /**
     * Checks a phone submission and saves it; runs on the pairing server's thread. A session that
     * was replaced or ran out before or during the check is refused.
     */
    private fun validateAndSave(prepared: PairingSession, submission: QrSubmission): QrValidation {
        // Refuses before touching state if the session was replaced, stopped or has run out.
        if (session !== prepared || prepared.remainingSeconds() <= 0) return QrValidation(false, "Pairing expired")
        mutable.value = mutable.value.copy(state = LoginResult.VALIDATING, error = null)
        val result = try {
            // Blocks the router thread until the check finishes; any exception becomes an ordinary
            // failed result.
            runBlocking { validate(submission) }
        } catch (e: Exception) {
            QrValidation(false, "Could not validate the playlist. Please try again.")
        }
        // Checked again because the session may have expired or been replaced during the check; in
        // that case the UI state is left unchanged.
        if (session !== prepared || prepared.remainingSeconds() <= 0) return QrValidation(false, "Pairing expired")
        if (!result.ok) {
            mutable.value = mutable.value.copy(state = LoginResult.FAILED, error = result.error)
            return result
        }
        try {
            // Any exception from loginWorker is reported as a save failure, both on screen and to
            // the phone.
            runBlocking(block = loginWorker(submission))
        } catch (e: Exception) {
            mutable.value = mutable.value.copy(state = LoginResult.FAILED, error = "Could not save the playlist")
            return QrValidation(false, "Could not save the playlist. Please try again.")
        }
        mutable.value = mutable.value.copy(state = LoginResult.SUCCESS, error = null)
        return QrValidation()
    }

    private fun stopServer() {
        // Ends any running countdown loop.
        generation++
        session?.let { s -> synchronized(s) { s.used = true } }
        session = null
        // Errors from stopping are ignored so the reference is always cleared.
        runCatching { server?.stop() }
        server = null
    }

    /**
     * Stops the router so it does not keep running after the view model is gone.
     */
    override fun onCleared() {
        stopServer()
    }

}
