/*
 * Defines the typed DataStore preference keys the updater reads and writes. Each key is exposed
 * both as a static field and through a getter that returns that same field.
 */
package com.telvivik.player.data.update;

import androidx.datastore.preferences.core.Preferences;

/** Preference keys used by the updater. */
public final class UpdatePrefKeys {
    /**
     * All keys and getters are static, so this instance carries no state.
     */
    public static final UpdatePrefKeys INSTANCE = new UpdatePrefKeys();
    /**
     * The string is the stored entry name; changing it leaves values saved under the old name
     * unread.
     */
    public static final Preferences.Key<Long> lastCheckedKey = new Preferences.Key<>("last_checked_at");
    public static final Preferences.Key<Integer> latestCodeKey = new Preferences.Key<>("latest_code");
    public static final Preferences.Key<String> latestNameKey = new Preferences.Key<>("latest_name");
    public static final Preferences.Key<Long> firstShownKey = new Preferences.Key<>("first_shown_at");
    public static final Preferences.Key<Long> lastDismissedKey = new Preferences.Key<>("last_dismissed_at");
    public static final Preferences.Key<Integer> dismissCountKey = new Preferences.Key<>("dismiss_count");
    public static final Preferences.Key<Long> mandatoryAtKey = new Preferences.Key<>("mandatory_at");
    /**
     * An unset key reads back from Preferences as null, not as false or zero, so callers supply
     * their own default.
     */
    public static final Preferences.Key<Boolean> wasRequiredKey = new Preferences.Key<>("was_required");
    public static final Preferences.Key<Long> serverSkewKey = new Preferences.Key<>("server_skew");
    public static final Preferences.Key<Integer> downloadedForKey = new Preferences.Key<>("downloaded_for_code");

    /**
     * Each getter returns the identical static key object, so field access and getter access read
     * and write the same entry.
     */
    public static final Preferences.Key<Long> getLastChecked() {
        return lastCheckedKey;
    }

    public static final Preferences.Key<Integer> getLatestCode() {
        return latestCodeKey;
    }

    public static final Preferences.Key<String> getLatestName() {
        return latestNameKey;
    }

    public static final Preferences.Key<Long> getFirstShown() {
        return firstShownKey;
    }

    public static final Preferences.Key<Long> getLastDismissed() {
        return lastDismissedKey;
    }

    public static final Preferences.Key<Integer> getDismissCount() {
        return dismissCountKey;
    }

    public static final Preferences.Key<Long> getMandatoryAt() {
        return mandatoryAtKey;
    }

    public static final Preferences.Key<Boolean> getWasRequired() {
        return wasRequiredKey;
    }

    public static final Preferences.Key<Long> getServerSkew() {
        return serverSkewKey;
    }

    public static final Preferences.Key<Integer> getDownloadedFor() {
        return downloadedForKey;
    }
}
