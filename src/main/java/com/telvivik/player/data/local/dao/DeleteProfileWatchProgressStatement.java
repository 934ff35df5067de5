/*
 * Reusable Room statement that deletes all watch_progress rows for one profile; the caller binds
 * the profileId at index 1, then executes and releases the statement.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteProfileWatchProgressStatement extends SharedSQLiteStatement {
  final WatchProgressDao_Impl dao;

  public DeleteProfileWatchProgressStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM watch_progress WHERE profileId = ?";
  }
}
