package com.telvivik.player.data.update

import com.telvivik.player.BuildConfig
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.update.AvailableState
import app.update.NoUpdate
import app.update.NotRequired
import app.update.UpdateCheckRequest
import app.update.UpdateCheckResponse
import app.update.UpdateState as UpdateCheckResult
import app.update.UpdateDecision
import app.update.UpdatePriority

// ════════════════════════════════════════════════════════════════
// Client-side app-update checker
// ════════════════════════════════════════════════════════════════
//
// Asks the backend for the latest build, records the verdict in the
// store, and falls back to the cached verdict when the server can't be
// reached.
//
// Policy:
//   • Checks closer than 6h to the previous one are skipped unless forced.
//   • Server-unreachable at a check: CARRY ON — no dialog. UNLESS a
//     prior check already marked a newer build as required, or its
//     stored `mandatoryAt` deadline has passed; then enforce from that
//     cache.

class UpdateChecker(
    internal val api: UpdateApi?,
    internal val store: UpdateRepository,
    internal val deviceIdProvider: DeviceIdProvider,
    internal val deviceTypeProvider: DeviceTypeProvider,
) {
    /**
     * SupervisorJob keeps one failed fire-and-forget launch from cancelling the others on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Follows the app configuration (set at start from the config policies). */
    val cacheEnabled = MutableStateFlow(false)
    private val mutex = Mutex()

    private val currentCode: Int
        get() = BuildConfig.VERSION_CODE

    /**
     * Check the server for an update. Checks are serialized. When the
     * server is unreachable, or the check is skipped, it CARRIES ON —
     * except it enforces a build this device ALREADY recorded as required
     * or whose deadline has passed.
     */
    suspend fun checkForUpdate(force: Boolean): UpdateCheckResult = mutex.withLock {
        // With no API configured, the decision comes only from the cached state, exactly as when
        // the server is unreachable.
        if (api == null) {
            UpdateLog.warn("check: no backend configured (BACKEND_BASE_URL is blank) — updates are dormant")
            enforceMinimumBuild()
        } else {
            val state = store.readUpdateState()
            val nowSec = System.currentTimeMillis() / 1000
            if (!force) {
                val hoursSince = (nowSec - state.lastCheckedAt) / 3600.0
                // A lastCheckedAt of 0 means no check has ever been made, so the first call always
                // reaches the server even without force. With the 6.0h interval, a check made 5.9h
                // ago is suppressed and one made 6.0h ago goes through.
                if (state.lastCheckedAt > 0 && hoursSince < DEFAULT_INTERVAL_HOURS) {
                    UpdateLog.log("check: suppressed — last check ${String.format("%.1f", hoursSince)}h ago")
                    enforceMinimumBuild()
                } else {
                    evaluateRemoteUpdate(api)
                }
            } else {
                evaluateRemoteUpdate(api)
            }
        }
    }

    private suspend fun evaluateRemoteUpdate(api: UpdateApi): UpdateCheckResult {
        // runCatching catches failures from the device-id and device-type lookups as well as the
        // request. Any of them is treated as the server being unreachable.
        val outcome = runCatching {
            val deviceId = deviceIdProvider.getHashedAndroidId()
            val deviceType = deviceTypeProvider.deviceType.value
            api.check(
                UpdateCheckRequest(
                    deviceId = deviceId,
                    deviceType = deviceType,
                    versionCode = currentCode,
                ),
            )
        }
        val networkError = outcome.exceptionOrNull()
        val decision: UpdateCheckResult = when {
            networkError != null -> {
                // Server unreachable — carry on, unless a prior check
                // already recorded a required build; then enforce that
                // cached verdict.
                UpdateLog.warn("check: server unreachable (${networkError.javaClass.simpleName}: ${networkError.message}) — carrying on")
                enforceMinimumBuild()
            }
            else -> processNetworkResponse(outcome.getOrThrow())
        }
        return decision
    }

    private companion object {
        const val DEFAULT_INTERVAL_HOURS = 6.0
    }

    private suspend fun processNetworkResponse(resp: UpdateCheckResponse): UpdateCheckResult {
        val decision: UpdateCheckResult
        if (!resp.updateCheckEnabled) {
            // Backend disabled checks — only record the server time.
            store.saveServerTime(resp.serverTime)
            UpdateLog.log("check: disabled server-side — next check due at serverTimeUnix+interval")
            decision = NoUpdate
        } else if (!resp.updateAvailable) {
            UpdateLog.log("check: up to date (server latest=${resp.latestVersionCode})")
            // Zeroing the cached code means a later offline enforceMinimumBuild sees latest <=
            // currentCode and returns NotRequired.
            store.saveUpdateState(
                latestCode = 0,
                latestName = "",
                mandatoryAt = null,
                isRequired = false,
                serverSeconds = resp.serverTime,
            )
            decision = NoUpdate
        } else if (resp.latestVersionCode <= currentCode) {
            UpdateLog.log("check: server reports update but ${resp.latestVersionCode} <= installed $currentCode — ignoring")
            store.saveUpdateState(
                latestCode = 0,
                latestName = "",
                mandatoryAt = null,
                isRequired = false,
                serverSeconds = resp.serverTime,
            )
            decision = NoUpdate
        } else {
            store.saveUpdateState(
                latestCode = resp.latestVersionCode,
                latestName = resp.latestVersion,
                mandatoryAt = resp.mandatoryAt,
                isRequired = resp.updateRequired,
                serverSeconds = resp.serverTime,
            )
            UpdateLog.log("check: UPDATE AVAILABLE — current=${resp.currentVersionCode} latest=${resp.latestVersion} (${resp.latestVersionCode}) size=${UpdateLog.formatMegabytes(resp.fileSizeBytes)} host=${UpdateLog.parseHost(resp.downloadUrl)}")
            // A blank release title is replaced with a name built from the version string.
            val title = if (resp.releaseTitle.isBlank()) "4KIPTV Player ${resp.latestVersion}" else resp.releaseTitle
            // An unknown or misspelled priority string from the server falls back to NORMAL rather
            // than failing the whole check.
            val priority = runCatching { UpdatePriority.valueOf(resp.priority) }.getOrDefault(UpdatePriority.NORMAL)
            decision =
                AvailableState(
                    UpdateDecision(
                        required = resp.updateRequired,
                        versionName = resp.latestVersion,
                        versionCode = resp.latestVersionCode,
                        title = title,
                        notes = resp.releaseNotes,
                        downloadUrl = resp.downloadUrl,
                        downloadUrlFallback = resp.downloadUrlFallback,
                        sha256 = resp.sha256,
                        sizeBytes = resp.fileSizeBytes,
                        priority = priority,
                        mandatoryAt = resp.mandatoryAt,
                    ),
                )
        }
        return decision
    }

    /**
     * Confirm this launch recovered from an update install (Android reports
     * no install result to the app). The recorded build is accepted only if
     * it is set and not newer than the installed build; the stored state is
     * then cleared. Returns the recorded code on success, else null.
     */
    suspend fun confirmInstall(): Int? {
        val state = store.readUpdateState()
        val pre = state.downloadedForCode
        // A stored code of 0 means no download was recorded. Requiring currentCode >= pre rejects
        // a launch that is still on an older build, which means the install did not take effect.
        val plausible = pre != 0 && currentCode >= pre
        val result = if (!plausible) null else {
            store.clearUpdateState()
            logAsync("INSTALL_CONFIRMED", "from=$pre", currentCode)
            pre
        }
        return result
    }

    fun logAsync(event: String, detail: String = "", code: Int) {
        // This is fire-and-forget. Errors are swallowed, and nothing is sent when api is null.
        scope.launch { UpdateDetailsReportJob(this@UpdateChecker, code, event, detail)() }
    }

    /**
     * Decide from the cached state whether a newer build must be enforced:
     * it must be if a prior check marked it required or its stored
     * `mandatoryAt` deadline has passed. Otherwise carry on.
     */
    suspend fun enforceMinimumBuild(): UpdateCheckResult {
        val state = store.readUpdateState()
        val latest = state.latestCode
        val result = when {
            latest <= currentCode -> NotRequired
            else -> {
                // The deadline is compared against the store's notion of "now", not
                // System.currentTimeMillis(). That keeps it on the same clock the stored
                // mandatoryAt was written against.
                val nowEpoch = store.computeMandatoryAt()
                // Enforcement needs only one of two conditions: the server flagged the build as
                // required, or a deadline was stored and has been reached. A mandatoryAt of 0
                // means no deadline was set, so it never triggers.
                val pastDue = state.wasRequired || (state.mandatoryAt > 0 && state.mandatoryAt <= nowEpoch)
                when {
                    !pastDue -> NotRequired
                    else -> {
                        UpdateLog.warn("check: server unreachable, but build ${state.latestCode} was already required — enforcing")
                        // The cache holds no download URL, checksum or size, so these fields are
                        // left empty or zero. Only the version code and name come from the stored
                        // state.
                        AvailableState(
                            UpdateDecision(
                                required = true,
                                versionName = state.latestName,
                                versionCode = state.latestCode,
                                title = "4KIPTV Player ${state.latestName}",
                                notes = emptyList(),
                                downloadUrl = "",
                                downloadUrlFallback = "",
                                sha256 = "",
                                sizeBytes = 0L,
                                priority = UpdatePriority.NORMAL,
                                mandatoryAt = state.mandatoryAt.takeIf { it > 0 },
                            ),
                        )
                    }
                }
            }
        }
        return result
    }

    fun recordDismissal(versionCode: Int) {
        // Runs off the caller's thread; a failure to persist the dismissal is silently dropped.
        scope.launch { runCatching { VersionCheckReportJob(this@UpdateChecker, versionCode)() } }
    }

    suspend fun clearState() { store.stampFirstCheckTime() }

}
