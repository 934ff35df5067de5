/*
 * Supplies SQL that deletes one watch_progress row picked by profile and uid.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteWatchProgressByUidStatement extends SharedSQLiteStatement {
   final WatchProgressDao_Impl this$0;

   @Override
   public final String createQuery() {
      // Bind the profile id at 1 and the uid at 2; the same uid under another profile is kept.
      return "DELETE FROM watch_progress WHERE profileId = ? AND uid = ?";
   }

   public DeleteWatchProgressByUidStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
