/*
 * The playlist lookup, re-import and save that the edit service needs, behind one interface.
 */
package app.data.source

import app.data.model.Outcome
import app.data.model.Playlist

/** The stored playlists as the edit service uses them; [com.telvivik.player.data.repository.PlaylistRepository] implements it. */
interface PlaylistStore {
    /**
     * Null when no stored playlist has the id.
     */
    suspend fun findPlaylist(id: Long): Playlist?

    /** Imports the playlist again; [app.data.model.LoadError] when there is no such playlist. */
    suspend fun refreshPlaylist(id: Long): Outcome

    suspend fun editPlaylist(playlist: Playlist)
}
