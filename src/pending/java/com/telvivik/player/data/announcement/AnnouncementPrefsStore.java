package com.telvivik.player.data.announcement;

import android.content.Context;

import app.channels.FlowBuilderKt;

import datastore.PreferenceStore;

import flow.Flow;

import settings.DialogsToggleContinuation;
import settings.HidePromosToggleContinuation;
import settings.HomeBadgeToggleContinuation;
import settings.RemindersToggleContinuation;
import settings.StartupToggleContinuation;

import storage.StoreWrapper;

/**
 * Exposes the announcement toggles as a flow and writes each toggle through one edit call.
 */
public final class AnnouncementPrefsStore {
    public static final int $stable = 8;
    private final Context context;
    private final Flow prefs;

    public final Flow getPrefs() {
        return this.prefs;
    }

    /**
     * Each setter fetches the store for this context and runs a single edit; the new value z
     * travels inside the action.
     */
    public final Object setDialogsEnabled(boolean z, DialogsToggleContinuation continuation) {
        return FlowBuilderKt.edit(AnnouncementPrefsKt.getAnnouncementPrefsStore2(this.context), new HideToggleAction(z, null), continuation);
    }

    public final Object setHidePromos(boolean z, HidePromosToggleContinuation continuation) {
        return FlowBuilderKt.edit(AnnouncementPrefsKt.getAnnouncementPrefsStore2(this.context), new SetDismissedFlagAction(z, null), continuation);
    }

    public final Object setHomeBadgeEnabled(boolean z, HomeBadgeToggleContinuation continuation) {
        return FlowBuilderKt.edit(AnnouncementPrefsKt.getAnnouncementPrefsStore2(this.context), new SetShownFlagAction(z, null), continuation);
    }

    public final Object setRemindersEnabled(boolean z, RemindersToggleContinuation continuation) {
        return FlowBuilderKt.edit(AnnouncementPrefsKt.getAnnouncementPrefsStore2(this.context), new DeleteAction(z, null), continuation);
    }

    public final Object setShowOnStartup(boolean z, StartupToggleContinuation continuation) {
        return FlowBuilderKt.edit(AnnouncementPrefsKt.getAnnouncementPrefsStore2(this.context), new HideCategoryAction(z, null), continuation);
    }

    public AnnouncementPrefsStore(Context context) {
        this.context = context;
        // The casts require a StoreWrapper around a PreferenceStore, or construction throws
        // ClassCastException; the mapped flow is built once and shared.
        Flow dataFlow = ((PreferenceStore) ((StoreWrapper) AnnouncementPrefsKt.getAnnouncementPrefsStore2(context)).delegate).getData();
        this.prefs = new AnnouncementPrefsFlow(dataFlow);
    }
}
