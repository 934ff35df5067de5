package ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Single event. */
@Serializable
@SerialName("com.telvivik.player.domain.ads.AdEventDto")
data class AdEventDto(
    val type: String,
    val campaignId: String,
    val activity: String = "",
    val placement: String = "",
    val deviceType: String = "",
    val userType: String = "",
    val appVersion: String = "",
    val kind: String = "",
    val positionMs: Long = 0L,
)
