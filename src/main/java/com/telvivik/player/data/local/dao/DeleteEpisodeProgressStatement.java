/*
 * Supplies SQL that clears one profile's watch_progress rows whose uid contains ':ep:'.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteEpisodeProgressStatement extends SharedSQLiteStatement {
   final WatchProgressDao_Impl this$0;

   @Override
   public final String createQuery() {
      // The % on both sides matches ':ep:' anywhere, so 'a:ep:b' is removed while 'a:vod:b' is
      // kept.
      return "DELETE FROM watch_progress WHERE profileId = ? AND uid LIKE '%:ep:%'";
   }

   public DeleteEpisodeProgressStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
