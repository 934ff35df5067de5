/*
 * Supplies SQL that clears one profile's watch_progress rows tagged ':vod:' but not ':ep:'.
 */
package com.telvivik.player.data.local.dao;

import androidx.room.SharedSQLiteStatement;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

public final class DeleteVodWatchProgressStatement extends SharedSQLiteStatement {
   final WatchProgressDao_Impl this$0;

   @Override
   public final String createQuery() {
      // 'x:vod:ep:1' contains both markers, so it survives here and is left for the episode
      // delete.
      return "DELETE FROM watch_progress WHERE profileId = ? AND uid LIKE '%:vod:%' AND uid NOT LIKE '%:ep:%'";
   }

   public DeleteVodWatchProgressStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
