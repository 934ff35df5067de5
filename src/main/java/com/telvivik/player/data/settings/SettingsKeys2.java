/*
 * Declares the typed keys under which app settings are read from and written to an androidx
 * DataStore Preferences store. Each entry has one public static final field and a static getter
 * that returns that same field. Nothing here reads or writes values: callers pass these keys to
 * the store, and the string inside each key is the name the value is saved under. Each key's type
 * argument (Boolean, Integer, Long or String) fixes the Java type callers get back, and a key with
 * no saved value reads as null. All members are static, so the keys are built once when the class
 * initializes and every caller shares them.
 */
package com.telvivik.player.data.settings;

import androidx.datastore.preferences.core.Preferences;

/**
 * Keys of the stored app settings.
 */
public final class SettingsKeys2 {
    /**
     * Holds no state of its own because every key and getter is static, so code can reach the keys
     * either through this instance or through the class.
     */
    public static final SettingsKeys2 INSTANCE = new SettingsKeys2();

    /**
     * The string argument, not the field name, is what the store records. Renaming the string
     * leaves values already saved under the old name unreadable through this key, while renaming
     * the field changes nothing on disk.
     */
    public static final Preferences.Key<Boolean> ONBOARDED = new Preferences.Key<>("onboarded");
    public static final Preferences.Key<Long> ACTIVE_PLAYLIST = new Preferences.Key<>("active_playlist");
    public static final Preferences.Key<String> PLAYER_ENGINE = new Preferences.Key<>("player_engine");
    public static final Preferences.Key<String> EXTERNAL_PKG = new Preferences.Key<>("external_pkg");
    public static final Preferences.Key<Boolean> HW_DECODING = new Preferences.Key<>("hw_decoding");
    /**
     * Field and stored names differ here and in several later keys (BUFFER is saved as
     * buffer_profile, ASPECT as aspect_mode), so search stored data by the string, not the
     * constant.
     */
    public static final Preferences.Key<String> BUFFER = new Preferences.Key<>("buffer_profile");
    public static final Preferences.Key<String> ASPECT = new Preferences.Key<>("aspect_mode");
    public static final Preferences.Key<Boolean> AUTO_RECONNECT = new Preferences.Key<>("auto_reconnect");
    public static final Preferences.Key<Boolean> AUTOPLAY_NEXT = new Preferences.Key<>("autoplay_next_episode");

    /**
     * Integer keys read back as a boxed Integer, or null when the entry was never written, so
     * unboxing straight into an int throws NullPointerException in that case.
     */
    public static final Preferences.Key<Integer> DOWNLOAD_KEEP_DAYS = new Preferences.Key<>("download_keep_days");
    public static final Preferences.Key<Boolean> DOWNLOAD_WIFI_ONLY = new Preferences.Key<>("download_wifi_only");
    public static final Preferences.Key<Integer> DOWNLOAD_MIN_FREE_GB = new Preferences.Key<>("download_min_free_gb");

    public static final Preferences.Key<String> AUDIO_LANG = new Preferences.Key<>("audio_lang");
    public static final Preferences.Key<String> SUB_LANG = new Preferences.Key<>("sub_lang");

    public static final Preferences.Key<Boolean> PARENTAL_ENABLED = new Preferences.Key<>("parental_enabled");
    /**
     * Stored as a String rather than a number, so leading zeros survive: "0042" reads back as
     * "0042", whereas an Integer key would give 42.
     */
    public static final Preferences.Key<String> PARENTAL_PIN = new Preferences.Key<>("parental_pin");
    /**
     * HIDE_LOCKED and HS_HIDE_LOCKED further down have different stored names, so they are two
     * independent flags and setting one leaves the other unchanged.
     */
    public static final Preferences.Key<Boolean> HIDE_LOCKED = new Preferences.Key<>("hide_locked");

