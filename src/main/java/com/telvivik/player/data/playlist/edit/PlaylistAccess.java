/*
 * Exposes one shared PlaylistAccessCompanion instance and keeps a private log tag string, with no
 * methods.
 */
package com.telvivik.player.data.playlist.edit;

public final class PlaylistAccess {
    public static final PlaylistAccessCompanion Companion = new PlaylistAccessCompanion();
    private static final String TAG = "PlaylistAccess";
    public static final int $stable = 0;
}
