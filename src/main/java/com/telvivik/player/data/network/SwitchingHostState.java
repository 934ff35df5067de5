/*
 * Singleton ConnectionState whose text form is "SwitchingHost".
 */
package com.telvivik.player.data.network;

public final class SwitchingHostState implements ConnectionState {
    public static final int $stable = 0;
    public static final SwitchingHostState INSTANCE = new SwitchingHostState();

    /**
     * Any SwitchingHostState equals any other, so hashCode can return one fixed constant and stay
     * consistent with equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchingHostState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 718072220;
    }

    @Override
    public final String toString() {
        return "SwitchingHost";
    }
}