    /**
     * ACCENT is a String key, while CUSTOM_ACCENT below is a Long key with another name; they are
     * separate entries and a store may hold both at once.
     */
    public static final Preferences.Key<String> ACCENT = new Preferences.Key<>("accent");
    public static final Preferences.Key<String> DENSITY = new Preferences.Key<>("density");
    public static final Preferences.Key<Boolean> SHOW_LOGOS = new Preferences.Key<>("show_logos");
    public static final Preferences.Key<Boolean> SHOW_PROGRESS = new Preferences.Key<>("show_progress");

    public static final Preferences.Key<Boolean> CLOCK_24H = new Preferences.Key<>("clock_24h");
    public static final Preferences.Key<Boolean> RESUME_LAST = new Preferences.Key<>("resume_last_screen");
    public static final Preferences.Key<Boolean> ENRICHMENT = new Preferences.Key<>("metadata_enrichment");
    public static final Preferences.Key<Integer> WATCHED_PCT = new Preferences.Key<>("watched_threshold_pct");
    /**
     * SHOW_CW and HS_CW are stored under different names, so either can be on while the other is
     * off.
     */
    public static final Preferences.Key<Boolean> SHOW_CW = new Preferences.Key<>("show_continue_watching");

    /**
     * Only the stored names (epg_refresh_hours, rec_pad_start_min, rec_pad_end_min) carry any
     * unit; the key itself holds a bare int with no range applied.
     */
    public static final Preferences.Key<Integer> EPG_HOURS = new Preferences.Key<>("epg_refresh_hours");
    public static final Preferences.Key<Integer> REC_PAD_START = new Preferences.Key<>("rec_pad_start_min");
    public static final Preferences.Key<Integer> REC_PAD_END = new Preferences.Key<>("rec_pad_end_min");

    public static final Preferences.Key<Boolean> LOCK_SETTINGS = new Preferences.Key<>("lock_settings");
    /**
     * low_ram_mode here and net_low_ram_network further down are two distinct entries; changing
     * one never updates the other.
     */
    public static final Preferences.Key<Boolean> LOW_RAM = new Preferences.Key<>("low_ram_mode");

    public static final Preferences.Key<String> THEME_PRESET = new Preferences.Key<>("theme_preset");
    public static final Preferences.Key<Boolean> SMOOTH_SCROLLING = new Preferences.Key<>("smooth_scrolling");
    public static final Preferences.Key<Boolean> REDUCE_ANIMATIONS = new Preferences.Key<>("reduce_animations");
    public static final Preferences.Key<String> FOCUS_ANIM_STRENGTH = new Preferences.Key<>("focus_anim_strength");
    public static final Preferences.Key<Boolean> HERO_CROSSFADE = new Preferences.Key<>("hero_crossfade");
    /**
     * Stored as a Long, so an unsigned 32-bit value such as 0xFF00FF00 keeps its value 4278255360.
     * In an Integer key the same bits would read back negative.
     */
    public static final Preferences.Key<Long> CUSTOM_ACCENT = new Preferences.Key<>("custom_accent_argb");
    public static final Preferences.Key<String> HOME_WALLPAPER = new Preferences.Key<>("home_wallpaper");

