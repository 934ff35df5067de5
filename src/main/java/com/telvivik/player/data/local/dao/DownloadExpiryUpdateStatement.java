/*
 * Supplies SQL that sets a new expiry time on one downloads row.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DownloadExpiryUpdateStatement extends SharedSQLiteStatement {
   final DownloadDaoImpl this$0;

   @Override
   public final String createQuery() {
      // Index 1 is the new expiresAt value, index 2 the download id.
      return "UPDATE downloads SET expiresAt = ? WHERE id = ?";
   }

   public DownloadExpiryUpdateStatement(DownloadDaoImpl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
