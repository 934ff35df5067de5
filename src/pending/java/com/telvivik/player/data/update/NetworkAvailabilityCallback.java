/*
 * Listens for connectivity changes on behalf of an UpdateManager. Once the manager's downloader
 * reports a usable network, it unregisters through the manager and schedules the update decision
 * captured at construction to resume.
 */
package com.telvivik.player.data.update;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.update.UpdateDecision;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    final /* synthetic */ UpdateDecision $decision;
    final /* synthetic */ UpdateManager $this_runCatching;

    public NetworkAvailabilityCallback(UpdateManager updateManager, UpdateDecision updateDecision) {
        this.$this_runCatching = updateManager;
        this.$decision = updateDecision;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        // Acts only when the downloader's own availability check passes; otherwise it does nothing
        // and waits for a later event.
        if (UpdateManager.access$getDownloader$p(this.$this_runCatching).isNetworkAvailable()) {
            UpdateManager.access$unregisterNetCallback(this.$this_runCatching);
            UpdateManager.access$scheduleResume(this.$this_runCatching, this.$decision);
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        // Capability changes go through the same check, which covers a network that appeared
        // earlier but becomes usable only later.
        if (UpdateManager.access$getDownloader$p(this.$this_runCatching).isNetworkAvailable()) {
            UpdateManager.access$unregisterNetCallback(this.$this_runCatching);
            UpdateManager.access$scheduleResume(this.$this_runCatching, this.$decision);
        }
    }
}
