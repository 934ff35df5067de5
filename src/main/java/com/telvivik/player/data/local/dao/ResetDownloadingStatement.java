/*
 * Reusable Room statement with no bound arguments that moves every downloads row in DOWNLOADING
 * status back to QUEUED; rows in any other status stay as they are.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class ResetDownloadingStatement extends SharedSQLiteStatement {
  final DownloadDaoImpl dao;

  public ResetDownloadingStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "UPDATE downloads SET status = 'QUEUED' WHERE status = 'DOWNLOADING'";
  }
}
