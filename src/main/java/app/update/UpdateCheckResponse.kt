/*
 * Models an update-check reply decoded with kotlinx.serialization: server time, current, latest
 * and minimum-supported versions, release details, primary and fallback download URLs with SHA-256
 * digest and size, and mandatory-update timing.
 */
package app.update

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes; the three timing
 * fields stay null when absent and the check interval falls back to 6.
 */
@Serializable
data class UpdateCheckResponse(
    val updateCheckEnabled: Boolean = true,
    val serverTime: Long = 0L,
    val updateAvailable: Boolean = false,
    val checkIntervalHours: Int = 6,
    val currentVersion: String = "",
    val currentVersionCode: Int = 0,
    val latestVersion: String = "",
    val latestVersionCode: Int = 0,
    val minimumSupportedVersionCode: Int = 0,
    val minimumSupportedVersion: String = "",
    val releaseTitle: String = "",
    val releaseNotes: List<String> = emptyList(),
    val releaseDate: Long? = null,
    val priority: String = "NORMAL",
    val downloadUrl: String = "",
    val downloadUrlFallback: String = "",
    val sha256: String = "",
    val fileSizeBytes: Long = 0L,
    val updateRequired: Boolean = false,
    val mandatoryAt: Long? = null,
    val secondsUntilMandatory: Long? = null,
)
