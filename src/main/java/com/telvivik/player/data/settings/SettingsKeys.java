/*
 * Singleton holding the setting key names, the list of names stored per profile, and a typed
 * DataStore key for the hide-content-opened flag.
 */
package com.telvivik.player.data.settings;

import java.util.List;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;

/**
 * Claves de ajustes. Las de PER_PROFILE se guardan por perfil.
 */
public final class SettingsKeys {
    public static final SettingsKeys INSTANCE = new SettingsKeys();
    public static final String MOVIES_FOCUSED_UID = "movies_focused_uid";
    public static final String SERIES_FOCUSED_UID = "series_focused_uid";
    public static final String LIVE_CATEGORY_ID = "live_category_id";
    public static final String LAST_SCREEN = "last_screen";
    public static final String MULTIVIEW_UIDS = "multiview_uids";
    public static final String RECALL_PREV_UID = "recall_prev_uid";
    /**
     * Repeats the six name constants above as literals instead of referencing them, so renaming a
     * constant needs the same edit here; the hide-content flag is not in this list.
     */
    private static final List<String> PER_PROFILE = CollectionsKt.listOf(new String[]{"movies_focused_uid", "series_focused_uid", "live_category_id", "last_screen", "multiview_uids", "recall_prev_uid"});
    private static final Preferences.Key<Boolean> HIDE_CONTENT_OPENED = new Preferences.Key<>("hide_content_opened");

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private SettingsKeys() {
    }

    public static Preferences.Key<Boolean> getHideContentOpened() {
        return HIDE_CONTENT_OPENED;
    }

    public static List<String> getPerProfile() {
        return PER_PROFILE;
    }
}
