package com.telvivik.player.data.home;

import androidx.datastore.preferences.core.Preferences;

/**
 * Preference keys under which the home screen's counts are cached.
 */
public final class HomeCacheKeys {

    /**
     * These keys are read and written under the names below; renaming one leaves values saved
     * under the old name unread.
     */
    public static final HomeCacheKeys INSTANCE = new HomeCacheKeys();

    private static final Preferences.Key LIVE = new Preferences.Key("live");

    private static final Preferences.Key VOD = new Preferences.Key("vod");

    private static final Preferences.Key SERIES = new Preferences.Key("series");

    /**
     * The time the counts were stored, kept apart from the counts so their age can be judged on
     * reading.
     */
    private static final Preferences.Key SAVED_AT = new Preferences.Key("saved_at");

    public static Preferences.Key getLive() {
        return LIVE;
    }

    public static Preferences.Key getSavedAt() {
        return SAVED_AT;
    }

    public static Preferences.Key getSeries() {
        return SERIES;
    }

    public static Preferences.Key getVod() {
        return VOD;
    }

}
