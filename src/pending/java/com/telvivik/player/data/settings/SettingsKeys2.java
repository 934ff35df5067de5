package com.telvivik.player.data.settings;

import prefs.PreferenceKey;

/**
 * Keys of the stored app settings.
 */
public final class SettingsKeys2 {
    /**
     * Shared instance; every key and getter is static, so this object carries no state of its own.
     */
    public static final SettingsKeys2 INSTANCE = new SettingsKeys2();

    /**
     * Each string is the name the value is stored under. Renaming one orphans values already saved
     * under the old name, so existing users silently fall back to defaults.
     */
    private static final PreferenceKey ONBOARDED = new PreferenceKey("onboarded");
    private static final PreferenceKey ACTIVE_PLAYLIST = new PreferenceKey("active_playlist");
    private static final PreferenceKey PLAYER_ENGINE = new PreferenceKey("player_engine");
    /**
     * Read together with the player engine key; this holds the package name of the app that
     * playback is handed to.
     */
    private static final PreferenceKey EXTERNAL_PKG = new PreferenceKey("external_pkg");
    private static final PreferenceKey HW_DECODING = new PreferenceKey("hw_decoding");
    private static final PreferenceKey BUFFER = new PreferenceKey("buffer_profile");
    private static final PreferenceKey ASPECT = new PreferenceKey("aspect_mode");
    private static final PreferenceKey AUTO_RECONNECT = new PreferenceKey("auto_reconnect");
    private static final PreferenceKey AUTOPLAY_NEXT = new PreferenceKey("autoplay_next_episode");

    private static final PreferenceKey DOWNLOAD_KEEP_DAYS = new PreferenceKey("download_keep_days");
    private static final PreferenceKey DOWNLOAD_WIFI_ONLY = new PreferenceKey("download_wifi_only");
    private static final PreferenceKey DOWNLOAD_MIN_FREE_GB = new PreferenceKey("download_min_free_gb");

    private static final PreferenceKey AUDIO_LANG = new PreferenceKey("audio_lang");
    private static final PreferenceKey SUB_LANG = new PreferenceKey("sub_lang");

    /**
     * Parental control keys. The PIN lives in the same store as every other setting, so anything
     * that can read this store can read the PIN.
     */
    private static final PreferenceKey PARENTAL_ENABLED = new PreferenceKey("parental_enabled");
    private static final PreferenceKey PARENTAL_PIN = new PreferenceKey("parental_pin");
    private static final PreferenceKey HIDE_LOCKED = new PreferenceKey("hide_locked");

    private static final PreferenceKey ACCENT = new PreferenceKey("accent");
    private static final PreferenceKey DENSITY = new PreferenceKey("density");
    private static final PreferenceKey SHOW_LOGOS = new PreferenceKey("show_logos");
    private static final PreferenceKey SHOW_PROGRESS = new PreferenceKey("show_progress");

    private static final PreferenceKey CLOCK_24H = new PreferenceKey("clock_24h");
    private static final PreferenceKey RESUME_LAST = new PreferenceKey("resume_last_screen");
    private static final PreferenceKey ENRICHMENT = new PreferenceKey("metadata_enrichment");
    /**
     * Stored as a percentage, per its name, so 90 means an item counts as watched once 90 of every
     * 100 parts have been played.
     */
    private static final PreferenceKey WATCHED_PCT = new PreferenceKey("watched_threshold_pct");
    private static final PreferenceKey SHOW_CW = new PreferenceKey("show_continue_watching");

    /**
     * The EPG refresh interval is stored in hours, and recording padding at start and end is
     * stored in minutes.
     */
    private static final PreferenceKey EPG_HOURS = new PreferenceKey("epg_refresh_hours");
    private static final PreferenceKey REC_PAD_START = new PreferenceKey("rec_pad_start_min");
    private static final PreferenceKey REC_PAD_END = new PreferenceKey("rec_pad_end_min");

