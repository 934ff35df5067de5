/*
 * IOException subtype carrying only a message, so handlers of IOException also catch playlist
 * parse failures.
 */
package com.telvivik.player.data.playlist;

import java.io.IOException;

public final class PlaylistParseException extends IOException {
    public static final int $stable = 0;
    public PlaylistParseException(String message) {
        super(message);
    }
}
