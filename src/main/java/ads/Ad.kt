package ads

/** A resolved ad creative. */
data class Ad(
    val campaignId: String,
    val advertiserId: String,
    val advertiser: String,
    val activity: String,
    val placement: String,
    val adType: AdType,
    val mediaType: MediaType,
    val mediaUrl: String,
    val thumbnailUrl: String,
    val title: String,
    val description: String,
    val ctaText: String,
    val clickUrl: String,
    val durationSec: Int,
    val frequencyCapMinutes: Int,
)
