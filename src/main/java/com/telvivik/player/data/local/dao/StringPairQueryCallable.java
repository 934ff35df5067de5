/*
 * Reads two string columns from each row of a Room query into a list of UidName; an empty result
 * returns an empty list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringPairQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ChannelDaoImpl dao;

   public StringPairQueryCallable(ChannelDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList list;
      try {
         // The list is presized to the row count, and the cursor and query are freed in finally
         // even if a read throws.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            list.add(new UidName(cursor.getString(0), cursor.getString(1)));
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return list;
   }
}
