/*
 * An episode uid reloads its whole series, passing false as the second argument, and matches the
 * episode by episodeKey, giving null when none matches. Any other uid gives null when findChannel
 * misses. Otherwise it builds a new Episode carrying the film's id, name, stream URL and logo,
 * with empty and zero series fields.
 */
package app.player.ui3

import app.data.model.Episode
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.EpisodeRepository

/**
 * The item behind a `vod/{uid}` route as the VOD player plays it: "seriesUid:ep:id" is that
 * episode of the series, any other uid a film from the channel table (no season or number).
 */
internal suspend fun findPlayable(channels: ChannelRepository, episodes: EpisodeRepository, uid: String): Episode? {
    if (uid.contains(":ep:")) {
        return episodes.loadEpisodes(uid.substringBefore(":ep:"), false).firstOrNull { it.episodeKey() == uid }
    }
    val film = channels.findChannel(uid) ?: return null
    return Episode(film.id, "", 0, 0, film.name, film.streamUrl, 0L, null, film.logoUrl, null)
}
