/*
 * Singleton ConnectionState whose text form is "Connecting".
 */
package com.telvivik.player.data.network;

public final class ConnectingState implements ConnectionState {
    public static final int $stable = 0;
    public static final ConnectingState INSTANCE = new ConnectingState();

    /**
     * Every ConnectingState equals every other, so hashCode can return one fixed constant and stay
     * consistent with equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1577857582;
    }

    @Override
    public final String toString() {
        return "Connecting";
    }
}