    public static final Preferences.Key<String> NET_DNS = new Preferences.Key<>("net_dns_provider");
    public static final Preferences.Key<String> NET_DOH_URL = new Preferences.Key<>("net_custom_doh_url");
    public static final Preferences.Key<String> NET_PROXY_TYPE = new Preferences.Key<>("net_proxy_type");
    public static final Preferences.Key<String> NET_PROXY_HOST = new Preferences.Key<>("net_proxy_host");
    /**
     * Nothing here limits the port range: whatever int a caller stores comes back as is, and a
     * never-written port reads as null rather than 0.
     */
    public static final Preferences.Key<Integer> NET_PROXY_PORT = new Preferences.Key<>("net_proxy_port");
    public static final Preferences.Key<String> NET_PROXY_USER = new Preferences.Key<>("net_proxy_user");
    public static final Preferences.Key<String> NET_PROXY_PASS = new Preferences.Key<>("net_proxy_pass");
    public static final Preferences.Key<Boolean> NET_PROXY_EXCLUDE_MEDIA = new Preferences.Key<>("net_proxy_exclude_media");
    /**
     * The _AT keys hold Long values, so numbers past the int limit such as 3000000000 fit; the key
     * stores only the number and attaches no unit to it.
     */
    public static final Preferences.Key<Long> CATALOG_RELABEL_AT = new Preferences.Key<>("catalog_relabel_at");
    public static final Preferences.Key<String> CATCHUP_SCANNED = new Preferences.Key<>("catchup_scanned");
    /**
     * SERVER_SWITCH_FROM, SERVER_SWITCH_TO and SERVER_SWITCH_AT are three separate entries, and a
     * store can hold any subset of them. Readers cannot assume that one being set means the others
     * are.
     */
    public static final Preferences.Key<String> SERVER_SWITCH_FROM = new Preferences.Key<>("server_switch_from");
    public static final Preferences.Key<String> SERVER_SWITCH_TO = new Preferences.Key<>("server_switch_to");
    public static final Preferences.Key<Long> SERVER_SWITCH_AT = new Preferences.Key<>("server_switch_at");
    /**
     * A single String entry; any structured data kept under it has to be serialized into and
     * parsed back out of that one string by its callers.
     */
    public static final Preferences.Key<String> SERVER_PROBES = new Preferences.Key<>("server_probes_json");
    public static final Preferences.Key<String> SERVER_VPN_PIN = new Preferences.Key<>("server_vpn_pin");
    public static final Preferences.Key<Boolean> SERVER_MOVED_FOR_VPN = new Preferences.Key<>("server_moved_for_vpn");

    public static final Preferences.Key<String> SERVER_BEFORE_VPN = new Preferences.Key<>("server_before_vpn");
    public static final Preferences.Key<Boolean> NET_AUTO_RETRY = new Preferences.Key<>("net_auto_retry");
    public static final Preferences.Key<Integer> NET_RETRY_COUNT = new Preferences.Key<>("net_retry_count");
    public static final Preferences.Key<Integer> NET_RETRY_DELAY = new Preferences.Key<>("net_retry_delay_ms");
    /**
     * Separate from AUTO_RECONNECT near the top: the stored names differ, so the two flags are
     * read and written independently.
     */
    public static final Preferences.Key<Boolean> NET_RECONNECT_DROP = new Preferences.Key<>("net_reconnect_on_drop");
    public static final Preferences.Key<String> NET_PREFER_FORMAT = new Preferences.Key<>("net_prefer_format");
    public static final Preferences.Key<Boolean> NET_LOW_RAM = new Preferences.Key<>("net_low_ram_network");
    public static final Preferences.Key<Boolean> NET_DISABLE_PREFETCH = new Preferences.Key<>("net_disable_metadata_prefetch");

    /**
     * The HS_ keys share the hs_ prefix in their stored names; HS_ENABLED is a flag of its own,
     * and nothing in this class links it to the other HS_ flags.
     */
    public static final Preferences.Key<Boolean> HS_ENABLED = new Preferences.Key<>("hs_enabled");
    public static final Preferences.Key<Boolean> HS_CW = new Preferences.Key<>("hs_continue_watching");
    public static final Preferences.Key<Boolean> HS_MOVIES = new Preferences.Key<>("hs_latest_movies");
    public static final Preferences.Key<Boolean> HS_SERIES = new Preferences.Key<>("hs_latest_series");
    public static final Preferences.Key<Boolean> HS_FAVORITES = new Preferences.Key<>("hs_favorite_channels");
    public static final Preferences.Key<Boolean> HS_RECENTS = new Preferences.Key<>("hs_recent_channels");
    public static final Preferences.Key<Boolean> HS_DVR = new Preferences.Key<>("hs_dvr");
    public static final Preferences.Key<Boolean> HS_HIDE_LOCKED = new Preferences.Key<>("hs_hide_locked");

    /**
     * Each getter returns the very same static key object as its field, so a getter call and a
     * direct field read are interchangeable and yield identical keys.
     */
    public static Preferences.Key<Boolean> getHsHideLocked() {
        return HS_HIDE_LOCKED;
    }

