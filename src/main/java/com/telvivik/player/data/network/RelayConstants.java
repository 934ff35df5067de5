/*
 * Singleton holding a private relay log tag and no other members.
 */
package com.telvivik.player.data.network;

public final class RelayConstants {
    public static final int $stable = 0;
    private static final String TAG = "Player-Relay";
    public static final RelayConstants INSTANCE = new RelayConstants();
}
