/*
 * Runs a Room query on the DAO's database and maps each row to a PlaylistCategoryRow built from
 * four columns read by position: a long, a nullable string, a string and an int. Unlike the
 * sibling callables, call closes only the cursor and leaves the query unreleased.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelSummaryListQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ChannelDaoImpl dao;

   public ChannelSummaryListQueryCallable(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // Columns are read by index, so the query's select list must keep this order: id, nullable
      // text, text, count.
      Cursor cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList list;
      try {
         // The list is presized to the row count; an empty result gives an empty list, never null.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long id = cursor.getLong(0);
            String nullableText;
            if(cursor.isNull(1)) {
               nullableText = null;
            } else {
               nullableText = cursor.getString(1);
            }

            String text = cursor.getString(2);
            int count = cursor.getInt(3);
            list.add(new PlaylistCategoryRow(id, nullableText, text, count));
         }
      } finally {
         // Closing in finally frees the cursor even if a column read throws.
         cursor.close();
      }

      return list;
   }

   // The query is reused by repeated calls, so it is only released once this callable is collected.
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
