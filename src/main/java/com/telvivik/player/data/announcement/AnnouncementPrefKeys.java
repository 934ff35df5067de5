/*
 * Declares the five boolean DataStore keys behind the announcement settings: dialogs, startup
 * display, reminders, home badge and promo hiding. The singleton and the static getters all expose
 * the same key objects.
 */
package com.telvivik.player.data.announcement;

import androidx.datastore.preferences.core.Preferences;

public final class AnnouncementPrefKeys {

    public static final AnnouncementPrefKeys INSTANCE = new AnnouncementPrefKeys();

    public static final Preferences.Key<Boolean> dialogs;

    public static final Preferences.Key<Boolean> hidePromos;

    public static final Preferences.Key<Boolean> homeBadge;

    public static final Preferences.Key<Boolean> reminders;

    public static final Preferences.Key<Boolean> startup;

    static {
        // Each key is matched by its name string in storage, so changing a string leaves values
        // saved under the old name unread. The startup key, for instance, is stored as
        // show_on_startup.
        dialogs = new Preferences.Key<>("dialogs_enabled");
        startup = new Preferences.Key<>("show_on_startup");
        reminders = new Preferences.Key<>("reminders_enabled");
        homeBadge = new Preferences.Key<>("home_badge_enabled");
        hidePromos = new Preferences.Key<>("hide_promos");
    }

    public static Preferences.Key<Boolean> getDialogs() {
        return dialogs;
    }

    public static Preferences.Key<Boolean> getHidePromos() {
        return hidePromos;
    }

    public static Preferences.Key<Boolean> getHomeBadge() {
        return homeBadge;
    }

    public static Preferences.Key<Boolean> getReminders() {
        return reminders;
    }

    public static Preferences.Key<Boolean> getStartup() {
        return startup;
    }
}
