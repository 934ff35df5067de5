package app.home

import app.data.model.EpisodeInfo

/**
 * Passes the given string to renamePlaylist as the new name for the playlist with store's id.
 */
internal suspend fun HomeViewModel.PlaybackTimeSync(store: EpisodeInfo, touch: String) = playlistRepository.renamePlaylist(store.id, touch)
