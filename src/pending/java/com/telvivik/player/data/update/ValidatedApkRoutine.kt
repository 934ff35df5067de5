package com.telvivik.player.data.update

import app.update.PausedState
import app.update.ReadyState
import app.update.UpdateDecision
import java.io.File

/**
 * Looks for a previously-downloaded APK that passes verification for the decision and promotes
 * it to [ReadyState]; an APK that fails verification is deleted. When no valid APK is on disk,
 * [PausedState] is set when a resumable partial download exists.
 */
internal class ValidatedApkRoutine(
    private val owner: CheckForUpdatesCommand,
    private val decision: UpdateDecision,
) {
    suspend fun run() {
        val apk =
            owner.downloader.findDownloadedApk(
                decision.versionCode,
                decision.sizeBytes
            )
        if (apk != null) {
            if (owner.verifier.verify(apk, decision.sha256, decision.versionCode, decision.sizeBytes).ok) {
                owner.stateFlow.value = ReadyState(apk)
                return
            }
            // A rejected APK is deleted so it is not found and re-verified on the next check;
            // delete errors are ignored.
            runCatching { apk.delete() }
        }
        // No usable APK — report partial progress (if any).
        val partial = runCatching {
            val cached = owner.downloader.getApkFile(decision.versionCode)
            // The final APK file is checked first; the .part length is used only when no final
            // file exists.
            when {
                cached.exists() -> cached.length()
                else -> File(owner.downloader.updatesDir, "1clicktv-${decision.versionCode}.apk.part")
                    .let { temp -> if (temp.exists()) temp.length() else 0L }
            }
        }.getOrDefault(0L)
        // With nothing on disk the state is left unchanged instead of being set to a zero-byte
        // pause.
        if (partial > 0L) {
            UpdateLog.formatSize(partial)
            owner.stateFlow.value = PausedState(partial, decision.sizeBytes)
        }
    }
}
