/*
 * Declares no fields or methods, so it carries neither state nor behaviour.
 */
package com.telvivik.player.data.playlist;

public final class PlaylistDefaults {
}
