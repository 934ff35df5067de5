package com.telvivik.player.data.update;

import android.net.Uri;
import android.util.Log;

/** Thin logging helper for the updater. */
public final class UpdateLog {
    public static final int $stable = 0;
    public static final UpdateLog INSTANCE = new UpdateLog();
    public static final String TAG = "StreamApp-Update";

    /** Host part of the URL, or "?" when it has none or cannot be parsed. */
    public static String parseHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "?" : host;
        } catch (Throwable th) {
            return "?";
        }
    }

    /** Size in whole megabytes, or "?" when unknown. */
    public static String formatMegabytes(long bytes) {
        // Uses decimal megabytes, truncated. For example, 1 999 999 bytes gives "1MB". A size of
        // zero or less means unknown.
        return bytes <= 0 ? "?" : bytes / 1000000 + "MB";
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
