/*
 * Snapshot of device, app version, access and account facts; licenseStatus and trialStatus default
 * to "NONE" when omitted.
 */
package app.announcement

data class AnnouncementTargetState(
    val deviceId: String,
    val appVersion: String,
    val versionCode: Int,
    val deviceModel: String,
    val accessType: String,
    val hasValidTelviVikAccount: Boolean,
    val hasExternalPlaylist: Boolean,
    val licenseStatus: String = "NONE",
    val trialStatus: String = "NONE"
)
