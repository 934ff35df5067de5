/*
 * Defines the typed DataStore keys that hold the cached ads config. Boolean flags cover ads, each
 * banner, interstitials and analytics. Integer keys hold the frequency, video length and cache
 * lifetime limits, and a long holds the fetch time. The static getters return the same key
 * objects.
 */
package com.telvivik.player.data.ads;

import androidx.datastore.preferences.core.Preferences;

/**
 * Preference keys for the cached ads config.
 */
public final class AdsPrefKeys {

    /**
     * Singleton instance; every key can also be reached through its static field directly.
     */
    public static final AdsPrefKeys INSTANCE = new AdsPrefKeys();

    public static final Preferences.Key<Boolean> analytics;

    public static final Preferences.Key<Boolean> banner1;

    public static final Preferences.Key<Boolean> banner2;

    public static final Preferences.Key<Boolean> enabled;

    public static final Preferences.Key<Long> fetchedAt;

    public static final Preferences.Key<Integer> freq;

    public static final Preferences.Key<Boolean> interstitial;

    public static final Preferences.Key<Integer> maxVideo;

    public static final Preferences.Key<Integer> ttl;

    static {
        // Stored values are found by these name strings, so renaming one leaves values already
        // saved under the old name unread. The strings also differ from the field names: freq, for
        // instance, is stored as freq_minutes.
        enabled = new Preferences.Key<>("ads_enabled");
        banner1 = new Preferences.Key<>("banner1");
        banner2 = new Preferences.Key<>("banner2");
        interstitial = new Preferences.Key<>("interstitial");
        freq = new Preferences.Key<>("freq_minutes");
        maxVideo = new Preferences.Key<>("max_video_sec");
        ttl = new Preferences.Key<>("cache_ttl_sec");
        analytics = new Preferences.Key<>("analytics");
        fetchedAt = new Preferences.Key<>("fetched_at");
    }

    public static Preferences.Key<Boolean> getAnalytics() {
        return analytics;
    }

    public static Preferences.Key<Boolean> getBanner1() {
        return banner1;
    }

    public static Preferences.Key<Boolean> getBanner2() {
        return banner2;
    }

    public static Preferences.Key<Boolean> getEnabled() {
        return enabled;
    }

    public static Preferences.Key<Long> getFetchedAt() {
        return fetchedAt;
    }

    public static Preferences.Key<Integer> getFreq() {
        return freq;
    }

    public static Preferences.Key<Boolean> getInterstitial() {
        return interstitial;
    }

    public static Preferences.Key<Integer> getMaxVideo() {
        return maxVideo;
    }

    public static Preferences.Key<Integer> getTtl() {
        return ttl;
    }
}
