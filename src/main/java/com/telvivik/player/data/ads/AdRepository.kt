/*
 * Decides whether an ad may be shown for a placement and supplies it, then records click,
 * impression and video events for it. requestAd applies the placement table, the policy and the
 * stored config. It then reuses a timed per-placement result or asks the API, caching whatever
 * comes back. Before returning, it drops any campaign the frequency tracker says was shown too
 * recently. refreshConfig saves new config for requestAd to read, and the user type captured
 * during a request is stamped onto later events.
 */
package com.telvivik.player.data.ads

import ads.Ad
import ads.AdConfig
import ads.AdConstants
import ads.AdEventDto
import ads.AdPlacement
import ads.AdPolicy
import ads.AdRequestDto
import ads.AdType
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.HostType as PlaylistSource
import device.DeviceIdProvider
import device.DeviceTypeProvider
import mapping.toAd
import android.os.Build
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdRepository(
    private val api: AdsApi?,
    private val configStore: AdConfigRepository,
    private val frequency: AdFrequencyTracker,
    private val events: AdEventQueue,
    private val policy: AdPolicy,
    private val deviceIdProvider: DeviceIdProvider,
    private val deviceTypeProvider: DeviceTypeProvider,
    private val hostClassifier: PlaylistHostCache
) {
    /**
     * Serializes refreshConfig so two concurrent refreshes cannot both fetch and save config.
     */
    private val configMutex = Mutex()
    /**
     * Keyed by placement id. An entry with a null ad records an empty or failed answer, so it also
     * suppresses network calls until the cache window passes.
     */
    private val cache = ConcurrentHashMap<String, CachedAd>()
    /**
     * Written only while requestAd builds a request, so events built before any request report
     * EXTERNAL.
     */
    @Volatile private var lastUserType = PlaylistSource.EXTERNAL.name

    /** Cria [AdEventDto] com source, userType e versão preenchidos. */
    private fun buildEvent(type: String, ad: Ad) = AdEventDto(
        type = type,
        campaignId = ad.campaignId,
        activity = ad.activity,
        placement = ad.placement,
        deviceType = deviceTypeProvider.deviceType.value,
        userType = lastUserType,
        appVersion = "1.3.21",
        "",
        0L
    )

    /**
     * The outer runCatching turns any thrown exception into null, like every rejected check.
     */
    suspend fun requestAd(placement: AdPlacement): Ad? {
        return runCatching {
            val api = api ?: return null
            val def = AdConstants.placements[placement.id]
            // The placement must exist in the constant table with the same activity.
            if (def == null || def.activity != placement.activity) return null
            // Banners need policy approval. Other slots are refused when interstitial or in a
            // blocked activity, so interstitials never get past this point.
            if (placement.slot == AdType.BANNER) {
                if (!policy.allows(placement)) return null }
            else if (placement.slot == AdType.INTERSTITIAL || placement.activity in AdPolicy.BLOCKED_ACTIVITIES) return null

            val config = configStore.loadConfig()
            if (!config.enabled) return null
            // Slot types not listed here count as disabled.
            val typeEnabled = when (placement.slot) {
                AdType.BANNER -> config.bannerEnabled
                AdType.INTERSTITIAL -> config.interstitialEnabled
                AdType.VIDEO -> config.videoEnabled
                else -> false
            }
            if (!typeEnabled) return null

            val now = System.currentTimeMillis()
            // With cacheSeconds 300 and an entry stored 200 s ago, 200000 < 300000, so the entry
            // is reused. A cached empty result then returns null with no call.
            cache[placement.id]?.let { cached ->
                if (now - cached.atMs < config.cacheSeconds * 1000L) {
                    val ad = cached.ad ?: return null
                    // The frequency check runs on every hit, because the ad may have been shown
                    // since it was cached.
                    return if (AdFrequencyTracker.wasRecentlyShown(frequency, ad.campaignId, ad.frequencyCapMinutes)) null else ad
                }
            }

            // A thrown call returns null without caching anything, so the next request retries.
            val result = runCatching {
                api.requestAd(
                    AdRequestDto(
                        deviceId = deviceIdProvider.getHashedAndroidId(),
                        appVersion = "1.3.21",
                        versionCode = 27,
                        platform = "android_tv",
                        deviceType = deviceTypeProvider.deviceType.value,
                        androidVersion = Build.VERSION.RELEASE.orEmpty(),
                        language = Locale.getDefault().language.orEmpty(),
                        userType = runCatching { hostClassifier.getSourceType() }.getOrDefault(PlaylistSource.EXTERNAL).name
                            .also { value -> lastUserType = value },
                        hostType = if (runCatching { hostClassifier.hasEntries() }.getOrDefault(false)) "OFFICIAL_1CLICKTV" else "OTHER_PROVIDER",
                        activity = placement.activity,
                        placement = placement.id
                    )
                )
            }.getOrNull() ?: return null

            // Both 204 and non-2xx answers are cached as empty for the cache window.
            if (result.code() == HttpURLConnection.HTTP_NO_CONTENT || !result.isSuccessful) {
                cache[placement.id] = CachedAd(null, now)
                return null
            }
            // The response must name a known placement with a matching activity and the requested
            // slot type, or it is cached as empty.
            val ad = result.body()?.toAd()
                ?.takeIf { AdConstants.placements[it.placement]?.activity == it.activity && it.adType == placement.slot }
            // Cached before the frequency check, so a capped ad stays cached and may be returned
            // once its cap expires.
            cache[placement.id] = CachedAd(ad, now)
            if (ad == null || AdFrequencyTracker.wasRecentlyShown(frequency, ad.campaignId, ad.frequencyCapMinutes)) null else ad
        }.getOrNull()
    }

    fun trackClick(ad: Ad) { events.enqueue(buildEvent("CLICK", ad)) }

    fun trackImpression(ad: Ad) {
        // Only impressions feed the tracker that requestAd consults.
        AdFrequencyTracker.recordShown(frequency, ad.campaignId)
        events.enqueue(buildEvent("IMPRESSION", ad))
    }

    /** Envia um evento "VIDEO" com [detail] no campo extra do evento. */
    fun trackVideo(ad: Ad, detail: String) {
        // Copies the base event but fills the detail field.
        val base = buildEvent("VIDEO", ad)
        events.enqueue(
            AdEventDto(
                base.type,
                base.campaignId,
                base.activity,
                base.placement,
                base.deviceType,
                base.userType,
                "1.3.21",
                detail,
                0L
            )
        )
    }

    suspend fun refreshConfig(force: Boolean) {
        val api = api ?: return
        // Runs on every refresh, outside the lock, and failures are ignored.
        runCatching { events.start(deviceIdProvider.getHashedAndroidId()) }
        configMutex.withLock {
            val current = System.currentTimeMillis() / 1_000
            val currentConfig = runCatching { configStore.loadConfig() }.getOrDefault(AdConfig())
            // An unknown age is treated as infinitely old, so the refresh goes ahead.
            val age = runCatching { configStore.getCacheAgeSeconds(current) }.getOrDefault(Long.MAX_VALUE)
            // With cacheSeconds 600 and age 120, the fetch is skipped unless force is true.
            if (!force && age < currentConfig.cacheSeconds) return
            // On a failed fetch, the stored config stays in place.
            val fetched = runCatching { api.fetchAdsConfig() }.getOrNull() ?: return
            configStore.saveConfig(fetched, current)
            // Disabling ads clears cached results, while an enabled config keeps existing entries.
            if (!fetched.enabled) cache.clear()
        }
    }
}
