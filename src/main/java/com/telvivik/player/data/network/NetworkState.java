/*
 * Immutable pair of flags, online and unmetered, with equality and hashing over both.
 */
package com.telvivik.player.data.network;

public final class NetworkState {
    public static final int $stable = 0;
    private final boolean online;
    private final boolean unmetered;

    public NetworkState(boolean online, boolean unmetered) {
        this.online = online;
        this.unmetered = unmetered;
    }

    public final boolean getOnline() {
        return online;
    }

    public final boolean getUnmetered() {
        return unmetered;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, as Boolean.hashCode does, combined as a*31+b. For
        // example, online and metered gives 1231*31+1237 = 39398.
        return (online ? 1231 : 1237) * 31 + (unmetered ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) o;
        if (online != other.online) {
            return false;
        }
        return unmetered == other.unmetered;
    }

    @Override
    public final String toString() {
        return "State(online=" + online + ", unmetered=" + unmetered + ")";
    }
}