    public static Preferences.Key<Boolean> getHsMovies() {
        return HS_MOVIES;
    }

    public static Preferences.Key<Boolean> getHsRecents() {
        return HS_RECENTS;
    }

    public static Preferences.Key<Boolean> getHsSeries() {
        return HS_SERIES;
    }

    public static Preferences.Key<Boolean> getHwDecoding() {
        return HW_DECODING;
    }

    public static Preferences.Key<Boolean> getLockSettings() {
        return LOCK_SETTINGS;
    }

    public static Preferences.Key<Boolean> getLowRam() {
        return LOW_RAM;
    }

    public static Preferences.Key<Boolean> getNetAutoRetry() {
        return NET_AUTO_RETRY;
    }

    public static Preferences.Key<Boolean> getNetDisablePrefetch() {
        return NET_DISABLE_PREFETCH;
    }

    public static Preferences.Key<String> getNetDns() {
        return NET_DNS;
    }

    public static Preferences.Key<String> getNetDohUrl() {
        return NET_DOH_URL;
    }

    public static Preferences.Key<Boolean> getNetLowRam() {
        return NET_LOW_RAM;
    }

    public static Preferences.Key<String> getNetPreferFormat() {
        return NET_PREFER_FORMAT;
    }

    public static Preferences.Key<Boolean> getNetProxyExcludeMedia() {
        return NET_PROXY_EXCLUDE_MEDIA;
    }

    public static Preferences.Key<String> getNetProxyHost() {
        return NET_PROXY_HOST;
    }

    public static Preferences.Key<String> getNetProxyPass() {
        return NET_PROXY_PASS;
    }

    public static Preferences.Key<Integer> getNetProxyPort() {
        return NET_PROXY_PORT;
    }

    public static Preferences.Key<String> getNetProxyType() {
        return NET_PROXY_TYPE;
    }

    public static Preferences.Key<String> getNetProxyUser() {
        return NET_PROXY_USER;
    }

    public static Preferences.Key<Boolean> getNetReconnectDrop() {
        return NET_RECONNECT_DROP;
    }

    public static Preferences.Key<Integer> getNetRetryCount() {
        return NET_RETRY_COUNT;
    }

    public static Preferences.Key<Integer> getNetRetryDelay() {
        return NET_RETRY_DELAY;
    }

    public static Preferences.Key<Boolean> getOnboarded() {
        return ONBOARDED;
    }

    public static Preferences.Key<Boolean> getParentalEnabled() {
        return PARENTAL_ENABLED;
    }

    public static Preferences.Key<String> getParentalPin() {
        return PARENTAL_PIN;
    }

    public static Preferences.Key<String> getPlayerEngine() {
        return PLAYER_ENGINE;
    }

    public static Preferences.Key<String> getAccent() {
        return ACCENT;
    }

    public static Preferences.Key<Integer> getRecPadEnd() {
        return REC_PAD_END;
    }

    /**
     * Returns a Long key unlike the Integer keys, so stored values are 64-bit and a number such as
     * 5000000000 round-trips intact.
     */
    public static Preferences.Key<Long> getActivePlaylist() {
        return ACTIVE_PLAYLIST;
    }

    public static Preferences.Key<Integer> getRecPadStart() {
        return REC_PAD_START;
    }

    public static Preferences.Key<String> getAspect() {
        return ASPECT;
    }

    public static Preferences.Key<Boolean> getReduceAnimations() {
        return REDUCE_ANIMATIONS;
    }

    public static Preferences.Key<String> getAudioLang() {
        return AUDIO_LANG;
    }

    public static Preferences.Key<Boolean> getResumeLast() {
        return RESUME_LAST;
    }

    public static Preferences.Key<Boolean> getAutoplayNext() {
        return AUTOPLAY_NEXT;
    }

    public static Preferences.Key<String> getServerBeforeVpn() {
        return SERVER_BEFORE_VPN;
    }

    public static Preferences.Key<Boolean> getAutoReconnect() {
        return AUTO_RECONNECT;
    }