    /**
     * Distinct from the parental keys above; this one gates the settings screens themselves.
     */
    private static final PreferenceKey LOCK_SETTINGS = new PreferenceKey("lock_settings");
    /**
     * Not the same as NET_LOW_RAM below; the two names are kept apart, so each flag is toggled on
     * its own.
     */
    private static final PreferenceKey LOW_RAM = new PreferenceKey("low_ram_mode");

    private static final PreferenceKey THEME_PRESET = new PreferenceKey("theme_preset");
    private static final PreferenceKey SMOOTH_SCROLLING = new PreferenceKey("smooth_scrolling");
    private static final PreferenceKey REDUCE_ANIMATIONS = new PreferenceKey("reduce_animations");
    private static final PreferenceKey FOCUS_ANIM_STRENGTH = new PreferenceKey("focus_anim_strength");
    private static final PreferenceKey HERO_CROSSFADE = new PreferenceKey("hero_crossfade");
    /**
     * The name says ARGB, so the value packs alpha, red, green and blue into one integer, for
     * example 0xFF2196F3 for an opaque colour.
     */
    private static final PreferenceKey CUSTOM_ACCENT = new PreferenceKey("custom_accent_argb");
    private static final PreferenceKey HOME_WALLPAPER = new PreferenceKey("home_wallpaper");

    /**
     * Networking keys. The custom DoH URL is only meaningful when the DNS provider setting selects
     * it.
     */
    private static final PreferenceKey NET_DNS = new PreferenceKey("net_dns_provider");
    private static final PreferenceKey NET_DOH_URL = new PreferenceKey("net_custom_doh_url");
    private static final PreferenceKey NET_PROXY_TYPE = new PreferenceKey("net_proxy_type");
    private static final PreferenceKey NET_PROXY_HOST = new PreferenceKey("net_proxy_host");
    /**
     * Proxy host, port and credentials form one group; changing one without the others can leave
     * an unusable proxy configuration. The password is stored like any other setting.
     */
    private static final PreferenceKey NET_PROXY_PORT = new PreferenceKey("net_proxy_port");
    private static final PreferenceKey NET_PROXY_USER = new PreferenceKey("net_proxy_user");
    private static final PreferenceKey NET_PROXY_PASS = new PreferenceKey("net_proxy_pass");
    private static final PreferenceKey NET_PROXY_EXCLUDE_MEDIA = new PreferenceKey("net_proxy_exclude_media");
    /**
     * Per its name, a point in time. Keep the unit consistent between writer and reader.
     */
    private static final PreferenceKey CATALOG_RELABEL_AT = new PreferenceKey("catalog_relabel_at");
    private static final PreferenceKey CATCHUP_SCANNED = new PreferenceKey("catchup_scanned");
    /**
     * The server switch keys record where a switch came from, where it went, and when. They are
     * meant to be written together so they stay consistent.
     */
    private static final PreferenceKey SERVER_SWITCH_FROM = new PreferenceKey("server_switch_from");
    private static final PreferenceKey SERVER_SWITCH_TO   = new PreferenceKey("server_switch_to");
    private static final PreferenceKey SERVER_SWITCH_AT   = new PreferenceKey("server_switch_at");
    /**
     * Holds JSON text, not a plain scalar. Readers must parse it and cope with a missing or
     * malformed value.
     */
    private static final PreferenceKey SERVER_PROBES      = new PreferenceKey("server_probes_json");
    /**
     * Keys for VPN-related server moves. SERVER_BEFORE_VPN remembers the prior server so it can be
     * restored after the move.
     */
    private static final PreferenceKey SERVER_VPN_PIN     = new PreferenceKey("server_vpn_pin");
    private static final PreferenceKey SERVER_MOVED_FOR_VPN = new PreferenceKey("server_moved_for_vpn");

    private static final PreferenceKey SERVER_BEFORE_VPN = new PreferenceKey("server_before_vpn");
    private static final PreferenceKey NET_AUTO_RETRY = new PreferenceKey("net_auto_retry");
    private static final PreferenceKey NET_RETRY_COUNT = new PreferenceKey("net_retry_count");
    /**
     * The delay is in milliseconds, per the stored name, so 1500 means 1.5 seconds between
     * retries.
     */
    private static final PreferenceKey NET_RETRY_DELAY = new PreferenceKey("net_retry_delay_ms");
    private static final PreferenceKey NET_RECONNECT_DROP = new PreferenceKey("net_reconnect_on_drop");
    private static final PreferenceKey NET_PREFER_FORMAT = new PreferenceKey("net_prefer_format");
    private static final PreferenceKey NET_LOW_RAM = new PreferenceKey("net_low_ram_network");
    private static final PreferenceKey NET_DISABLE_PREFETCH = new PreferenceKey("net_disable_metadata_prefetch");

