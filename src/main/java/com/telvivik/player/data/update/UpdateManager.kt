package com.telvivik.player.data.update

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.update.DownloadFailure
import app.update.UpdateDecision
import app.update.*
import app.update.DownloadState as UpdateState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns the APK update lifecycle: decision → download (background job) →
 * network-aware pause/resume → checksum+size verification → install.
 *
 * Network behaviour:
 *  - A network drop is a transient pause, never a failure.
 *  - Resume time scales with the number of consecutive pauses:
 *    2s, 4s, 8s … doubling per consecutive pause, capped at 60s. A flaky link
 *    backs off so the server isn't hammered with resume attempts.
 *  - A [ConnectivityManager.NetworkCallback] is registered on the first pause
 *    and schedules the resume once connectivity is available.
 *  - [cancelAll] is a full reset: cancel the jobs, zero the streak,
 *    delete partial + final APK files.
 */
class UpdateManager(
    private val context: Context,
    private val downloader: UpdateFiles,
    private val verifier: ApkVerifier,
    private val installer: UpdateInstaller,
    private val store: UpdateRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _state = MutableStateFlow<UpdateState>(NoApkState)
    val state: StateFlow<UpdateState> = _state.asStateFlow()

    /**
     * Compared with a new decision's versionCode to decide whether a running job can be reused.
     */
    private var activeVersion: Int = 0

    /** Whether a verified APK of the current cycle is handed to the installer right away. */
    private var autoInstall: Boolean = false
    /**
     * Replaced on each enqueueDownload. The previous instance is cancelled first.
     */
    private var job: kotlinx.coroutines.Job? = null
    private var resumeJob: kotlinx.coroutines.Job? = null

    // ── Network-aware pause tracking ──

    /** Number of consecutive PAUSED events for the current download cycle.
     *  1 → 2s delay, 2 → 4s, 3 → 8s, etc. Capped at 60s. Reset on byte
     *  progress above the pause snapshot or when a download completes. */
    @Volatile private var pauseStreak: Int = 0

    /** Bytes-downloaded snapshot at the most recent PAUSED event. The worker
     *  watches each Progress state; any value strictly greater than this
     *  snapshot means the resumed stream is making real progress, so we reset
     *  [pauseStreak] back to 0. */
    @Volatile private var pausedAtBytes: Long = -1

    /** Non-null while a NetworkCallback is registered. Null otherwise — the
     *  callback is only registered when the worker sees a Paused state. */
    private var netCallback: ConnectivityManager.NetworkCallback? = null

    /** Event hook for update telemetry. Fires once per transition, not per
     *  byte. Signature: (eventType, versionCode, reason). */
    var onEvent: ((eventType: String, versionCode: Int, reason: String) -> Unit)? = null

    /**
     * Re-checks states that wait on something outside this manager.
     *
     * Behavior:
     *  - [InstallLaunchedState]: back from the system installer. An APK
     *    still on disk means the install did not go through; otherwise there
     *    is nothing left to offer.
     *  - [PermissionRequiredState]: if the install permission has been
     *    granted meanwhile, continue with the APK on disk or download it again.
     *  - Any other state is left alone.
     */
    fun refreshState(decision: UpdateDecision?) {
        val current = _state.value
        if (current is InstallLaunchedState) {
            // The installer returned us here. If the APK is still on disk, the install is treated
            // as not having completed. With no decision, there is nothing to compare against.
            _state.value = if (decision != null &&
                downloader.findDownloadedApk(decision.versionCode, decision.sizeBytes) != null
            ) {
                InstallInterruptedState
            } else {
                NoApkState
            }
            return
        }
        if (current is PermissionRequiredState) {
            // Back from the install-permission settings screen: if permission
            // was granted while we were out, move on to a state from which
            // the install can proceed.
            if (installer.isInstallAllowed() && decision != null) {
                val resolved = downloader.findDownloadedApk(decision.versionCode, decision.sizeBytes)
                _state.value = if (resolved != null) ReadyState(resolved) else NoApkState
                // The state is set to NoApk first, so enqueueDownload does not stop at its
                // ReadyToInstall guard.
                if (resolved == null) enqueueDownload(decision, false)
            }
        }
    }

    /**
     * Install the update.
     *
     *  1. Install permission missing → PermissionRequired.
     *  2. State is ReadyToInstall → hand the file to the system installer directly.
     *  3. Anything else → look for a verified APK on disk in the background,
     *     or download it with auto-install.
     */
    fun installUpdate(decision: UpdateDecision) {
        if (!installer.isInstallAllowed()) {
            UpdateLog.log("install: this app may not request installs yet — showing the permission screen")
            _state.value = PermissionRequiredState
            return
        }

        when (val current = _state.value) {
            is ReadyState -> launchInstall(decision, current.file)
            else -> {
                scope.launch {
                    // Finding a cached file is not enough: it is hashed and size-checked again
                    // before install, because disk contents may have changed since the last check.
                    val cached = downloader.findDownloadedApk(decision.versionCode, decision.sizeBytes)
                    if (cached != null &&
                        verifier.verify(
                            file = cached,
                            expectedSha256 = decision.sha256,
                            versionCode = decision.versionCode,
                            expectedBytes = decision.sizeBytes,
                        ).ok
                    ) {
                        launchInstall(decision, cached)
                    } else {
                        // With autoInstall set to true, verifyAndStore launches the install as
                        // soon as the check passes.
                        enqueueDownload(decision, true)
                    }
                }
            }
        }
    }

    /** Final step: hand a verified, on-disk APK to the system PackageInstaller
     *  and map the result into the UI state. */
    fun launchInstall(decision: UpdateDecision, file: File) {
        onEvent?.invoke("INSTALL_STARTED", decision.versionCode, "")
        val launched = installer.launchApkInstaller(file)
        _state.value = if (launched) {
            InstallLaunchedState
        } else {
            FailedState(DownloadFailure.DOWNLOAD_FAILED)
        }
    }

    /**
     * Starts a download cycle unless one is already running. Never
     * auto-installs.
     */
    fun startDownloadIfIdle(decision: UpdateDecision) {
        // A running job of any version blocks this call. enqueueDownload only coalesces on the
        // same version.
        if (job?.isActive == true) return
        // Cleared before launching, so a later verify pass in this cycle stops at ReadyToInstall.
        autoInstall = false
        scope.launch {
            val cached = downloader.findDownloadedApk(decision.versionCode, decision.sizeBytes)
            if (cached != null) {
                verifyAndStore(decision, cached)
            } else {
                enqueueDownload(decision, false)
            }
        }
    }

    /**
     * Enqueue ONE download cycle for [decision]. Coalesces with a worker
     * already running for the same versionCode. If a verified APK is already
     * parked in ReadyToInstall, no worker is started; with [autoInstall] the
     * install is launched instead.
     */
    @Synchronized
    fun enqueueDownload(decision: UpdateDecision, autoInstall: Boolean) {
        val versionCode = decision.versionCode
        val active = job
        // Coalesce: a running worker for the same versionCode is left alone. A different version
        // falls through and replaces it below.
        if (active != null && active.isActive && activeVersion == versionCode) {
            return
        }

        // A verified APK already exists, so downloading again would overwrite it. With
        // autoInstall, installUpdate takes its ReadyToInstall branch and launches directly.
        if (_state.value is ReadyState) {
            if (autoInstall) installUpdate(decision)
            return
        }

        // Only one worker may write to _state at a time, so the previous cycle is stopped before
        // activeVersion and autoInstall are overwritten.
        job?.cancel()
        activeVersion = versionCode
        this.autoInstall = autoInstall
        job = scope.launch {
            // An APK from an earlier run may already be on disk: verify it
            // first and skip the download if it checks out.
            val promoted = downloader.findDownloadedApk(versionCode, decision.sizeBytes)
            if (promoted != null) {
                verifyAndStore(decision, promoted)
                // A failed check leaves Failed and deletes the file, so the download proceeds.
                // Only a pass ends the job here.
                if (_state.value is ReadyState) return@launch
            }

            // Fire `download_started` only while no pause streak is running,
            // so a flapping link (PAUSED → resume → PAUSED …) doesn't report
            // a second start.
            if (pauseStreak == 0) {
                onEvent?.invoke("DOWNLOAD_STARTED", versionCode, "")
            }
            // Try the primary URL. If it ends in a FAILED (not PAUSED) state,
            // the fallback URL is tried once.
            var effectiveUrl = decision.downloadUrl
            var failoverAttempted = false
            while (true) {
                val url = effectiveUrl
                var sawFailed = false
                // The collect suspends until the flow completes. Paused does not end the flow by
                // itself here; the loop below decides whether to retry only after collection ends.
                downloader.downloadApkFlow(url, versionCode, decision.sizeBytes).collect { newState ->
                    when (newState) {
                        is DoneState -> {
                            // Download settled cleanly — clear the
                            // network-pause counter so a future cycle
                            // starts from a fresh 2s baseline.
                            resetPauseTracking()
                            onEvent?.invoke("DOWNLOAD_COMPLETED", versionCode, "")
                            verifyAndStore(decision, newState.file)
                        }
                        is ProgressState -> {
                            // If we are mid-recovery from a pause, real
                            // byte progress means the link has stabilized
                            // — reset the streak so the NEXT pause begins
                            // at a 2s delay instead of continuing the
                            // doubling sequence.
                            if (pauseStreak > 0 && newState.bytes > pausedAtBytes) {
                                resetPauseTracking()
                            }
                            _state.value = newState
                        }
                        is PausedState -> {
                            _state.value = newState
                            if (pauseStreak == 0) {
                                // First pause of this download cycle.
                                onEvent?.invoke("DOWNLOAD_PAUSED", versionCode, "offline")
                            }
                            // The streak grows on every Paused event, even when the callback is
                            // already registered. scheduleResume reads it to pick the delay.
                            pauseStreak += 1
                            pausedAtBytes = newState.bytes
                            // Register the network callback once so we
                            // can resume when connectivity returns.
                            registerNetCallback(decision)
                        }
                        is FailedState -> {
                            sawFailed = true
                            _state.value = newState
                            onEvent?.invoke("DOWNLOAD_FAILED", versionCode, newState.reason.name)
                        }
                        else -> _state.value = newState
                    }
                }
                // Retry only when (a) the first attempt failed AND (b)
                // we have an untried fallback URL. The fallback is
                // tried ONCE.
                val fallback = decision.downloadUrlFallback
                // The fallback is skipped when it is blank or the same as the URL just tried, so a
                // failure can cause at most one extra attempt.
                if (sawFailed &&
                    !failoverAttempted &&
                    !fallback.isBlank() &&
                    fallback != url
                ) {
                    // Set before switching URLs, so a second Failed on the fallback reaches the
                    // break.
                    failoverAttempted = true
                    effectiveUrl = fallback
                    UpdateLog.log(
                        "download: primary host failed — trying the mirror at " + UpdateLog.parseHost(fallback),
                    )
                    onEvent?.invoke("DOWNLOAD_FALLBACK", versionCode, UpdateLog.parseHost(fallback))
                } else {
                    break
                }
            }
        }
    }

    /**
     * Stop any active download, cancel pending resume, and wipe every partial
     * + final APK file from disk.
     *
     * Full reset surface:
     *   - job.cancel() — stops the worker loop
     *   - resetPauseTracking() — zeros streak + snapshot
     *   - delete every file in updates/ — partial + verified
     */
    fun cancelAll() {
        job?.cancel()
        resumeJob?.cancel()
        resetPauseTracking()
        try {
            // Wipe the entire updates/ dir — partial and complete files alike.
            downloader.getUpdatesDir().listFiles()?.forEach { it.delete() }
        } catch (_: Throwable) {
            // Best-effort. Silent cleanup failure is not fatal.
        }
        // Set even if deletion threw, so the UI never keeps offering a file that may be gone.
        _state.value = NoApkState
    }

    /** Drops the in-memory pause streak + snapshot. Called when a download
     *  completes, when bytes flow again after a pause, and on a reset. */
    fun resetPauseTracking() {
        pauseStreak = 0
        pausedAtBytes = -1
    }

    fun markPermissionRequired() {
        _state.value = PermissionRequiredState
    }

    /** Stops the download and pending resume and returns to NoApk; files on disk stay. */
    fun stopDownload() {
        // Unlike cancelAll, partial and verified files stay, so a later cycle can pick them up
        // through findDownloadedApk.
        job?.cancel()
        resumeJob?.cancel()
        resetPauseTracking()
        _state.value = NoApkState
    }

    private fun registerNetCallback(decision: UpdateDecision) {
        // One callback at a time. It is cleared in onAvailable, so the next pause registers a
        // fresh one.
        if (netCallback != null) return
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val cb = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Connectivity is available — drop the callback and
                    // resume after the backoff delay of the current streak.
                    unregisterNetCallback()
                    // The user may have stopped or reset the download while offline. Only a
                    // still-paused download is resumed.
                    if (_state.value is PausedState) {
                        scheduleResume(decision)
                    }
                }
            }
            netCallback = cb
            // The default-network callback exists from API 24. Older releases use a request for
            // any network with internet capability.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(cb)
            } else {
                cm.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    cb,
                )
            }
        } catch (_: Throwable) {
            // Fail silent — no callback means no automatic resume.
        }
    }

    private fun unregisterNetCallback() {
        val cb = netCallback ?: return
        netCallback = null
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(cb)
        } catch (_: Throwable) {
            // Already detached — ignore.
        }
    }

    private fun scheduleResume(decision: UpdateDecision) {
        // 2s * 2^(streak-1), 2, 4, 8, 16, 32 → cap at 60 000 ms (1 min).
        val delayMs = (BASE_RESUME_MS shl pauseStreak.coerceIn(1, 6))
            .coerceAtMost(MAX_RESUME_MS)
        val seconds = delayMs / 1000
        // A newer schedule replaces a pending one, so only one resume timer is alive.
        resumeJob?.cancel()
        resumeJob = scope.launch {
            delay(delayMs)
            // Resume only if nothing else has moved the state on while waiting, and no worker is
            // running. Otherwise enqueueDownload would cancel a live job and start over.
            if (_state.value is PausedState &&
                (job == null || job?.isActive != true)
            ) {
                enqueueDownload(decision, false)
            }
        }
    }

    private suspend fun verifyAndStore(decision: UpdateDecision, file: File) {
        _state.value = VerifyingState
        val result = verifier.verify(
            file = file,
            expectedSha256 = decision.sha256,
            versionCode = decision.versionCode,
            expectedBytes = decision.sizeBytes,
        )
        // The saved code is the decision's versionCode, not a value read from the file.
        val resolvedVersion = decision.versionCode
        if (result.ok) {
            // This is persisted only after the check passes, so the stored code always refers to a
            // verified APK.
            store.saveLatestCode(resolvedVersion)
            onEvent?.invoke("VERIFY_PASSED", decision.versionCode, "")

            _state.value = ReadyState(file)
            // Hand the verified APK to the installer right away when this
            // cycle was started with auto-install.
            if (autoInstall) {
                // installUpdate sees ReadyToInstall and launches the installer directly, unless
                // the install permission is missing, which yields PermissionRequired.
                installUpdate(decision)
            }
        } else {
            // Bad package: delete so the file can't be accidentally installed.
            try { file.delete() } catch (_: Throwable) {}
            onEvent?.invoke("VERIFY_FAILED", decision.versionCode, result.reason?.name ?: "")
            // A failure with no reason is reported as UNREADABLE_APK.
            _state.value = FailedState(result.reason ?: DownloadFailure.UNREADABLE_APK)
        }
    }

    companion object {
        private const val BASE_RESUME_MS = 1_000L
        private const val MAX_RESUME_MS = 60_000L
    }
}
