package ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ad response body; every field is optional. */
@Serializable
@SerialName("com.telvivik.player.domain.ads.AdResponseDto")
data class AdResponseDto(
    val campaignId: String = "",
    val advertiserId: String = "",
    val advertiser: String = "",
    val activity: String = "",
    val placement: String = "",
    val adType: String = "",
    val mediaType: String = "",
    val mediaUrl: String = "",
    val thumbnailUrl: String = "",
    val title: String = "",
    val description: String = "",
    val ctaText: String = "",
    val clickUrl: String = "",
    val durationSec: Int = 0,
    val frequencyCapMinutes: Int = 0,
)