    /**
     * Home screen section toggles. HS_ENABLED sits alongside the per-section keys that follow.
     */
    private static final PreferenceKey HS_ENABLED = new PreferenceKey("hs_enabled");
    private static final PreferenceKey HS_CW = new PreferenceKey("hs_continue_watching");
    private static final PreferenceKey HS_MOVIES = new PreferenceKey("hs_latest_movies");
    private static final PreferenceKey HS_SERIES = new PreferenceKey("hs_latest_series");
    private static final PreferenceKey HS_FAVORITES = new PreferenceKey("hs_favorite_channels");
    private static final PreferenceKey HS_RECENTS = new PreferenceKey("hs_recent_channels");
    private static final PreferenceKey HS_DVR = new PreferenceKey("hs_dvr");
    private static final PreferenceKey HS_HIDE_LOCKED = new PreferenceKey("hs_hide_locked");

    /**
     * Getters are not alphabetical; a new key needs both a field and a getter here.
     */
    public static PreferenceKey getHsHideLocked() {
        return HS_HIDE_LOCKED;
    }

    public static PreferenceKey getHsMovies() {
        return HS_MOVIES;
    }

    public static PreferenceKey getHsRecents() {
        return HS_RECENTS;
    }

    public static PreferenceKey getHsSeries() {
        return HS_SERIES;
    }

    public static PreferenceKey getHwDecoding() {
        return HW_DECODING;
    }

    public static PreferenceKey getLockSettings() {
        return LOCK_SETTINGS;
    }

    public static PreferenceKey getLowRam() {
        return LOW_RAM;
    }

    public static PreferenceKey getNetAutoRetry() {
        return NET_AUTO_RETRY;
    }

    public static PreferenceKey getNetDisablePrefetch() {
        return NET_DISABLE_PREFETCH;
    }

    public static PreferenceKey getNetDns() {
        return NET_DNS;
    }

    public static PreferenceKey getNetDohUrl() {
        return NET_DOH_URL;
    }

    public static PreferenceKey getNetLowRam() {
        return NET_LOW_RAM;
    }

    public static PreferenceKey getNetPreferFormat() {
        return NET_PREFER_FORMAT;
    }

    public static PreferenceKey getNetProxyExcludeMedia() {
        return NET_PROXY_EXCLUDE_MEDIA;
    }

    public static PreferenceKey getNetProxyHost() {
        return NET_PROXY_HOST;
    }

    public static PreferenceKey getNetProxyPass() {
        return NET_PROXY_PASS;
    }

    public static PreferenceKey getNetProxyPort() {
        return NET_PROXY_PORT;
    }

    public static PreferenceKey getNetProxyType() {
        return NET_PROXY_TYPE;
    }

    public static PreferenceKey getNetProxyUser() {
        return NET_PROXY_USER;
    }

    public static PreferenceKey getNetReconnectDrop() {
        return NET_RECONNECT_DROP;
    }

    public static PreferenceKey getNetRetryCount() {
        return NET_RETRY_COUNT;
    }

    public static PreferenceKey getNetRetryDelay() {
        return NET_RETRY_DELAY;
    }

    public static PreferenceKey getOnboarded() {
        return ONBOARDED;
    }

    public static PreferenceKey getParentalEnabled() {
        return PARENTAL_ENABLED;
    }

    public static PreferenceKey getParentalPin() {
        return PARENTAL_PIN;
    }

    public static PreferenceKey getPlayerEngine() {
        return PLAYER_ENGINE;
    }

    public static PreferenceKey getAccent() {
        return ACCENT;
    }

