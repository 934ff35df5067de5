package com.telvivik.player.data.local.dao;

import androidx.room.I_2;

import com.telvivik.player.data.local.TelviVikDatabase_Impl;

/**
 * Deletes a single progress row identified by profile and uid; the binding order is profileId
 * first, then uid.
 */
public final class DeleteWatchProgressByUidStatement extends I_2 {
   final WatchProgressDao_Impl this$0;

   @Override
   public final String c() {
      return "DELETE FROM watch_progress WHERE profileId = ? AND uid = ?";
   }

   public DeleteWatchProgressByUidStatement(WatchProgressDao_Impl dao, TelviVikDatabase_Impl database) {
      super(database);
      this.this$0 = dao;
   }
}
