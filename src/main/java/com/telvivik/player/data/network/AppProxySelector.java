/*
 * Sends every URI through whichever proxy NetworkConfig currently builds, or connects directly
 * when it builds none. select calls config.createProxy() on every call, so changes to the profile
 * or the relay state apply to the next connection without replacing the selector.
 */
package com.telvivik.player.data.network;

import android.util.Log;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class AppProxySelector extends ProxySelector {
    public static final int $stable = 8;
    private static final String TAG = "AppProxy";
    public static final AppProxySelectorCompanion Companion = new AppProxySelectorCompanion();
    /**
     * Shared one-entry list returned whenever no proxy applies.
     */
    private static final List<Proxy> DIRECT = Collections.singletonList(Proxy.NO_PROXY);
    private final NetworkConfig config;

    public AppProxySelector(NetworkConfig config) {
        this.config = config;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
        // Logs only the exception's class name. The URI and address are ignored, and a failure
        // does not change later selections.
        Log.w("AppProxy", "Proxy connection failed (" + (e != null ? e.getClass().getSimpleName() : "unknown") + ")");
    }

    @Override
    public final List select(URI uri) {
        Proxy proxy = config.createProxy();
        if (proxy == null) {
            return DIRECT;
        }
        return Collections.singletonList(proxy);
    }
}