    public static PreferenceKey getRecPadEnd() {
        return REC_PAD_END;
    }

    public static PreferenceKey getActivePlaylist() {
        return ACTIVE_PLAYLIST;
    }

    public static PreferenceKey getRecPadStart() {
        return REC_PAD_START;
    }

    public static PreferenceKey getAspect() {
        return ASPECT;
    }

    public static PreferenceKey getReduceAnimations() {
        return REDUCE_ANIMATIONS;
    }

    public static PreferenceKey getAudioLang() {
        return AUDIO_LANG;
    }

    public static PreferenceKey getResumeLast() {
        return RESUME_LAST;
    }

    public static PreferenceKey getAutoplayNext() {
        return AUTOPLAY_NEXT;
    }

    public static PreferenceKey getServerBeforeVpn() {
        return SERVER_BEFORE_VPN;
    }

    public static PreferenceKey getAutoReconnect() {
        return AUTO_RECONNECT;
    }

    public static PreferenceKey getServerMovedForVpn() {
        return SERVER_MOVED_FOR_VPN;
    }

    public static PreferenceKey getBuffer() {
        return BUFFER;
    }

    public static PreferenceKey getServerProbes() {
        return SERVER_PROBES;
    }

    public static PreferenceKey getCatalogRelabelAt() {
        return CATALOG_RELABEL_AT;
    }

    public static PreferenceKey getServerSwitchAt() {
        return SERVER_SWITCH_AT;
    }

    public static PreferenceKey getCatchupScanned() {
        return CATCHUP_SCANNED;
    }

    public static PreferenceKey getServerSwitchFrom() {
        return SERVER_SWITCH_FROM;
    }

    public static PreferenceKey getClock24h() {
        return CLOCK_24H;
    }

    public static PreferenceKey getServerSwitchTo() {
        return SERVER_SWITCH_TO;
    }

    public static PreferenceKey getCustomAccent() {
        return CUSTOM_ACCENT;
    }

    public static PreferenceKey getServerVpnPin() {
        return SERVER_VPN_PIN;
    }

    public static PreferenceKey getDensity() {
        return DENSITY;
    }

    public static PreferenceKey getShowCw() {
        return SHOW_CW;
    }

    public static PreferenceKey getDownloadKeepDays() {
        return DOWNLOAD_KEEP_DAYS;
    }

    public static PreferenceKey getShowLogos() {
        return SHOW_LOGOS;
    }

    public static PreferenceKey getDownloadMinFreeGb() {
        return DOWNLOAD_MIN_FREE_GB;
    }

    public static PreferenceKey getShowProgress() {
        return SHOW_PROGRESS;
    }

    public static PreferenceKey getDownloadWifiOnly() {
        return DOWNLOAD_WIFI_ONLY;
    }

    public static PreferenceKey getSmoothScrolling() {
        return SMOOTH_SCROLLING;
    }

    public static PreferenceKey getEnrichment() {
        return ENRICHMENT;
    }

    public static PreferenceKey getSubLang() {
        return SUB_LANG;
    }

    public static PreferenceKey getEpgHours() {
        return EPG_HOURS;
    }

    public static PreferenceKey getThemePreset() {
        return THEME_PRESET;
    }

    public static PreferenceKey getExternalPkg() {
        return EXTERNAL_PKG;
    }

    public static PreferenceKey getWatchedPct() {
        return WATCHED_PCT;
    }

    public static PreferenceKey getFocusAnimStrength() {
        return FOCUS_ANIM_STRENGTH;
    }

    public static PreferenceKey getHeroCrossfade() {
        return HERO_CROSSFADE;
    }

    public static PreferenceKey getHideLocked() {
        return HIDE_LOCKED;
    }

    public static PreferenceKey getHomeWallpaper() {
        return HOME_WALLPAPER;
    }

    public static PreferenceKey getHsCw() {
        return HS_CW;
    }

    public static PreferenceKey getHsDvr() {
        return HS_DVR;
    }

    public static PreferenceKey getHsEnabled() {
        return HS_ENABLED;
    }

    public static PreferenceKey getHsFavorites() {
        return HS_FAVORITES;
    }
}
