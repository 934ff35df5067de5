package com.telvivik.player.data.repository

import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import app.data.source.PlaylistStore
import kotlinx.coroutines.flow.map
import app.dbutil.toEntity
import app.dbutil.toPlaylist
import app.data.model.LoadError
import app.data.model.Outcome
import app.data.model.Playlist

class PlaylistRepository(
    private val playlistDao: PlaylistDao,
    private val importer: PlaylistImporter,
    private val hideRules: HiddenChannelRepository,
    private val arranger: ChannelArranger,
    private val profileDataDao: ProfileDataDao,
    private val leftovers: LeftoverCleaner,
    private val localFiles: PlaylistFiles
) : PlaylistStore {
  suspend fun savePlaylist(playlist: Playlist) = playlistDao.insert(toEntity(playlist))

  suspend fun getPlaylists() = playlistDao.countAll()

  /**
   * Imports are cleaned up and the local file is found before the row is deleted, since the file
   * path is read from that row.
   */
  suspend fun deletePlaylist(id: Long) {
    importer.cancelBackgroundJobs(id)
    // A missing row skips file removal; a failure while deleting the file does not stop the
    // playlist delete.
    playlistDao.getById(id)?.url?.let { url -> try {
          localFiles.resolveLocalFile(url)?.delete()
        } catch (ignored: Throwable) {
        }
      }
    playlistDao.deleteById(id)
    // Each follow-up cleanup is wrapped on its own so one failure does not block the later steps
    // once the row is gone.
    try {
      hideRules.deleteRulesBefore(id)
    } catch (ignored: Throwable) {
    }
    try {
      arranger.clearPlaylistEdits(id)
    } catch (ignored: Throwable) {
    }
    try {
      with(profileDataDao) {
        deleteFlagsForPlaylist(id)
        deleteViewsForPlaylist(playlistId = id)
        deleteFavoritesForPlaylist(id)
      }
    } catch (ignored: Throwable) {
    }
    // Leftover cleanup is only scheduled, with 10_000 passed as the delay argument, after every
    // other step has run.
    leftovers.scheduleCleanup(10_000)
  }

  override suspend fun findPlaylist(id: Long) = playlistDao.getById(id)?.toPlaylist()

  override suspend fun refreshPlaylist(id: Long): Outcome {
    // An unknown id returns a LoadError instead of calling the importer.
    return with(playlistDao.getById(id)?.toPlaylist() ?: return LoadError("Playlist not found")) {
        importer.importPlaylist(this)
      }
  }

  suspend fun renamePlaylist(id: Long, name: String) {
    // Does nothing when no playlist has this id.
    playlistDao.getById(id)?.toPlaylist()?.let { importer.startKindRefresh(it, name) }
  }

  suspend fun markSynced(id: Long) {
    playlistDao.setActive(id)
  }

  suspend fun setEnabled(id: Long, enabled: Boolean) {
    playlistDao.setEnabled(id, enabled)
  }

  suspend fun setParentId(id: Long, parentId: Long?) {
    playlistDao.setExpiry(id, parentId)
  }

  suspend fun updateOrder(id: Long) {
    playlistDao.setOneClick(id)
  }

  override suspend fun editPlaylist(playlist: Playlist) {
    playlistDao.update(toEntity(playlist))
  }

  suspend fun updateAll() = playlistDao.countActive()

  fun observePlaylists() = playlistDao.observeActive().map { entity ->
    entity?.toPlaylist()
  }

  fun observePlaylistSummaries() = playlistDao.observeAll().map { list -> list.map { it.toPlaylist() } }

  /**
   * A positive refresh interval counts as auto-refresh enabled; zero or negative means off.
   */
  fun observeSettings() = playlistDao.observeActiveAll().map { list -> list.map { it.toPlaylist() } }

  fun observeAll() = playlistDao.observeActiveIds()
}
