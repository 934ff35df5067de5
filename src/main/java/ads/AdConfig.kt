/*
 * Holds the ad settings decoded by kotlinx.serialization; a missing field takes its default, and
 * the derived flags below read these fields on each access rather than storing a copy.
 */
package ads

import kotlinx.serialization.Serializable

/**
 * Remote ad settings (`api/app/ads/config`), also kept in the "ad_config" store: [freq] in
 * minutes, [maxVideo] and [ttl] in seconds. Ads are off unless [enabled]; the other flags default on.
 */
@Serializable
data class AdConfig(
    val enabled: Boolean = false,
    val banner1: Boolean = true,
    val banner2: Boolean = true,
    val interstitial: Boolean = true,
    val freq: Int = 30,
    val maxVideo: Int = 30,
    val ttl: Int = 900,
    val analytics: Boolean = true,
) {
    val bannerEnabled: Boolean get() = banner1 || banner2
    val interstitialEnabled: Boolean get() = interstitial
    /**
     * A maxVideo of 0 or below turns video off; the default of 30 keeps it on.
     */
    val videoEnabled: Boolean get() = maxVideo > 0
    /** How long a fetched config or a served ad stays fresh. */
    val cacheSeconds: Int get() = ttl
}
