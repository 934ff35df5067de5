/*
 * Runs a RoomSQLiteQuery on a ProfileFavoritesDaoImpl's database and maps each row to a
 * CategoryIdRow. It releases the query when finished.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IdNamePairListCall implements Callable {
   final ProfileFavoritesDaoImpl this$0;
   final RoomSQLiteQuery $statement;

   @Override
   public final Object call() {
      Cursor c = ProfileFavoritesDaoImpl.access$getDatabase$p(this.this$0).query(this.$statement, null);

      ArrayList list;
      try {
         // An empty result gives an empty list, not null.
         list = new ArrayList(c.getCount());

         while(c.moveToNext()) {
            // Columns are read by position rather than name, so the query must select the long id
            // first and the name second. Both are read without a null check.
            long _tmpId = c.getLong(0);
            String _tmpName = c.getString(1);
            CategoryIdRow row = new CategoryIdRow(_tmpId, _tmpName);
            list.add(row);
         }
      } finally {
         // Closes the cursor and releases the query even if a row fails to map.
         c.close();
         this.$statement.release();
      }

      return list;
   }

   public IdNamePairListCall(ProfileFavoritesDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$statement = statement;
   }
}
