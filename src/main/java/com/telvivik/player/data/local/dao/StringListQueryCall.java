/*
 * Runs a RoomSQLiteQuery on a ProfileFavoritesDaoImpl's database and collects the first column of
 * every row as a String list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQueryCall implements Callable {
   final ProfileFavoritesDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      Cursor c = ProfileFavoritesDaoImpl.access$getDatabase$p(this.this$0).query(this.$statement, null);

      ArrayList list;
      try {
         // Zero rows yields an empty list, never null.
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            // Column 0 only; extra selected columns are ignored.
            String item = c.getString(0);
            list.add(item);
         }
      } finally {
         // Cursor closed and query released even if reading fails.
         c.close();
         this.$statement.release();
      }

      return list;
   }

   public StringListQueryCall(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
