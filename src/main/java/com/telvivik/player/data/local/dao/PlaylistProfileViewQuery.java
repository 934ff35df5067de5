/*
 * Callable that runs a prepared Room query on the profile favorites DAO's database and maps each
 * row to a PlaylistProfileViewEntity of playlistId, kind and profileId.
 */
package com.telvivik.player.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telvivik.player.data.local.entity.PlaylistProfileViewEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistProfileViewQuery implements Callable {
   final ProfileFavoritesDaoImpl owner;
   final RoomSQLiteQuery statement;

   public PlaylistProfileViewQuery(ProfileFavoritesDaoImpl owner, RoomSQLiteQuery statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      // The cancellation signal is null, so this read cannot be cancelled through Room's signal.
      Cursor cursor = ProfileFavoritesDaoImpl.getDatabase(this.owner).query(this.statement, null);
      ArrayList list;
      try {
         // Each index lookup throws if the result lacks that column name, before any row is read.
         int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
         int kindIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "kind");
         int profileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
         // The list is pre-sized to the row count; an empty result yields an empty list, not null.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long playlistId = cursor.getLong(playlistIdIndex);
            String kind = cursor.getString(kindIndex);
            long profileId = cursor.getLong(profileIdIndex);
            list.add(new PlaylistProfileViewEntity(playlistId, kind, profileId));
         }
      } finally {
         cursor.close();
         // The pooled query is released after a single run, so each instance is meant to be called
         // once.
         this.statement.release();
      }

      return list;
   }
}
