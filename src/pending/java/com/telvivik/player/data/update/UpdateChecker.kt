package com.telvivik.player.data.update

import com.telvivik.player.BuildConfig
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.update.AvailableState
import update.NoUpdate
import update.NotRequired
import app.update.UpdateCheckRequest
import app.update.UpdateCheckResponse
import update.UpdateCheckResult
import app.update.UpdateDecision
import update.UpdatePriority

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
    private val api: UpdateApi?,
    private val store: UpdateRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val deviceTypeProvider: DeviceTypeProvider,
) {
    /**
     * SupervisorJob keeps one failed fire-and-forget launch from cancelling the others on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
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
            SettingKeys.logWarning("check: no backend configured (BACKEND_BASE_URL is blank) — updates are dormant")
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
                    SettingKeys.log("check: suppressed — last check ${String.format("%.1f", hoursSince)}h ago")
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
            val deviceId = deviceIdProvider.getAndroidId()
            val deviceType = deviceTypeProvider.deviceType.value
            api.check(
                UpdateCheckRequest(
                    client = deviceId,
                    platform = deviceType,
                    currentVersion = currentCode,
                ),
            )
        }
        val networkError = outcome.exceptionOrNull()
        val decision: UpdateCheckResult = when {
            networkError != null -> {
                // Server unreachable — carry on, unless a prior check
                // already recorded a required build; then enforce that
                // cached verdict.
                SettingKeys.logWarning("check: server unreachable (${networkError.javaClass.simpleName}: ${networkError.message}) — carrying on")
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
            SettingKeys.log("check: disabled server-side — next check due at serverTimeUnix+interval")
            decision = NoUpdate
        } else if (!resp.updateAvailable) {
            SettingKeys.log("check: up to date (server latest=${resp.latestVersionCode})")
            // Zeroing the cached code means a later offline enforceMinimumBuild sees latest <=
            // currentCode and returns NotRequired.
            store.saveUpdateState(
                code = 0,
                name = "",
                mandatoryAt = null,
                wasRequired = false,
                serverTime = resp.serverTime,
            )
            decision = NoUpdate
        } else if (resp.latestVersionCode <= currentCode) {
            SettingKeys.log("check: server reports update but ${resp.latestVersionCode} <= installed $currentCode — ignoring")
            store.saveUpdateState(
                code = 0,
                name = "",
                mandatoryAt = null,
                wasRequired = false,
                serverTime = resp.serverTime,
            )
            decision = NoUpdate
        } else {
            store.saveUpdateState(
                code = resp.latestVersionCode,
                name = resp.latestVersion,
                mandatoryAt = resp.mandatoryAt,
                wasRequired = resp.updateRequired,
                serverTime = resp.serverTime,
            )
            SettingKeys.log("check: UPDATE AVAILABLE — current=${resp.currentVersionCode} latest=${resp.latestVersion} (${resp.latestVersionCode}) size=${SettingKeys.formatSize(resp.fileSizeBytes)} host=${SettingKeys.parseHost(resp.downloadUrl)}")
            // A blank release title is replaced with a name built from the version string.
            val title = if (resp.releaseTitle.isBlank()) "4KIPTV Player ${resp.latestVersion}" else resp.releaseTitle
            // An unknown or misspelled priority string from the server falls back to NORMAL rather
            // than failing the whole check.
            val priority = runCatching { UpdatePriority.valueOf(resp.priority) }.getOrDefault(UpdatePriority.NORMAL)
            decision =
                AvailableState(
                    UpdateDecision(
                        required = resp.updateRequired,
                        latestName = resp.latestVersion,
                        latestCode = resp.latestVersionCode,
                        title = title,
                        notes = resp.releaseNotes,
                        downloadUrl = resp.downloadUrl,
                        downloadUrlFallback = resp.downloadUrlFallback,
                        sha256 = resp.sha256,
                        fileSizeBytes = resp.fileSizeBytes,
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
        scope.launch { runCatching { api?.eventLog(UpdateApi.EventRequest(event, detail, code)) } }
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
                        SettingKeys.logWarning("check: server unreachable, but build ${state.latestCode} was already required — enforcing")
                        // The cache holds no download URL, checksum or size, so these fields are
                        // left empty or zero. Only the version code and name come from the stored
                        // state.
                        AvailableState(
                            UpdateDecision(
                                required = true,
                                latestName = state.latestName,
                                latestCode = state.latestCode,
                                title = "4KIPTV Player ${state.latestName}",
                                notes = emptyList(),
                                downloadUrl = "",
                                downloadUrlFallback = "",
                                sha256 = "",
                                fileSizeBytes = 0L,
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
        scope.launch { runCatching { store.recordDismissal(versionCode) } }
    }

    suspend fun clearState() { store.stampFirstCheckTime() }

}
