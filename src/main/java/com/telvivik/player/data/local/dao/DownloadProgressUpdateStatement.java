/*
 * Supplies SQL that records progress, status and error for one downloads row.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DownloadProgressUpdateStatement extends SharedSQLiteStatement {
   final DownloadDaoImpl this$0;

   @Override
   public final String createQuery() {
      // Bind order: bytesDone, status, error, then the id at index 4.
      return "UPDATE downloads SET bytesDone = ?, status = ?, error = ? WHERE id = ?";
   }

   public DownloadProgressUpdateStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
