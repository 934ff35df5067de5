/*
 * Supplies SQL that marks one download finished, setting size, timestamps and clearing its error.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DownloadReadyUpdateStatement extends SharedSQLiteStatement {
   final DownloadDaoImpl this$0;

   @Override
   public final String createQuery() {
      // Five placeholders in order: bytesDone, sizeBytes, completedAt, expiresAt, id. The embedded
      // newline is plain whitespace to SQLite.
      return "UPDATE downloads SET status = 'READY', error = NULL, bytesDone = ?, sizeBytes = ?,\n           completedAt = ?, expiresAt = ? WHERE id = ?";
   }

   public DownloadReadyUpdateStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
