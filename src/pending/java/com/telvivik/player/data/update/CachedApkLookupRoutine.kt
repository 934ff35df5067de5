package com.telvivik.player.data.update

import app.update.NoApkState
import app.update.ReadyState
import app.update.UpdateDecision

/**
 * Looks for a previously-downloaded APK for the given decision. When one is found it is
 * verified and stored, and if the state became [ReadyState] the install is launched;
 * otherwise the state drops back to [NoApkState].
 */
internal class CachedApkLookupRoutine(
    private val owner: CheckForUpdatesCommand,
    private val decision: UpdateDecision,
) {
    /**
     * Verification sets the state itself; only a ReadyState afterwards triggers the install.
     */
    suspend fun run() {
        val cached = owner.downloader.findDownloadedApk(decision.versionCode, decision.sizeBytes)
        if (cached == null) {
            owner.stateFlow.value = NoApkState
            return
        }
        owner.verifyAndStore(decision, cached)
        // Any other state after verifying means it was refused, so nothing is launched.
        val ready = owner.stateFlow.value as? ReadyState ?: return
        owner.launchInstall(decision, ready.file)
    }
}
