/*
 * Checks a raw ad response and converts it into the app's Ad model. Ads that can't be displayed
 * are dropped, and links that fail the http(s) check are blanked.
 */
package mapping

import ads.Ad
import ads.AdResponseDto
import ads.AdType
import ads.MediaType
import java.net.URI

/**
 * Turns an ad response into an [Ad], or null when it can't be shown: a blank campaign or
 * placement, an unknown ad or media type, an image/video ad without a media URL or a text ad
 * without text. URLs that aren't absolute http(s) addresses read as empty. (The same mapping as
 * `UiUtils.parseMediaItem` in app/channels.)
 */
fun AdResponseDto.toAd(): Ad? {
    // A blank campaign or placement rejects the ad before any parsing.
    if (campaignId.isBlank() || placement.isBlank()) return null
    // valueOf throws on an unrecognised name, and runCatching maps that to UNKNOWN, which the next
    // check rejects.
    val adType = runCatching { AdType.valueOf(adType) }.getOrDefault(AdType.UNKNOWN)
    val mediaType = runCatching { MediaType.valueOf(mediaType) }.getOrDefault(MediaType.UNKNOWN)
    if (adType == AdType.UNKNOWN || mediaType == MediaType.UNKNOWN) return null
    val ad = Ad(
        campaignId = campaignId,
        advertiserId = advertiserId,
        advertiser = advertiser,
        activity = activity,
        placement = placement,
        adType = adType,
        mediaType = mediaType,
        mediaUrl = mediaUrl.takeIf(::isHttpUrl).orEmpty(),
        thumbnailUrl = thumbnailUrl.takeIf(::isHttpUrl).orEmpty(),
        title = title,
        description = description,
        ctaText = ctaText,
        clickUrl = clickUrl.takeIf(::isHttpUrl).orEmpty(),
        durationSec = durationSec,
        frequencyCapMinutes = frequencyCapMinutes,
    )
    // UNKNOWN was already returned early, but the when must still list it to be exhaustive.
    return when (mediaType) {
        MediaType.IMAGE, MediaType.VIDEO -> ad.takeIf { it.mediaUrl.isNotBlank() }
        MediaType.TEXT -> ad.takeIf { it.title.isNotBlank() || it.description.isNotBlank() }
        MediaType.UNKNOWN -> null
    }
}

/**
 * A malformed string makes URI throw and reads as false. Surrounding whitespace is trimmed for the
 * check only; the Ad keeps the value as given.
 */
private fun isHttpUrl(value: String): Boolean = runCatching {
    val uri = URI(value.trim())
    (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrBlank()
}.getOrDefault(false)
