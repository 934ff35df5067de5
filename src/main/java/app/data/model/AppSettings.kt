/*
 * Holds every user preference as one immutable value, and its constructor defaults describe a
 * first-run state, for example onboarded false and activePlaylistId -1. As a data class it is
 * changed through copy() with only the altered fields named, and equality compares all fields, so
 * two snapshots holding the same values are equal.
 */
package app.data.model

/**
 * customAccentArgb is a Long because a hex ARGB literal with a high alpha byte is above
 * Int.MAX_VALUE. homeScreen is built from eight positional booleans, so their order must match the
 * parameter order of Category2's constructor.
 */
data class AppSettings(
    val onboarded: Boolean = false,
    val activePlaylistId: Long = -1,
    val playerEngine: PlayerEngine = PlayerEngine.INTERNAL,
    val externalPlayerPackage: String? = null,
    val hardwareDecoding: Boolean = true,
    val bufferProfile: BufferProfile = BufferProfile.NORMAL,
    val aspectRatio: AspectRatio = AspectRatio.FIT,
    val autoReconnect: Boolean = true,
    val preferredAudioLang: String? = null,
    val preferredSubtitleLang: String? = null,
    val parentalEnabled: Boolean = false,
    val parentalPinHash: String? = null,
    val hideLockedContent: Boolean = false,
    val accentColor: String = "CYAN",
    val density: String = "COMFORTABLE",
    val showChannelLogos: Boolean = true,
    val showProgramProgress: Boolean = true,
    val clock24h: Boolean = true,
    val resumeLastScreen: Boolean = true,
    val metadataEnrichment: Boolean = true,
    val watchedThresholdPct: Int = 95,
    val showContinueWatching: Boolean = true,
    val autoplayNextEpisode: Boolean = true,
    val downloadKeepDays: Int = 30,
    val downloadWifiOnly: Boolean = true,
    val downloadMinFreeGb: Int = 1,
    val epgRefreshHours: Int = 12,
    val recPadStartMin: Int = 1,
    val recPadEndMin: Int = 5,
    val lockSettings: Boolean = false,
    val lowRamMode: Boolean = false,
    val smoothScrolling: Boolean = true,
    val reduceAnimations: Boolean = true,
    val focusAnimStrength: String = "PREMIUM",
    val heroCrossfade: Boolean = true,
    val themePreset: String = "GOLD",          // theme preset id
    val customAccentArgb: Long = 0xFFF5A524L,  // user-chosen primary accent (ARGB)
    val homeWallpaper: String? = null,
    val network: NetworkProfile = NetworkProfile(),
    val homeScreen: app.data.model.Category2 = app.data.model.Category2(true, true, true, true, false, false, false, true),
    // Live channels screen (ChannelsViewModel): muted preview, clock and weather overlay; no
    // settings key stores them yet, so they keep these defaults.
    val previewEnabled: Boolean = true,
    val showClock: Boolean = false,
    val weatherCity: String? = null,
    val showWeather: Boolean = false,
)
