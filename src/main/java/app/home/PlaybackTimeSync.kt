/*
 * Renames the given playlist to the passed text through repositoryProvider.
 */
package app.home

import app.data.model.Playlist

internal suspend fun HomeViewModel.PlaybackTimeSync(store: Playlist, touch: String) = repositoryProvider.renamePlaylist(store.id, touch)
