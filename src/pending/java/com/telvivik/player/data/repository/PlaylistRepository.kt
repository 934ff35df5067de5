package com.telvivik.player.data.repository

import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.local.dao.ProfileDataDao
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import domain.PlaylistStore
import kotlinx.coroutines.flow.map
import mapper.toEntity
import mapper.toPlaylist
import app.data.model.LoadError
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
    importer.cleanupImports(id)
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
      arranger.applyHideAt(id)
    } catch (ignored: Throwable) {
    }
    try {
      with(profileDataDao) {
        clearCategoryFlags(id)
        ensureFlagsForProfile(playlistId = id)
        clearOldFavorites(id)
      }
    } catch (ignored: Throwable) {
    }
    // Leftover cleanup is only scheduled, with 10_000 passed as the delay argument, after every
    // other step has run.
    leftovers.scheduleCleanup(10_000)
  }

  suspend fun decodeFindPlaylist(id: Long) = playlistDao.getById(id)?.toPlaylist()

  suspend fun refreshPlaylist(id: Long): Any {
    // An unknown id returns a LoadError instead of calling the importer.
    return with(playlistDao.getById(id)?.toPlaylist() ?: return LoadError("Playlist not found")) {
        importer.refresh(this)
      }
  }

  suspend fun renamePlaylist(id: Long, name: String) {
    // Does nothing when no playlist has this id.
    playlistDao.getById(id)?.toPlaylist()?.let { importer.renamePlaylist(it, name) }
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

  suspend fun editPlaylist(playlist: Playlist) {
    playlistDao.update(toEntity(playlist))
  }

  suspend fun updateAll() = playlistDao.countActive()

  fun observePlaylists() = playlistDao.observeActive().map { list ->
    list.map { it.toPlaylist() }
  }

  fun observePlaylistSummaries() = playlistDao.observeAll().map { list -> list.map { PlaylistSummary(it.id, it.name, it.channelCount, it.active) } }

  /**
   * A positive refresh interval counts as auto-refresh enabled; zero or negative means off.
   */
  fun observeSettings() = playlistDao.observeActiveAll().map { list -> list.map { PlaylistImportInput(it.id, it.refreshIntervalMs > 0, it.lastUpdated) } }

  fun observeAll() = playlistDao.observeActiveIds()
}
