/*
 * Shared Room statement that updates one download row's byte counters; callers bind bytesDone,
 * sizeBytes and id, in that order, to the three placeholders.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DownloadProgressStatement extends SharedSQLiteStatement {
   final DownloadDaoImpl owner;

   public DownloadProgressStatement(DownloadDaoImpl owner, TelviVikDatabase_Impl database) {
      super(database);
      this.owner = owner;
   }

   @Override
   public final String createQuery() {
      return "UPDATE downloads SET bytesDone = ?, sizeBytes = ? WHERE id = ?";
   }
}
