package com.telvivik.player.data.update;

/** Preference keys used by the updater. */
public final class UpdatePrefKeys {
    public static final UpdatePrefKeys INSTANCE = new UpdatePrefKeys();
    /**
     * The key names are persisted, so renaming one loses the value stored under the old name.
     */
    private static final t1.d_2 LAST_CHECKED = new t1.d_2("last_checked_at");
    private static final t1.d_2 LATEST_CODE = new t1.d_2("latest_code");
    private static final t1.d_2 LATEST_NAME = new t1.d_2("latest_name");
    private static final t1.d_2 FIRST_SHOWN = new t1.d_2("first_shown_at");
    private static final t1.d_2 LAST_DISMISSED = new t1.d_2("last_dismissed_at");
    private static final t1.d_2 DISMISS_COUNT = new t1.d_2("dismiss_count");
    private static final t1.d_2 MANDATORY_AT = new t1.d_2("mandatory_at");
    private static final t1.d_2 WAS_REQUIRED = new t1.d_2("was_required");
    private static final t1.d_2 SERVER_SKEW = new t1.d_2("server_skew");
    private static final t1.d_2 DOWNLOADED_FOR = new t1.d_2("downloaded_for_code");

    public static final t1.d_2 getLastChecked() {
        return LAST_CHECKED;
    }

    public static final t1.d_2 getLatestCode() {
        return LATEST_CODE;
    }

    public static final t1.d_2 getLatestName() {
        return LATEST_NAME;
    }

    public static final t1.d_2 getFirstShown() {
        return FIRST_SHOWN;
    }

    public static final t1.d_2 getLastDismissed() {
        return LAST_DISMISSED;
    }

    public static final t1.d_2 getDismissCount() {
        return DISMISS_COUNT;
    }

    public static final t1.d_2 getMandatoryAt() {
        return MANDATORY_AT;
    }

    public static final t1.d_2 getWasRequired() {
        return WAS_REQUIRED;
    }

    public static final t1.d_2 getServerSkew() {
        return SERVER_SKEW;
    }

    public static final t1.d_2 getDownloadedFor() {
        return DOWNLOADED_FOR;
    }
}
