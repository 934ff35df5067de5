/*
 * Runs a Room query and maps every row to a ProfileFavoriteEntity, using the profileId, uid,
 * playlistId, kind and addedAtSec columns looked up by name. The result list is sized to the row
 * count and is empty when nothing matches. The cursor and the query are released in finally.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProfileFavoriteRowsCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ProfileFavoritesDaoImpl dao;

   public ProfileFavoriteRowsCallable(ProfileFavoritesDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList list;
      try {
         // Looking the indexes up by name lets the query return columns in any order, but a
         // missing column throws IllegalArgumentException before any row is read.
         int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
         int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int kindIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
         int addedAtSecIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "addedAtSec");
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // The constructor arguments are profileId, uid, playlistId, kind and addedAtSec, in
            // the same order as the index lookups above.
            list.add(new ProfileFavoriteEntity(cursor.getLong(profileIdIndex), cursor.getString(uidIndex), cursor.getLong(playlistIdIndex), cursor.getString(kindIndex), cursor.getLong(addedAtSecIndex)));
         }
      } finally {
         cursor.close();
         this.statement.release();
      }

      return list;
   }
}
