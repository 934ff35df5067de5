/*
 * Immutable value holding the five announcement flags, compared, hashed and printed field by
 * field. The no-argument constructor supplies defaults that turn every feature on except promo
 * hiding.
 */
package com.telvivik.player.data.announcement;

public final class AnnouncementPrefs {
    public static final int $stable = 0;
    private final boolean dialogsEnabled;
    private final boolean hidePromos;
    private final boolean homeBadgeEnabled;
    private final boolean remindersEnabled;
    private final boolean showOnStartup;

    public AnnouncementPrefs() {
        // Arguments follow the five-argument constructor's order, so dialogs, startup, reminders
        // and home badge are true and hidePromos is false.
        this(true, true, true, true, false);
    }

    public final boolean getDialogsEnabled() {
        return this.dialogsEnabled;
    }

    public final boolean getHidePromos() {
        return this.hidePromos;
    }

    public final boolean getHomeBadgeEnabled() {
        return this.homeBadgeEnabled;
    }

    public final boolean getRemindersEnabled() {
        return this.remindersEnabled;
    }

    public final boolean getShowOnStartup() {
        return this.showOnStartup;
    }

    @Override
    public final int hashCode() {
        // Combines the flags in constructor order with the usual multiply-by-31 step. Each flag
        // adds 1231 when true and 1237 when false, so equal values always hash alike.
        return ((((((((this.dialogsEnabled ? 1231 : 1237) * 31) + (this.showOnStartup ? 1231 : 1237)) * 31) + (this.remindersEnabled ? 1231 : 1237)) * 31) + (this.homeBadgeEnabled ? 1231 : 1237)) * 31) + (this.hidePromos ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnnouncementPrefs)) {
            return false;
        }
        AnnouncementPrefs announcementPrefs = (AnnouncementPrefs) other;
        return this.dialogsEnabled == announcementPrefs.dialogsEnabled && this.showOnStartup == announcementPrefs.showOnStartup && this.remindersEnabled == announcementPrefs.remindersEnabled && this.homeBadgeEnabled == announcementPrefs.homeBadgeEnabled && this.hidePromos == announcementPrefs.hidePromos;
    }

    /**
     * Parameter order differs from the field declaration order. Callers passing positional
     * booleans must follow this signature, because swapping two flags still compiles.
     */
    public AnnouncementPrefs(boolean dialogsEnabled, boolean showOnStartup, boolean remindersEnabled, boolean homeBadgeEnabled, boolean hidePromos) {
        this.dialogsEnabled = dialogsEnabled;
        this.showOnStartup = showOnStartup;
        this.remindersEnabled = remindersEnabled;
        this.homeBadgeEnabled = homeBadgeEnabled;
        this.hidePromos = hidePromos;
    }

    @Override
    public final String toString() {
        // The printed text starts with Prefs rather than the class name.
        return "Prefs(dialogsEnabled=" + dialogsEnabled + ", showOnStartup=" + showOnStartup + ", remindersEnabled=" + remindersEnabled + ", homeBadgeEnabled=" + homeBadgeEnabled + ", hidePromos=" + hidePromos + ")";
    }
}