    public static Preferences.Key<Boolean> getServerMovedForVpn() {
        return SERVER_MOVED_FOR_VPN;
    }

    public static Preferences.Key<String> getBuffer() {
        return BUFFER;
    }

    public static Preferences.Key<String> getServerProbes() {
        return SERVER_PROBES;
    }

    public static Preferences.Key<Long> getCatalogRelabelAt() {
        return CATALOG_RELABEL_AT;
    }

    public static Preferences.Key<Long> getServerSwitchAt() {
        return SERVER_SWITCH_AT;
    }

    public static Preferences.Key<String> getCatchupScanned() {
        return CATCHUP_SCANNED;
    }

    public static Preferences.Key<String> getServerSwitchFrom() {
        return SERVER_SWITCH_FROM;
    }

    public static Preferences.Key<Boolean> getClock24h() {
        return CLOCK_24H;
    }

    public static Preferences.Key<String> getServerSwitchTo() {
        return SERVER_SWITCH_TO;
    }

    public static Preferences.Key<Long> getCustomAccent() {
        return CUSTOM_ACCENT;
    }

    public static Preferences.Key<String> getServerVpnPin() {
        return SERVER_VPN_PIN;
    }

    public static Preferences.Key<String> getDensity() {
        return DENSITY;
    }

    /**
     * Returns SHOW_CW, the key stored as show_continue_watching, not HS_CW, which is stored as
     * hs_continue_watching.
     */
    public static Preferences.Key<Boolean> getShowCw() {
        return SHOW_CW;
    }

    public static Preferences.Key<Integer> getDownloadKeepDays() {
        return DOWNLOAD_KEEP_DAYS;
    }

    public static Preferences.Key<Boolean> getShowLogos() {
        return SHOW_LOGOS;
    }

    public static Preferences.Key<Integer> getDownloadMinFreeGb() {
        return DOWNLOAD_MIN_FREE_GB;
    }

    public static Preferences.Key<Boolean> getShowProgress() {
        return SHOW_PROGRESS;
    }

    public static Preferences.Key<Boolean> getDownloadWifiOnly() {
        return DOWNLOAD_WIFI_ONLY;
    }

    public static Preferences.Key<Boolean> getSmoothScrolling() {
        return SMOOTH_SCROLLING;
    }

    public static Preferences.Key<Boolean> getEnrichment() {
        return ENRICHMENT;
    }

    public static Preferences.Key<String> getSubLang() {
        return SUB_LANG;
    }

    public static Preferences.Key<Integer> getEpgHours() {
        return EPG_HOURS;
    }

    public static Preferences.Key<String> getThemePreset() {
        return THEME_PRESET;
    }

    public static Preferences.Key<String> getExternalPkg() {
        return EXTERNAL_PKG;
    }

    public static Preferences.Key<Integer> getWatchedPct() {
        return WATCHED_PCT;
    }

    public static Preferences.Key<String> getFocusAnimStrength() {
        return FOCUS_ANIM_STRENGTH;
    }

    public static Preferences.Key<Boolean> getHeroCrossfade() {
        return HERO_CROSSFADE;
    }

    /**
     * Returns HIDE_LOCKED, stored as hide_locked; the hs_hide_locked entry comes from
     * getHsHideLocked instead.
     */
    public static Preferences.Key<Boolean> getHideLocked() {
        return HIDE_LOCKED;
    }

    public static Preferences.Key<String> getHomeWallpaper() {
        return HOME_WALLPAPER;
    }

    public static Preferences.Key<Boolean> getHsCw() {
        return HS_CW;
    }

    public static Preferences.Key<Boolean> getHsDvr() {
        return HS_DVR;
    }

    public static Preferences.Key<Boolean> getHsEnabled() {
        return HS_ENABLED;
    }

    /**
     * This class holds keys only, with no setter counterpart; a value changes only where a caller
     * hands one of these keys to the store.
     */
    public static Preferences.Key<Boolean> getHsFavorites() {
        return HS_FAVORITES;
    }
}
