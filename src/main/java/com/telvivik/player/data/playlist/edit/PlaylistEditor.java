/*
 * Declares no methods, so implementing it adds only a shared type.
 */
package com.telvivik.player.data.playlist.edit;

public interface PlaylistEditor {
}
