/*
 * Runs a RoomSQLiteQuery on a ProfileFavoritesDaoImpl's database and maps each row's first two
 * text columns into a CategoryIdNameRow.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringPairListCall implements Callable {
   final ProfileFavoritesDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      Cursor c = ProfileFavoritesDaoImpl.access$getDatabase$p(this.this$0).query(this.$statement, null);

      ArrayList list;
      try {
         // Presized from the row count; no rows gives an empty list.
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            // Read by position: the query must select the category id first and the name second.
            String _tmpCategoryId = c.getString(0);
            String _tmpCategoryName = c.getString(1);
            CategoryIdNameRow row = new CategoryIdNameRow(_tmpCategoryId, _tmpCategoryName);
            list.add(row);
         }
      } finally {
         // Done on success and failure alike, so the query is always released.
         c.close();
         this.$statement.release();
      }

      return list;
   }

   public StringPairListCall(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
