/*
 * Exposes the announcement settings as a flow of AnnouncementPrefs and offers one suspending
 * setter per flag. Reads come from the DataStore data flow wrapped in AnnouncementPrefsFlow. Each
 * setter runs a DataStore edit that writes a single key and leaves the others as they are. Setters
 * return whatever edit returns, including the suspension marker, to the coroutine that called
 * them.
 */
package com.telvivik.player.data.announcement;

import android.content.Context;

import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AnnouncementPrefsStore {
    public static final int $stable = 8;
    private final Context context;
    private final Flow<AnnouncementPrefs> prefs;

    public final Flow<AnnouncementPrefs> getPrefs() {
        return this.prefs;
    }

    public final Object setDialogsEnabled(boolean z, Continuation continuation) {
        // The edit is a read-modify-write transaction on the store, so keys other than dialogs
        // keep their current values.
        return PreferencesKt.edit(AnnouncementPrefsKtKt.getAnnouncementPrefsStore(this.context), (prefs, c) -> { prefs.set(AnnouncementPrefKeys.dialogs, z); return Unit.INSTANCE; }, continuation);
    }

    public final Object setHidePromos(boolean z, Continuation continuation) {
        return PreferencesKt.edit(AnnouncementPrefsKtKt.getAnnouncementPrefsStore(this.context), (prefs, c) -> { prefs.set(AnnouncementPrefKeys.hidePromos, z); return Unit.INSTANCE; }, continuation);
    }

    public final Object setHomeBadgeEnabled(boolean z, Continuation continuation) {
        return PreferencesKt.edit(AnnouncementPrefsKtKt.getAnnouncementPrefsStore(this.context), (prefs, c) -> { prefs.set(AnnouncementPrefKeys.homeBadge, z); return Unit.INSTANCE; }, continuation);
    }

    public final Object setRemindersEnabled(boolean z, Continuation continuation) {
        return PreferencesKt.edit(AnnouncementPrefsKtKt.getAnnouncementPrefsStore(this.context), (prefs, c) -> { prefs.set(AnnouncementPrefKeys.reminders, z); return Unit.INSTANCE; }, continuation);
    }

    public final Object setShowOnStartup(boolean z, Continuation continuation) {
        // Writes the startup key, which is stored under show_on_startup.
        return PreferencesKt.edit(AnnouncementPrefsKtKt.getAnnouncementPrefsStore(this.context), (prefs, c) -> { prefs.set(AnnouncementPrefKeys.startup, z); return Unit.INSTANCE; }, continuation);
    }

    public AnnouncementPrefsStore(Context context) {
        // The context is kept because every setter looks the store up again from it.
        this.context = context;
        // The mapped flow is built once and shared.
        Flow dataFlow = AnnouncementPrefsKtKt.getAnnouncementPrefsStore(context).getData();
        this.prefs = new AnnouncementPrefsFlow(dataFlow);
    }
}
