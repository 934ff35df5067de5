/*
 * Feeds connectivity callbacks into a NetworkStateMonitor. Each event updates the monitor's map
 * from Network to NetworkCapabilities through its static accessors and then calls pushState, so
 * the published state is recomputed after every change.
 */
package com.telvivik.player.data.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Keeps the monitor's per-network capabilities up to date and republishes its state. */
public final class CapabilityTrackingCallback extends ConnectivityManager.NetworkCallback {
    /**
     * The monitor whose map and state this callback changes; it is fixed at construction.
     */
    final NetworkStateMonitor networkStateMonitor;

    public CapabilityTrackingCallback(NetworkStateMonitor networkStateMonitor) {
        super();
        this.networkStateMonitor = networkStateMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        // onAvailable reads the capabilities itself. getNetworkCapabilities can return null, and
        // then the map stays unchanged but the state is still pushed.
        NetworkCapabilities networkCapabilities = NetworkStateMonitor.getConnectivityManager(networkStateMonitor).getNetworkCapabilities(network);
        if (networkCapabilities != null) {
            NetworkStateMonitor.getNetworks(networkStateMonitor).put(network, networkCapabilities);
        }
        NetworkStateMonitor.pushState(networkStateMonitor);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkStateMonitor.getNetworks(networkStateMonitor).put(network, capabilities);
        NetworkStateMonitor.pushState(networkStateMonitor);
    }

    @Override
    public final void onLost(Network network) {
        // Removing a network on loss keeps only networks not yet reported lost in the map.
        NetworkStateMonitor.getNetworks(networkStateMonitor).remove(network);
        NetworkStateMonitor.pushState(networkStateMonitor);
    }
}
