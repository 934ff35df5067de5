/*
 * Runs a Room query and builds one UidName per row from its first two columns, returning them in
 * cursor order.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringPairListQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ChannelDaoImpl dao;

   public StringPairListQueryCallable(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList list;
      try {
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // Columns are read by position, so the query must select the two strings in the order
            // UidName takes them; a select with fewer columns fails at the read.
            list.add(new UidName(cursor.getString(0), cursor.getString(1)));
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return list;
   }
}
