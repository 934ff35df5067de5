package ads

import kotlinx.serialization.Serializable

/** Body of an ad request. */
@Serializable
data class AdRequestDto(
    val deviceId: String,
    val appVersion: String,
    val versionCode: Int,
    val platform: String,
    val deviceType: String,
    val androidVersion: String,
    val language: String,
    val userType: String,
    val hostType: String,
    val activity: String,
    val placement: String,
)
