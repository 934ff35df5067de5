/*
 * Exposes one shared INSTANCE and a $stable constant of 0, and has no other state.
 */
package com.telvivik.player.data.epg;

public final class EpgDefaultsHolder {
    public static final int $stable = 0;
    public static final EpgDefaultsHolder INSTANCE = new EpgDefaultsHolder();
}
