/*
 * Works out which playlist id and stream URL to use for a channel. It looks up the channel's own
 * playlist when its id is positive. If that finds nothing, it takes the first value from
 * observePlaylists. When that playlist is Xtream with credentials, it builds a live stream URL;
 * otherwise it keeps the channel's stored URL.
 */
package app.recording

import app.data.model.Channel
import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository
import app.xtream.XtreamUrlBuilder
import kotlinx.coroutines.flow.first

class ProgramResolver(private val repository: PlaylistRepository) {
    
    suspend fun resolvePlayback(channel: Channel): ResolvedUrl {
        var playlist: Playlist? = null
        if (channel.playlistId > 0) {
            playlist = repository.findPlaylist(channel.playlistId)
        }
        if (playlist == null) {
            playlist = repository.observePlaylists().first()
        }
        
        // Becomes 0 when neither lookup produced a playlist.
        val actualPlaylistId = playlist?.id ?: 0L
        // Both username and password must be non-blank; an Xtream playlist with a blank password
        // falls back to channel.streamUrl unchanged.
        val streamUrl = if (playlist != null && playlist.type == PlaylistType.XTREAM && !playlist.username.isNullOrBlank() && !playlist.password.isNullOrBlank()) {
            val builder = XtreamUrlBuilder(playlist.url, playlist.username, playlist.password)
            builder.liveStreamUrl(channel.id, "ts")
        } else {
            channel.streamUrl
        }
        
        return ResolvedUrl(actualPlaylistId, streamUrl)
    }
}
