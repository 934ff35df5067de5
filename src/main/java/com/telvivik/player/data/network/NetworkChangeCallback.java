/*
 * Links ConnectivityManager events to a coroutine producer. Every availability, capability or loss
 * event calls NetworkStatusCollector.emitInitialAndRecheck with the stored ProducerScope and
 * NetworkMonitor.
 */
package com.telvivik.player.data.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlinx.coroutines.channels.ProducerScope;

/** Re-emits the current network status into the callback flow on every network change. */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    final ProducerScope producerScope;
    final NetworkMonitor networkMonitor;

    public NetworkChangeCallback(ProducerScope producerScope, NetworkMonitor networkMonitor) {
        super();
        this.producerScope = producerScope;
        this.networkMonitor = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        // The network argument is ignored. All three events trigger the same recheck, so consumers
        // get repeated emissions rather than details about each network.
        NetworkStatusCollector.emitInitialAndRecheck(producerScope, networkMonitor);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        NetworkStatusCollector.emitInitialAndRecheck(producerScope, networkMonitor);
    }

    @Override
    public final void onLost(Network network) {
        NetworkStatusCollector.emitInitialAndRecheck(producerScope, networkMonitor);
    }
}
