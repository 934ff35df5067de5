/*
 * Chooses a playlist's guide URL, preferring its stored EPG URL and otherwise building one from
 * Xtream credentials.
 */
package util

import app.data.model.Playlist
import app.data.model.PlaylistType
import app.xtream.XtreamUrlBuilder

/**
 * The guide URL of a playlist: its own EPG URL when set, else the panel's `xmltv.php` for an Xtream
 * login; null when there is none.
 */
fun m3uEpgUrl(playlist: Playlist): String? {
    val own = playlist.epgUrl
    if (!own.isNullOrBlank()) return own
    if (playlist.type != PlaylistType.XTREAM) return null
    val user = playlist.username
    val pass = playlist.password
    // The Xtream URL is built only when both the username and the password are non-blank.
    if (user.isNullOrBlank() || pass.isNullOrBlank()) return null
    return XtreamUrlBuilder(playlist.url, user, pass).epgUrl()
}
