/*
 * Turns each emitted MutablePreferences snapshot into an AppSettings value and passes it to a
 * wrapped downstream collector. Every key is read separately, and a missing or unparsable value is
 * replaced by a fixed default. The result is never a partial settings object. The repository is
 * consulted only when the low-RAM key is unset, through its device classifier. Each emit awaits
 * the downstream emit, so settings leave in the same order as the snapshots arrive.
 */
package com.telvivik.player.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.data.model.AppSettings
import app.data.model.AspectRatio
import app.data.model.BufferProfile
import app.data.model.DnsProvider
import app.data.model.Category2
import app.data.model.NetworkProfile
import app.data.model.PageStatus
import app.data.model.PlayerEngine
import app.data.model.ProxyConfig
import app.data.model.StreamFormat
import kotlinx.coroutines.flow.FlowCollector
import com.telvivik.player.data.settings.SettingsKeys2 as SettingKeys

/**
 * Sits between a preferences flow and an AppSettings consumer: collector receives the built
 * settings, and repository supplies only deviceClassifier, used for the low-RAM fallback.
 */
class SettingsCollector(
    private val collector: FlowCollector<AppSettings>,
    private val repository: SettingsRepository
) : FlowCollector<MutablePreferences> {

    /**
     * Suspends until the downstream collector has finished with the settings, so a slow consumer
     * also slows the upstream flow; one AppSettings is emitted for each snapshot received.
     */
    override suspend fun emit(value: MutablePreferences) {

        // The snapshot is only read here, never modified.
        val prefs = value

        // Enum-backed fields are stored as names and parsed with valueOf inside runCatching. An
        // unknown name such as "ZOOM2" therefore becomes null and falls back to the default, for
        // example AspectRatio.FIT, instead of throwing IllegalArgumentException. The same pattern
        // parses the proxy status as a PageStatus, which defaults to DISABLED. Nullable fields
        // such as the external player package, the language choices and the PIN hash stay null
        // when absent. The proxy host defaults to an empty string and the port to 0.
        val settings = AppSettings(
            onboarded = prefs[SettingKeys.ONBOARDED] ?: false,
            activePlaylistId = prefs[SettingKeys.ACTIVE_PLAYLIST] ?: -1L,
            playerEngine = prefs[SettingKeys.PLAYER_ENGINE]
                ?.let { runCatching { PlayerEngine.valueOf(it) }.getOrNull() }
                ?: PlayerEngine.INTERNAL,
            externalPlayerPackage = prefs[SettingKeys.EXTERNAL_PKG],
            hardwareDecoding = prefs[SettingKeys.HW_DECODING] ?: true,
            bufferProfile = prefs[SettingKeys.BUFFER]
                ?.let { runCatching { BufferProfile.valueOf(it) }.getOrNull() }
                ?: BufferProfile.NORMAL,
            aspectRatio = prefs[SettingKeys.ASPECT]
                ?.let { runCatching { AspectRatio.valueOf(it) }.getOrNull() }
                ?: AspectRatio.FIT,
            autoReconnect = prefs[SettingKeys.AUTO_RECONNECT] ?: true,
            preferredAudioLang = prefs[SettingKeys.AUDIO_LANG],
            preferredSubtitleLang = prefs[SettingKeys.SUB_LANG],
            parentalEnabled = prefs[SettingKeys.PARENTAL_ENABLED] ?: false,
            parentalPinHash = prefs[SettingKeys.PARENTAL_PIN],
            hideLockedContent = prefs[SettingKeys.HIDE_LOCKED] ?: false,
            accentColor = prefs[SettingKeys.ACCENT] ?: "CYAN",
            density = prefs[SettingKeys.DENSITY] ?: "COMFORTABLE",
            showChannelLogos = prefs[SettingKeys.SHOW_LOGOS] ?: true,
            showProgramProgress = prefs[SettingKeys.SHOW_PROGRESS] ?: true,
            clock24h = prefs[SettingKeys.CLOCK_24H] ?: true,
            resumeLastScreen = prefs[SettingKeys.RESUME_LAST] ?: true,
            metadataEnrichment = prefs[SettingKeys.ENRICHMENT] ?: true,
            watchedThresholdPct = prefs[SettingKeys.WATCHED_PCT] ?: 95,
            showContinueWatching = prefs[SettingKeys.SHOW_CW] ?: true,
            autoplayNextEpisode = prefs[SettingKeys.AUTOPLAY_NEXT] ?: true,
            downloadKeepDays = prefs[SettingKeys.DOWNLOAD_KEEP_DAYS] ?: 30,
            downloadWifiOnly = prefs[SettingKeys.DOWNLOAD_WIFI_ONLY] ?: true,
            downloadMinFreeGb = prefs[SettingKeys.DOWNLOAD_MIN_FREE_GB] ?: 1,
            epgRefreshHours = prefs[SettingKeys.EPG_HOURS] ?: 12,
            recPadStartMin     = prefs[SettingKeys.REC_PAD_START] ?: 1,
            recPadEndMin       = prefs[SettingKeys.REC_PAD_END] ?: 5,
            lockSettings = prefs[SettingKeys.LOCK_SETTINGS] ?: false,
            // When unset, default to low-RAM mode on weak devices
            lowRamMode = prefs[SettingKeys.LOW_RAM] ?: run {
                // Runs only when the LOW_RAM key has never been written, so the device-based guess
                // is recomputed from the classifier's current values on every emission rather than
                // being stored.
                val dc = repository.deviceClassifier
                // Evaluated left to right with short-circuiting, so a device already flagged as
                // low-RAM skips the later checks. For example, 2048 MB with 4 cores gives true
                // because 2048 lies in 1..2560. A result of 0 MB falls outside the range and does
                // not trigger it. 4096 MB with 4 cores on an unflagged device gives false.
                dc.isLowRamDevice.value || dc.coreCount.value <= 2 || dc.totalMemoryMb().let { it in 1L..2560L }
            },
            smoothScrolling = prefs[SettingKeys.SMOOTH_SCROLLING] ?: true,
            reduceAnimations = prefs[SettingKeys.REDUCE_ANIMATIONS] ?: true,
            focusAnimStrength = prefs[SettingKeys.FOCUS_ANIM_STRENGTH] ?: "PREMIUM",
            heroCrossfade = prefs[SettingKeys.HERO_CROSSFADE] ?: true,
            themePreset = prefs[SettingKeys.THEME_PRESET] ?: "GOLD",
            customAccentArgb = prefs[SettingKeys.CUSTOM_ACCENT] ?: 0xFFF5A524L,
            homeWallpaper = prefs[SettingKeys.HOME_WALLPAPER],
            network = NetworkProfile(
                dnsProvider = prefs[SettingKeys.NET_DNS]
                    ?.let { runCatching { DnsProvider.valueOf(it) }.getOrNull() }
                    ?: DnsProvider.SYSTEM,
                customDohUrl = prefs[SettingKeys.NET_DOH_URL],
                proxy = ProxyConfig(
                    status = prefs[SettingKeys.NET_PROXY_TYPE]
                        ?.let { runCatching { PageStatus.valueOf(it) }.getOrNull() }
                        ?: PageStatus.DISABLED,
                    host = prefs[SettingKeys.NET_PROXY_HOST] ?: "",
                    port = prefs[SettingKeys.NET_PROXY_PORT] ?: 0,
                    username = prefs[SettingKeys.NET_PROXY_USER],
                    password = prefs[SettingKeys.NET_PROXY_PASS]
                ),
                excludeMediaFromProxy = prefs[SettingKeys.NET_PROXY_EXCLUDE_MEDIA] ?: true,
                autoRetry             = prefs[SettingKeys.NET_AUTO_RETRY] ?: true,
                retryCount            = prefs[SettingKeys.NET_RETRY_COUNT] ?: 3,
                retryDelayMs          = prefs[SettingKeys.NET_RETRY_DELAY] ?: 1500,
                reconnectOnDrop       = prefs[SettingKeys.NET_RECONNECT_DROP] ?: true,
                preferredFormat = prefs[SettingKeys.NET_PREFER_FORMAT]
                    ?.let { runCatching { StreamFormat.valueOf(it) }.getOrNull() }
                    ?: StreamFormat.AUTO,
                lowRamNetwork         = prefs[SettingKeys.NET_LOW_RAM] ?: false,
                disableMetadataPrefetch = prefs[SettingKeys.NET_DISABLE_PREFETCH] ?: false
            ),
            homeScreen = Category2(
                enabled = prefs[SettingKeys.HS_ENABLED] ?: true,
                continueWatching = prefs[SettingKeys.HS_CW] ?: true,
                movies = prefs[SettingKeys.HS_MOVIES] ?: true,
                tvShows = prefs[SettingKeys.HS_SERIES] ?: true,
                favorites = prefs[SettingKeys.HS_FAVORITES] ?: false,
                recentlyAdded = prefs[SettingKeys.HS_RECENTS] ?: false,
                dvrRecordings = prefs[SettingKeys.HS_DVR] ?: false,
                hideLockedContent = prefs[SettingKeys.HS_HIDE_LOCKED] ?: true
            )
        )

        // Reached only after every field has resolved. An exception thrown by the downstream
        // collector propagates out of emit to the upstream flow.
        collector.emit(settings)
    }
}
