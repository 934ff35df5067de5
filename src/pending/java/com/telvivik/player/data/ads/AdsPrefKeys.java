package com.telvivik.player.data.ads;

import preferences.PreferenceKey;

/**
 * Preference keys for the cached ads config.
 */
public final class AdsPrefKeys {

    /**
     * The keys are static, so INSTANCE holds no state of its own.
     */
    public static final AdsPrefKeys INSTANCE = new AdsPrefKeys();

    private static final PreferenceKey ANALYTICS;

    private static final PreferenceKey BANNER1;

    private static final PreferenceKey BANNER2;

    private static final PreferenceKey ENABLED;

    private static final PreferenceKey FETCHED_AT;

    private static final PreferenceKey FREQ;

    private static final PreferenceKey INTER;

    private static final PreferenceKey MAX_VIDEO;

    private static final PreferenceKey TTL;

    static {
        // These strings are the persisted names; renaming one leaves values saved under the old
        // name unread.
        ENABLED = new PreferenceKey("ads_enabled");
        BANNER1 = new PreferenceKey("banner1");
        BANNER2 = new PreferenceKey("banner2");
        INTER = new PreferenceKey("interstitial");
        // Units sit in the names: freq in minutes, max video and cache TTL in seconds; convert
        // before comparing with millisecond clocks.
        FREQ = new PreferenceKey("freq_minutes");
        MAX_VIDEO = new PreferenceKey("max_video_sec");
        TTL = new PreferenceKey("cache_ttl_sec");
        ANALYTICS = new PreferenceKey("analytics");
        FETCHED_AT = new PreferenceKey("fetched_at");
    }

    public static PreferenceKey getAnalytics() {
        return ANALYTICS;
    }

    public static PreferenceKey getBanner1() {
        return BANNER1;
    }

    public static PreferenceKey getBanner2() {
        return BANNER2;
    }

    public static PreferenceKey getEnabled() {
        return ENABLED;
    }

    public static PreferenceKey getFetchedAt() {
        return FETCHED_AT;
    }

    public static PreferenceKey getFreq() {
        return FREQ;
    }

    public static PreferenceKey getInterstitial() {
        return INTER;
    }

    public static PreferenceKey getMaxVideo() {
        return MAX_VIDEO;
    }

    public static PreferenceKey getTtl() {
        return TTL;
    }
}
