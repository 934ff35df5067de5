/*
 * Runs a RoomSQLiteQuery on a ChannelDaoImpl's database and returns the first column of each row
 * as a String list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UidListQueryCall implements Callable {
   final ChannelDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      Cursor c = ChannelDaoImpl.access$getDatabase$p(this.this$0).query(this.$statement, null);

      ArrayList list;
      try {
         // An empty result produces an empty list.
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            // Read by position, so the wanted value must be the first selected column.
            String item = c.getString(0);
            list.add(item);
         }
      } finally {
         // Always closes the cursor and releases the query, even after an exception.
         c.close();
         this.$statement.release();
      }

      return list;
   }

   public UidListQueryCall(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
