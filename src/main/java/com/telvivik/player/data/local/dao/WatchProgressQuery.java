/*
 * Callable behind an observable watch-progress query: each call runs the prepared statement on the
 * watch progress DAO's database and maps every row to a WatchProgressEntity of profile, uid,
 * playlist, position, duration and update time. Because an observing Flow can call it again on
 * each table change, call closes only the cursor and keeps the statement for the next run; the
 * statement is released in finalize.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.WatchProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WatchProgressQuery implements Callable {
   final WatchProgressDao_Impl owner;
   final RoomSQLiteQuery statement;

   public WatchProgressQuery(WatchProgressDao_Impl owner, RoomSQLiteQuery statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = WatchProgressDao_Impl.getDatabase(this.owner).query(this.statement, null);

      ArrayList list;
      try {
         // Indexes are resolved by name on every call, so column order in the SELECT doesn't
         // matter, but a missing column throws before any row is read.
         int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
         int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "positionMs");
         int durationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
         int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtSec");
         list = new ArrayList(cursor.getCount());

         // Each row becomes a new entity; an empty result gives an empty list.
         while(cursor.moveToNext()) {
            long profileId = cursor.getLong(profileIdIndex);
            String uid = cursor.getString(uidIndex);
            long playlistId = cursor.getLong(playlistIdIndex);
            long positionMs = cursor.getLong(positionIndex);
            long durationMs = cursor.getLong(durationIndex);
            long updatedAtSec = cursor.getLong(updatedAtIndex);
            WatchProgressEntity entity = new WatchProgressEntity(profileId, uid, playlistId, positionMs, durationMs, updatedAtSec);
            list.add(entity);
         }
      } finally {
         // Only the cursor is closed here, since releasing the statement would leave the next call
         // on this instance with no query.
         cursor.close();
      }

      return list;
   }

   // The statement backs an observable query, so it is released only when this callable is collected.
   @Override
   public final void finalize() {
      // finalize runs only when the garbage collector reclaims this object, so the timing of the
      // release is not predictable.
      RoomSQLiteQuery query = this.statement;
      query.release();
   }
}
