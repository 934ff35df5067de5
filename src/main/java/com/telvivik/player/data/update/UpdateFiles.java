package com.telvivik.player.data.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Owns the on-disk layout of downloaded APKs. Stateless — every method
 * derives its answer from the passed-in inputs (or the cache dir on
 * demand), never from in-memory state.
 */
public final class UpdateFiles {
    public static final int $stable = 8;
    private final OkHttpClient client;
    private final Context context;

    public UpdateFiles(Context context, OkHttpClient client) {
        this.context = context;
        this.client = client;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    /**
     * Returns the cached APK only if it exists and is non-empty. When expectedSize is positive,
     * the file length must also match it exactly. An expectedSize of zero or less skips the size
     * check.
     */
    public final File findDownloadedApk(int expectedCode, long expectedSize) {
        File f = getApkFile(expectedCode);
        if (f.exists() && f.length() != 0 && (expectedSize <= 0 || f.length() == expectedSize)) {
            return f;
        }
        return null;
    }

    public final File getApkFile(int versionCode) {
        // There is one file per version code, for example code 42 gives
        // "updates/streamapp-42.apk". A re-download overwrites the same path.
        return new File(getUpdatesDir(), "streamapp-" + versionCode + ".apk");
    }

    public final File getUpdatesDir() {
        File dir = new File(this.context.getCacheDir(), "updates");
        // The directory is created on every call. The mkdirs result is ignored, since the
        // directory may already exist.
        dir.mkdirs();
        return dir;
    }

    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService("connectivity");
            Network net = cm.getActiveNetwork();
            if (net == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            // Capability 12 is NET_CAPABILITY_INTERNET. Only the active network is checked.
            return caps != null && caps.hasCapability(12);
        } catch (Throwable th) {
            // If connectivity can't be queried, assume the network is usable.
            return true;
        }
    }
}
