package com.telvivik.player.data.announcement;

import preferences.PreferenceKey;

public final class AnnouncementPrefKeys {

    /**
     * The keys are static, so INSTANCE holds no state.
     */
    public static final AnnouncementPrefKeys INSTANCE = new AnnouncementPrefKeys();

    private static final PreferenceKey DIALOGS;

    private static final PreferenceKey HIDE_PROMOS;

    private static final PreferenceKey HOME_BADGE;

    private static final PreferenceKey REMINDERS;

    private static final PreferenceKey STARTUP;

    static {
        // These strings are persisted; changing one makes saved toggles read as missing. Field and
        // key names differ, e.g. STARTUP is show_on_startup.
        DIALOGS = new PreferenceKey("dialogs_enabled");
        STARTUP = new PreferenceKey("show_on_startup");
        REMINDERS = new PreferenceKey("reminders_enabled");
        HOME_BADGE = new PreferenceKey("home_badge_enabled");
        HIDE_PROMOS = new PreferenceKey("hide_promos");
    }

    public static PreferenceKey getDialogs() {
        return DIALOGS;
    }

    public static PreferenceKey getHidePromos() {
        return HIDE_PROMOS;
    }

    public static PreferenceKey getHomeBadge() {
        return HOME_BADGE;
    }

    public static PreferenceKey getReminders() {
        return REMINDERS;
    }

    public static PreferenceKey getStartup() {
        return STARTUP;
    }
}
