/*
 * Holds the four DataStore preference keys for cached home counts: integer keys for live, vod and
 * series, and a long key for the save time, all reached through static getters.
 */
package com.telvivik.player.data.home;

import androidx.datastore.preferences.core.Preferences;

/**
 * Preference keys under which the home screen's counts are cached.
 */
public final class HomeCacheKeys {

    public static final HomeCacheKeys INSTANCE = new HomeCacheKeys();

    private static final Preferences.Key<Integer> LIVE = new Preferences.Key<>("live");

    private static final Preferences.Key<Integer> VOD = new Preferences.Key<>("vod");

    private static final Preferences.Key<Integer> SERIES = new Preferences.Key<>("series");

    /**
     * This key is typed Long, unlike the three count keys, so a value stored under it is read and
     * written as a long.
     */
    private static final Preferences.Key<Long> SAVED_AT = new Preferences.Key<>("saved_at");

    public static Preferences.Key<Integer> getLive() {
        return LIVE;
    }

    public static Preferences.Key<Long> getSavedAt() {
        return SAVED_AT;
    }

    public static Preferences.Key<Integer> getSeries() {
        return SERIES;
    }

    public static Preferences.Key<Integer> getVod() {
        return VOD;
    }

}
