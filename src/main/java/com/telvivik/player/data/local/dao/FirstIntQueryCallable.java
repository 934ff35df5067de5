/*
 * Runs a Room query and returns the first column of the first row as an Integer, or 0 when there
 * are no rows; the cursor and the query are released afterwards.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstIntQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final DownloadDaoImpl dao;

   public FirstIntQueryCallable(DownloadDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = DownloadDaoImpl.getDb(this.dao).query(this.statement, null);

      Integer count;
      try {
         // An empty result gives 0, so a caller cannot tell no rows apart from a stored 0.
         if(cursor.moveToFirst()) {
            count = cursor.getInt(0);
         } else {
            count = 0;
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return count;
   }
}
