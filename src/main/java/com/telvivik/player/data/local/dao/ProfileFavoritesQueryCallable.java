/*
 * Maps each row of a Room query to a ProfileFavoriteEntity, reading profileId, uid, playlistId,
 * kind and addedAtSec by column name, and returns them in cursor order. An empty result gives an
 * empty list.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import com.telvivik.player.data.local.entity.ProfileFavoriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProfileFavoritesQueryCallable implements Callable {
   final androidx.room.RoomSQLiteQuery statement;
   final ProfileFavoritesDaoImpl dao;

   public ProfileFavoritesQueryCallable(ProfileFavoritesDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.dao).query(this.statement, null);

      ArrayList list;
      try {
         // getColumnIndexOrThrow resolves each position once before the loop, and a projection
         // that lacks one of these five columns fails here.
         int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
         int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int kindIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
         int addedAtSecIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "addedAtSec");
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            list.add(new ProfileFavoriteEntity(cursor.getLong(profileIdIndex), cursor.getString(uidIndex), cursor.getLong(playlistIdIndex), cursor.getString(kindIndex), cursor.getLong(addedAtSecIndex)));
         }
      } finally {
         // Closing the cursor and releasing the query in finally frees both even when mapping a
         // row throws; the released query goes back to Room's pool.
         cursor.close();
         this.statement.release();
      }

      return list;
   }
}
