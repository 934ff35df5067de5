/*
 * Reusable Room statement that removes every watch_progress row belonging to one playlist; the
 * caller binds the playlistId at index 1, then executes and releases the statement.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeletePlaylistWatchProgressStatement extends SharedSQLiteStatement {
  final WatchProgressDao_Impl dao;

  public DeletePlaylistWatchProgressStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM watch_progress WHERE playlistId = ?";
  }
}
