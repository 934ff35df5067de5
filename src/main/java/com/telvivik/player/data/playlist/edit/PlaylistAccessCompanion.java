/*
 * Empty final class whose instance PlaylistAccess holds in its static Companion field.
 */
package com.telvivik.player.data.playlist.edit;

public final class PlaylistAccessCompanion {

}
