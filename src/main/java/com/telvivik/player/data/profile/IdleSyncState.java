/*
 * Singleton ProfileSyncState for the idle case: equality goes by type alone, the hash is a fixed
 * constant and the text form is "Idle".
 */
package com.telvivik.player.data.profile;

public final class IdleSyncState implements ProfileSyncState {
    public static final int $stable = 0;
    public static final IdleSyncState INSTANCE = new IdleSyncState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any IdleSyncState compares equal, so even a separately built instance matches INSTANCE.
        if (!(other instanceof IdleSyncState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -437584274;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
