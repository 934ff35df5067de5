/*
 * Runs a prepared query on the hide-rule DAO's database and turns each row into a
 * PlaylistRuleCount. Only the cursor is closed per run, so the query can be executed again.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistRuleCountQuery implements Callable {
   final HideRuleDao_Impl dao;
   final RoomSQLiteQuery statement;

   public PlaylistRuleCountQuery(HideRuleDao_Impl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = HideRuleDao_Impl.getDb(this.dao).query(this.statement, null);

      ArrayList counts;
      try {
         counts = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // Columns are read by position, not by name, so the SELECT must list the playlist id
            // first and the count second.
            counts.add(new PlaylistRuleCount(cursor.getLong(0), cursor.getInt(1)));
         }
      } finally {
         cursor.close();
      }

      return counts;
   }

   // The query is released only when this callable is collected, so it can be re-run.
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
