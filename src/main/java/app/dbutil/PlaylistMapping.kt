/*
 * Converts stored playlist rows to the app's Playlist and back, field by field, keeping the type
 * as the enum's name. Stored programmes map one way only, into the guide's ChannelInfo.
 */
package app.dbutil

import app.data.model.ChannelInfo
import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProgramEntity

/** The stored row as the app's playlist; a type the enum does not name (older rows say "M3U") is a remote M3U. */
fun PlaylistEntity.toPlaylist(): Playlist = Playlist(
    id = id,
    name = name,
    type = PlaylistType.entries.firstOrNull { it.name == type } ?: PlaylistType.M3U_URL,
    url = url,
    username = username,
    password = password,
    epgUrl = epgUrl,
    userAgent = userAgent,
    isActive = isActive,
    autoUpdate = autoUpdate,
    expiresAtEpochSec = expiresAtEpochSec,
    lastUpdatedEpochSec = lastUpdatedEpochSec,
    isOneClick = isOneClick,
)

/** The playlist as a row; the type is stored by name. */
fun toEntity(playlist: Playlist): PlaylistEntity = with(playlist) {
    // A row read with type "M3U" comes back as M3U_URL, so saving it again writes "M3U_URL". A
    // field added to either class must be copied here and in toPlaylist, or it is lost on the
    // round trip.
    PlaylistEntity(
        id = id,
        name = name,
        type = type.name,
        url = url,
        username = username,
        password = password,
        epgUrl = epgUrl,
        userAgent = userAgent,
        isActive = isActive,
        autoUpdate = autoUpdate,
        expiresAtEpochSec = expiresAtEpochSec,
        lastUpdatedEpochSec = lastUpdatedEpochSec,
        isOneClick = isOneClick,
    )
}

/** A stored programme as the guide's row; the channel is the programme's EPG channel id. */
fun ProgramEntity.toChannelInfo(): ChannelInfo =
    ChannelInfo(epgChannelId, startEpochSec, stopEpochSec, title, description)
