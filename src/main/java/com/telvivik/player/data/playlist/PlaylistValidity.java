package com.telvivik.player.data.playlist;

/** Outcome of a playlist check, e.g. [ValidState]. */
public interface PlaylistValidity {
}
