/*
 * Update event record for kotlinx serialization; only kind must be given, and the other fields
 * default to empty strings, zero or ANDROID_TV.
 */
package app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telvivik.player.domain.update.UpdateEventDto")
data class UpdateEventDto(
    val deviceId: String = "",
    val platform: String = "ANDROID_TV",
    val versionCode: Int = 0,
    val kind: String,
    val detail: String = "",
    val deviceType: String = "",
    val appVersion: String = ""
)
