/*
 * Runs a prepared query on the channel DAO's database and returns the first column of the first
 * row as an Integer, or 0 when the result has no rows. The query is released afterwards, so an
 * instance runs once.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstRowIntCallable implements Callable {
   final ChannelDaoImpl dao;
   final RoomSQLiteQuery statement;

   public FirstRowIntCallable(ChannelDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ChannelDaoImpl.getDatabase(this.dao).query(this.statement, null);

      Integer count;
      try {
         if (cursor.moveToFirst()) {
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
