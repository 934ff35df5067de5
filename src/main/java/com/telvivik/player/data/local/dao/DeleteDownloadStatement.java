/*
 * Reusable Room statement that deletes the downloads row whose id equals the one bound argument;
 * SharedSQLiteStatement compiles it once and hands it out again.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteDownloadStatement extends SharedSQLiteStatement {
  final DownloadDaoImpl dao;

  public DeleteDownloadStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // The ? is bound at index 1 by the caller.
    return "DELETE FROM downloads WHERE id = ?";
  }
}
