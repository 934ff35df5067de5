/*
 * Any ValidState equals any other, the hash is a fixed constant that agrees with that, and
 * toString gives "Valid"; INSTANCE is the shared one to use.
 */
package com.telvivik.player.data.playlist;

/** The playlist passed validation. */
public final class ValidState implements PlaylistValidity {
    public static final int $stable = 0;
    public static final ValidState INSTANCE = new ValidState();

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValidState)) return false;
        return true;
    }
    @Override public final int hashCode() { return 475976296;
    }
    @Override public final String toString() { return "Valid"; }
}
