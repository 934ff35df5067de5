/*
 * Returns the first column of the first row of a prepared query on the hide-rule DAO's database as
 * an Integer, or 0 when the result is empty. Unlike FirstRowIntCallable, it closes only the
 * cursor, so the same query can be run again.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstRowIntLookup implements Callable {
   final HideRuleDao_Impl dao;
   final RoomSQLiteQuery statement;

   public FirstRowIntLookup(HideRuleDao_Impl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = HideRuleDao_Impl.getDb(this.dao).query(this.statement, null);

      Integer count;
      try {
         if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
         } else {
            count = 0;
         }
      } finally {
         cursor.close();
      }

      return count;
   }

   // The query is released only when this callable is collected, so it can be re-run.
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
