/*
 * Moves a playlist from oldBase to newBase by rewriting the stream URL base in its channels,
 * downloads and recordings, then storing new playlist URLs and EPG.
 */
package com.telvivik.player.data.servers

import app.data.model.Playlist

internal suspend fun ServerSwitcher.switchPlaylist(
    pl: Playlist, oldBase: String, newBase: String, newEpg: String?,
) {
    channelDao.rewriteStreamUrlBase(pl.id, oldBase, newBase)
    downloadDao.rewriteStreamUrl(pl.id, oldBase, newBase)
    recordingDao.rewriteStreamUrlBase(pl.id, oldBase, newBase)
    playlistDao.updateUrls(pl.id, newBase, newEpg)
    playlistDao.setOneClick(pl.id)
}
