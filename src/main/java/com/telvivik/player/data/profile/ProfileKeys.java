/*
 * Holds DataStore preference keys as shared statics: a Long key for the active profile id and a
 * Boolean key for the ask-who-is-watching flag. Each key is returned by a static getter, so
 * readers and writers use one name and type.
 */
package com.telvivik.player.data.profile;

import androidx.datastore.preferences.core.Preferences;

public final class ProfileKeys {
    private static final Preferences.Key<Long> ACTIVE = new Preferences.Key<>("active_profile_id");
    private static final Preferences.Key<Boolean> ASK = new Preferences.Key<>("ask_who_is_watching");
    public static final ProfileKeys INSTANCE = new ProfileKeys();
    private static final Preferences.Key MATERIALIZER = new Preferences.Key("materializer_version");

    public static Preferences.Key<Long> getActiveProfileIdKey() {
        return ACTIVE;
    }

    public static Preferences.Key<Boolean> getAskWhoIsWatchingKey() {
        return ASK;
    }

}
