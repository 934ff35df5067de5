/*
 * Runs a Room query and returns the first column of each row as a list of Strings, then closes the
 * cursor and releases the query.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ChannelDaoImpl dao;

   public StringListQueryCallable(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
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
            // Only column 0 is read, and any other selected columns are ignored.
            list.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return list;
   }
}
